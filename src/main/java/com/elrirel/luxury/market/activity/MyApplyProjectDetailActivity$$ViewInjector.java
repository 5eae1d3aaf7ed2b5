/*
 * Binds the borrowing detail screen's back button, title, top bar, two tab labels and ViewPager
 * into the activity's fields by resource id. Every lookup uses findRequiredView, so a layout
 * missing any id fails during inject; note the tab fields are bound to the tv_repaymenting and
 * tv_repaymented ids.
 */
package com.elrirel.luxury.market.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MyApplyProjectDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.MyApplyProjectDetailActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mTvProjectDetail = (TextView) finder.findRequiredView(source, R.id.tv_repaymenting, "field 'mTvProjectDetail'");
    target.mTvObtainInterest = (TextView) finder.findRequiredView(source, R.id.tv_repaymented, "field 'mTvObtainInterest'");
    target.mVpInvest = (ViewPager) finder.findRequiredView(source, R.id.vp_invest, "field 'mVpInvest'");
  }

  /**
   * Sets each field assigned by inject back to null so the activity drops its view references.
   */
  public static void reset(com.elrirel.luxury.market.activity.MyApplyProjectDetailActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvProjectDetail = null;
    target.mTvObtainInterest = null;
    target.mVpInvest = null;
  }
}
