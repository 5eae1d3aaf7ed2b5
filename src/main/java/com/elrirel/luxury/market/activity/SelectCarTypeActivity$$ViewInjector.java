/*
 * Binds and unbinds the views of SelectCarTypeActivity for ButterKnife. inject looks up each
 * layout id in the given source and stores the cast view in the matching package-visible field of
 * the activity. reset nulls the same eighteen fields.
 */
package com.elrirel.luxury.market.activity;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SelectCarTypeActivity$$ViewInjector {
  /**
   * Each lookup goes through the Finder, which resolves the id against source (an activity, view
   * or dialog, depending on the Finder). findRequiredView fails with an error carrying the quoted
   * field description when the id is absent, and each cast throws ClassCastException if the layout
   * holds another view type. It must run after the layout is set and before any field is read.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.SelectCarTypeActivity target, Object source) {
    target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mDlSelectCars = (android.support.v4.widget.DrawerLayout) finder.findRequiredView(source, R.id.dl_select_cars, "field 'mDlSelectCars'");
    target.mLvSelectedCars = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_selected_cars, "field 'mLvSelectedCars'");
    target.mLvSelectCar = (com.elrirel.luxury.market.view.PinnedHeaderListView) finder.findRequiredView(source, R.id.lv_select_car, "field 'mLvSelectCar'");
    target.mBvLetterList = (com.elrirel.luxury.market.view.BladeView) finder.findRequiredView(source, R.id.bv_letter_list, "field 'mBvLetterList'");
    target.mIvCarBrandLogo = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_car_brand_logo, "field 'mIvCarBrandLogo'");
    target.mTvCarBrandName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_car_brand_name, "field 'mTvCarBrandName'");
    target.mLlPackUp = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_pack_up, "field 'mLlPackUp'");
    target.mGvAmount = (com.elrirel.luxury.market.view.MyGridView) finder.findRequiredView(source, R.id.gv_amount, "field 'mGvAmount'");
    target.mGvColor = (com.elrirel.luxury.market.view.MyGridView) finder.findRequiredView(source, R.id.gv_color, "field 'mGvColor'");
    target.mGvStyle = (com.elrirel.luxury.market.view.MyGridView) finder.findRequiredView(source, R.id.gv_style, "field 'mGvStyle'");
    target.mGvLevel = (com.elrirel.luxury.market.view.MyGridView) finder.findRequiredView(source, R.id.gv_level, "field 'mGvLevel'");
    target.mBtnConfirm = (android.widget.Button) finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mLlCarSeries = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_car_series, "field 'mLlCarSeries'");
    target.mLlCondition = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_condition, "field 'mLlCondition'");
    target.mLvSelectStyle = (com.elrirel.luxury.market.view.PinnedHeaderListView) finder.findRequiredView(source, R.id.lv_select_style, "field 'mLvSelectStyle'");
  }

  /**
   * Drops every reference that inject set, so the activity stops holding its views. Any later
   * access to these fields sees null, so it must not run while the screen still uses them.
   */
  public static void reset(com.elrirel.luxury.market.activity.SelectCarTypeActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mDlSelectCars = null;
    target.mLvSelectedCars = null;
    target.mLvSelectCar = null;
    target.mBvLetterList = null;
    target.mIvCarBrandLogo = null;
    target.mTvCarBrandName = null;
    target.mLlPackUp = null;
    target.mGvAmount = null;
    target.mGvColor = null;
    target.mGvStyle = null;
    target.mGvLevel = null;
    target.mBtnConfirm = null;
    target.mLlCarSeries = null;
    target.mLlCondition = null;
    target.mLvSelectStyle = null;
  }
}
