/*
 * Binds this detail screen's views to the activity. inject looks up each of eighteen layout ids in
 * source through the finder, casts the view and stores it in the matching field of the target.
 * reset sets those same fields back to null. inject must run after the layout that holds these ids
 * exists, and reset drops the view references once they are no longer needed.
 */
package com.elrirel.luxury.market.activity;

import butterknife.ButterKnife;

public class ScoreMallBaseDetailActivity$$ViewInjector {
  /**
   * Every lookup is required. The quoted field name is the label findRequiredView uses in its
   * error when the id is missing from source. Each cast must also match the view type the layout
   * declares, or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.ScoreMallBaseDetailActivity target, Object source) {
    target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.tv_title, "field 'mTvTitle'");
    target.mIvSearchIcon = (android.widget.ImageView) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.iv_search_icon, "field 'mIvSearchIcon'");
    target.mTvMenuName = (android.widget.TextView) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.tv_menu_name, "field 'mTvMenuName'");
    target.mIvMenuIcon = (android.widget.ImageView) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.iv_menu_icon, "field 'mIvMenuIcon'");
    target.mLlTopTitle = (android.widget.LinearLayout) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mTvBasicInfo = (android.widget.TextView) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.tv_basic_info, "field 'mTvBasicInfo'");
    target.mTvPhoto = (android.widget.TextView) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.tv_photo, "field 'mTvPhoto'");
    target.mTvSpec = (android.widget.TextView) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.tv_spec, "field 'mTvSpec'");
    // This is the one field typed with a support-library class rather than android.widget, so the
    // layout element for vpg_car_info must be this ViewPager or a subclass of it.
    target.mVpgCarInfo = (android.support.v4.view.ViewPager) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.vpg_car_info, "field 'mVpgCarInfo'");
    target.mTvEvaluate = (android.widget.TextView) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.tv_evaluate, "field 'mTvEvaluate'");
    target.mTvPurchase = (android.widget.TextView) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.tv_purchase, "field 'mTvPurchase'");
    target.mLlCollect = (android.widget.LinearLayout) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.ll_collect, "field 'mLlCollect'");
    target.mIvCollect = (android.widget.ImageView) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.iv_collect, "field 'mIvCollect'");
    target.mTvCollect = (android.widget.TextView) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.tv_collect, "field 'mTvCollect'");
    target.mTvAddShoppingCart = (android.widget.TextView) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.tv_add_shopping_cart, "field 'mTvAddShoppingCart'");
    target.mLlMain = (android.widget.LinearLayout) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.ll_main, "field 'mLlMain'");
    target.mLlServiceConsult = (android.widget.LinearLayout) finder.findRequiredView(source, com.elrirel.luxury.market.R.id.ll_service_consult, "field 'mLlServiceConsult'");
  }

  /**
   * Clears exactly the fields that inject set, in the same order. After this call, any use of them
   * in the activity throws a NullPointerException.
   */
  public static void reset(com.elrirel.luxury.market.activity.ScoreMallBaseDetailActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvSearchIcon = null;
    target.mTvMenuName = null;
    target.mIvMenuIcon = null;
    target.mLlTopTitle = null;
    target.mTvBasicInfo = null;
    target.mTvPhoto = null;
    target.mTvSpec = null;
    target.mVpgCarInfo = null;
    target.mTvEvaluate = null;
    target.mTvPurchase = null;
    target.mLlCollect = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mTvAddShoppingCart = null;
    target.mLlMain = null;
    target.mLlServiceConsult = null;
  }
}
