/*
 * Binds the views of SellCarActivity's layout to its package-visible fields and clears them again.
 * inject looks up each of seventeen ids in source through the ButterKnife finder. It casts each
 * result to the field's widget type and stores it on target. reset sets the same seventeen fields
 * back to null. inject must run before the activity touches any of these fields.
 */
package com.elrirel.luxury.market.activity;

import android.support.v4.widget.DrawerLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SellCarActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is missing from
   * source, so each listed id must exist in the inflated layout with the type it is cast to. The
   * button stored in btnEvaluation comes from btn_commit, the same id that SellCarActivity's click
   * handler switches on.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.SellCarActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.btnEvaluation = (Button) finder.findRequiredView(source, R.id.btn_commit, "field 'btnEvaluation'");
    target.gvCellNeeddata = (GridView) finder.findRequiredView(source, R.id.gv_cell_need_data, "field 'gvCellNeeddata'");
    target.rlCarCity = (RelativeLayout) finder.findRequiredView(source, R.id.rl_car_city, "field 'rlCarCity'");
    target.mLvCity = (ListView) finder.findRequiredView(source, R.id.lv_city, "field 'mLvCity'");
    target.mLvProvince = (ListView) finder.findRequiredView(source, R.id.lv_Province, "field 'mLvProvince'");
    target.mDlSelectCity = (DrawerLayout) finder.findRequiredView(source, R.id.dl_select_city, "field 'mDlSelectCity'");
    target.rlCarModel = (RelativeLayout) finder.findRequiredView(source, R.id.rl_car_model, "field 'rlCarModel'");
    target.mTvCarModel = (TextView) finder.findRequiredView(source, R.id.tv_car_model, "field 'mTvCarModel'");
    target.mRlCarRegistration = (RelativeLayout) finder.findRequiredView(source, R.id.rl_car_registration, "field 'mRlCarRegistration'");
    target.mTvCarRegistration = (TextView) finder.findRequiredView(source, R.id.tv_car_registration, "field 'mTvCarRegistration'");
    target.mEtContactsLabel = (EditText) finder.findRequiredView(source, R.id.et_contacts_label, "field 'mEtContactsLabel'");
    target.mTvCarCity = (TextView) finder.findRequiredView(source, R.id.tv_car_city, "field 'mTvCarCity'");
    target.mEtCarMileage = (EditText) finder.findRequiredView(source, R.id.et_car_mileage, "field 'mEtCarMileage'");
    target.llAllCharge = (LinearLayout) finder.findRequiredView(source, R.id.ll_all_charge, "field 'llAllCharge'");
  }

  /**
   * Nulls each field that inject assigned, one for one, so the target keeps no references to the
   * views; calling a method on any of them afterwards throws NullPointerException until inject
   * runs again.
   */
  public static void reset(com.elrirel.luxury.market.activity.SellCarActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.btnEvaluation = null;
    target.gvCellNeeddata = null;
    target.rlCarCity = null;
    target.mLvCity = null;
    target.mLvProvince = null;
    target.mDlSelectCity = null;
    target.rlCarModel = null;
    target.mTvCarModel = null;
    target.mRlCarRegistration = null;
    target.mTvCarRegistration = null;
    target.mEtContactsLabel = null;
    target.mTvCarCity = null;
    target.mEtCarMileage = null;
    target.llAllCharge = null;
  }
}
