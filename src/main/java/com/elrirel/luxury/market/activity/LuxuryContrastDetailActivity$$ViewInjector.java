/*
 * Binds the eight annotated view fields of the car contrast screen to views found by resource id,
 * and clears them again. inject has to run before the activity uses those fields, and reset drops
 * the references.
 */
package com.elrirel.luxury.market.activity;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class LuxuryContrastDetailActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails instead of returning null when source has no
   * view with that id. The quoted field name appears in that failure message, and the result is
   * cast straight to the field's widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.LuxuryContrastDetailActivity target, Object source) {
    target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.tvSort = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_menu_name, "field 'tvSort'");
    target.llCarAdd = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_car_add, "field 'llCarAdd'");
    target.addLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_add_view, "field 'addLayout'");
    target.hiddenEqual = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_hidden_equal, "field 'hiddenEqual'");
    target.hiddenEqualName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_hidden_equal_name, "field 'hiddenEqualName'");
  }

  /**
   * Only the field references are cleared; listeners already set on the views are left in place.
   */
  public static void reset(com.elrirel.luxury.market.activity.LuxuryContrastDetailActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.tvSort = null;
    target.llCarAdd = null;
    target.addLayout = null;
    target.hiddenEqual = null;
    target.hiddenEqualName = null;
  }
}
