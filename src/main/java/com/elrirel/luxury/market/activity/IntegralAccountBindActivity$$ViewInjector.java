/*
 * Binds the six view fields of IntegralAccountBindActivity to its layout: inject looks up each id
 * in source through the finder and casts the view to the field's widget type, and reset sets the
 * same six fields back to null. The activity's initView reads these fields directly, so inject has
 * to run first.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class IntegralAccountBindActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntegralAccountBindActivity target, Object source) {
    // The field name is passed as the description so that a missing id can be reported by field
    // name; a view of the wrong widget type fails at the cast instead.
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mTvAccountBindState = (TextView) finder.findRequiredView(source, R.id.tv_phone_bind_state, "field 'mTvAccountBindState'");
    target.mTvAccountNum = (TextView) finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvAccountNum'");
    target.mBtnChangeBind = (Button) finder.findRequiredView(source, R.id.btn_change_bind, "field 'mBtnChangeBind'");
  }

  public static void reset(IntegralAccountBindActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvAccountBindState = null;
    target.mTvAccountNum = null;
    target.mBtnChangeBind = null;
  }
}
