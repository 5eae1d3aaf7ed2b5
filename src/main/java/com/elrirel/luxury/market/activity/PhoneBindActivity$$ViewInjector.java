/*
 * Binds PhoneBindActivity's six view fields to the views with matching ids through a ButterKnife
 * Finder, and clears them again. inject has to run once the activity's layout is set and before
 * any of those fields is read; reset undoes it by setting each field back to null.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class PhoneBindActivity$$ViewInjector
{
  /**
   * Each findRequiredView call looks up the id under source and fails rather than returning null
   * when the view is absent, naming the quoted field in its message.
   */
  public static void inject(ButterKnife.Finder finder, PhoneBindActivity activity, Object source)
  {
    activity.mLlBack = ((LinearLayout)finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'"));
    activity.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    activity.mLlTopTitle = ((LinearLayout)finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'"));
    activity.mTvPhoneBindState = ((TextView)finder.findRequiredView(source, R.id.tv_phone_bind_state, "field 'mTvPhoneBindState'"));
    activity.mTvPhoneNum = ((TextView)finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum'"));
    activity.mBtnChangeBind = ((Button)finder.findRequiredView(source, R.id.btn_change_bind, "field 'mBtnChangeBind'"));
  }
  
  public static void reset(PhoneBindActivity activity)
  {
    activity.mLlBack = null;
    activity.mTvTitle = null;
    activity.mLlTopTitle = null;
    activity.mTvPhoneBindState = null;
    activity.mTvPhoneNum = null;
    activity.mBtnChangeBind = null;
  }
}
