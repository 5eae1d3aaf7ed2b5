/*
 * Binds the ten views of the vehicle office query screen to fields of QueryVehicleOfficeActivity
 * through ButterKnife's finder, and clears them again. inject must run before the activity reads
 * any field, and reset nulls all ten afterwards.
 */
package com.elrirel.luxury.market.activity;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class QueryVehicleOfficeActivity$$ViewInjector {
  /**
   * Each view is found by id in source and cast to its field's type. findRequiredView fails when
   * an id is missing, and the quoted string names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.QueryVehicleOfficeActivity target, Object source) {
    target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mTvSelectedCity = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_selected_city, "field 'mTvSelectedCity'");
    target.mRlSelectCity = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_select_city, "field 'mRlSelectCity'");
    target.mBtnQuery = (android.widget.Button) finder.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery'");
    // lv_query_result holds the list of offices this screen returns; it takes the place of the
    // immigration screen's result texts.
    target.mLvQueryResult = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_query_result, "field 'mLvQueryResult'");
    target.mLvCity = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_city, "field 'mLvCity'");
    target.mDlSelectCity = (android.support.v4.widget.DrawerLayout) finder.findRequiredView(source, R.id.dl_select_city, "field 'mDlSelectCity'");
    target.mLvProvince = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_Province, "field 'mLvProvince'");
  }

  /**
   * Nulls every field inject set, so the activity must not use them after this call.
   */
  public static void reset(com.elrirel.luxury.market.activity.QueryVehicleOfficeActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvSelectedCity = null;
    target.mRlSelectCity = null;
    target.mBtnQuery = null;
    target.mLvQueryResult = null;
    target.mLvCity = null;
    target.mDlSelectCity = null;
    target.mLvProvince = null;
  }
}
