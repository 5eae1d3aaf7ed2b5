/*
 * Binds the views of the immigration query screen to fields of QueryImmigrationActivity, and
 * clears those fields again. inject fills all thirteen fields from one source view tree through
 * ButterKnife's finder. It has to run before the activity reads any of them. reset nulls the same
 * thirteen fields.
 */
package com.elrirel.luxury.market.activity;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class QueryImmigrationActivity$$ViewInjector {
  /**
   * Each id is looked up in source and cast to its field's type. findRequiredView fails when the
   * id is absent, and the quoted field name is what that failure reports. A view of another class
   * under the same id fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.QueryImmigrationActivity target, Object source) {
    target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mTvSelectedCity = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_selected_city, "field 'mTvSelectedCity'");
    target.mBtnQuery = (android.widget.Button) finder.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery'");
    target.mTvVehicleOfficeName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_vehicle_office_name, "field 'mTvVehicleOfficeName'");
    target.mTvEmissionStandard = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_emission_standard, "field 'mTvEmissionStandard'");
    target.mLlResult = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_result, "field 'mLlResult'");
    target.mLvCity = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_city, "field 'mLvCity'");
    target.mDlSelectCity = (android.support.v4.widget.DrawerLayout) finder.findRequiredView(source, R.id.dl_select_city, "field 'mDlSelectCity'");
    target.mRlSelectCity = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_select_city, "field 'mRlSelectCity'");
    target.mTvStandardDetail = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_standard_detail, "field 'mTvStandardDetail'");
    // The id keeps its capital P, lv_Province, because that is how the R.id constant is spelled.
    target.mLvProvince = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_Province, "field 'mLvProvince'");
  }

  /**
   * Sets every field that inject filled back to null, so the activity no longer holds these views.
   * Any later use of these fields in the activity meets null.
   */
  public static void reset(com.elrirel.luxury.market.activity.QueryImmigrationActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvSelectedCity = null;
    target.mBtnQuery = null;
    target.mTvVehicleOfficeName = null;
    target.mTvEmissionStandard = null;
    target.mLlResult = null;
    target.mLvCity = null;
    target.mDlSelectCity = null;
    target.mRlSelectCity = null;
    target.mTvStandardDetail = null;
    target.mLvProvince = null;
  }
}
