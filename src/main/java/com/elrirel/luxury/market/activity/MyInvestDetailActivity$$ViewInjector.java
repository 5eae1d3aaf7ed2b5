/*
 * Binds the six view fields of MyInvestDetailActivity to views found by resource id, and clears
 * them again. inject must run before the activity reads those fields, and reset leaves each of
 * them null.
 */
package com.elrirel.luxury.market.activity;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MyInvestDetailActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description if
   * source has no view with that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.MyInvestDetailActivity target, Object source) {
    target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    // The ids differ from the field names: mTvProjectDetail takes tv_repaymenting and
    // mTvObtainInterest takes tv_repaymented.
    target.mTvProjectDetail = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_repaymenting, "field 'mTvProjectDetail'");
    target.mTvObtainInterest = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_repaymented, "field 'mTvObtainInterest'");
    target.mVpInvest = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.vp_invest, "field 'mVpInvest'");
  }

  public static void reset(com.elrirel.luxury.market.activity.MyInvestDetailActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvProjectDetail = null;
    target.mTvObtainInterest = null;
    target.mVpInvest = null;
  }
}
