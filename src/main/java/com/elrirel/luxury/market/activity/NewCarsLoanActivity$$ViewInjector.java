/*
 * Binds the loan activity's view fields: inject looks up each layout id in the given source and
 * casts that view into the matching field of the target, and reset sets the same fields back to
 * null. Each cast must match the type the layout gives that id, and inject must run before code
 * reads any of these fields.
 */
package com.elrirel.luxury.market.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.MyGridView;
import com.elrirel.luxury.market.view.ReboundScrollView;

public class NewCarsLoanActivity$$ViewInjector {
    /**
     * Looks up twenty-four views in order. findRequiredView fails with the quoted field name in
     * its message if an id is absent from source, so a layout missing one of these ids stops
     * binding at that view. A cast throws ClassCastException if the layout's view type differs,
     * for example if gv_golds were not a MyGridView.
     */
    public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.NewCarsLoanActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_menu_name, "field 'mTvMenuName'");
        target.mTvMenuName = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        target.mLlTopTitle = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
        target.mTvCity = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_select_city, "field 'mRlSelectCity'");
        target.mRlSelectCity = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_car_model, "field 'mTvCarModel'");
        target.mTvCarModel = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_select_car, "field 'mRlSelectCar'");
        target.mRlSelectCar = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.gv_job_info, "field 'mGvJobInfo'");
        target.mGvJobInfo = (MyGridView) view;
        // The city drawer is bound in among the grids. The order only matters because a failure
        // here leaves every later field unassigned.
        view = finder.findRequiredView(source, R.id.dl_select_city, "field 'mDlSelectCity'");
        target.mDlSelectCity = (DrawerLayout) view;
        view = finder.findRequiredView(source, R.id.gv_credit_record, "field 'mGvCreditRecord'");
        target.mGvCreditRecord = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.gv_housings, "field 'mGvHousings'");
        target.mGvHousings = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.gv_golds, "field 'mGvGolds'");
        target.mGvGolds = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.gv_incomes, "field 'mGvIncomes'");
        target.mGvIncomes = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.gv_times, "field 'mGvTimes'");
        target.mGvTimes = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.sv_main, "field 'mSvMain'");
        target.mSvMain = (ReboundScrollView) view;
        view = finder.findRequiredView(source, R.id.btn_auth_code, "field 'mBtnAuthCode'");
        target.mBtnAuthCode = (Button) view;
        // The province and city lists sit inside the drawer but are found through the same source,
        // so source has to contain the drawer's content too.
        view = finder.findRequiredView(source, R.id.lv_Province, "field 'mLvProvince'");
        target.mLvProvince = (ListView) view;
        view = finder.findRequiredView(source, R.id.lv_city, "field 'mLvCity'");
        target.mLvCity = (ListView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_number_id, "field 'mTvNumberId'");
        target.mTvNumberId = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_phone_no, "field 'mTvPhoneNo'");
        target.mTvPhoneNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
        target.mBtnSubmit = (Button) view;
        view = finder.findRequiredView(source, R.id.et_phone_code, "field 'mEtPhoneCode'");
        target.mEtPhoneCode = (EditText) view;
    }

    /**
     * Clears every field inject set, one for one, so the target no longer holds the views. Any
     * field added to inject needs a matching line here, and after reset these fields read null
     * until inject runs again.
     */
    public static void reset(com.elrirel.luxury.market.activity.NewCarsLoanActivity target) {
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvMenuName = null;
        target.mLlTopTitle = null;
        target.mTvCity = null;
        target.mRlSelectCity = null;
        target.mTvCarModel = null;
        target.mRlSelectCar = null;
        target.mGvJobInfo = null;
        target.mDlSelectCity = null;
        target.mGvCreditRecord = null;
        target.mGvHousings = null;
        target.mGvGolds = null;
        target.mGvIncomes = null;
        target.mGvTimes = null;
        target.mSvMain = null;
        target.mBtnAuthCode = null;
        target.mLvProvince = null;
        target.mLvCity = null;
        target.mTvName = null;
        target.mTvNumberId = null;
        target.mTvPhoneNo = null;
        target.mBtnSubmit = null;
        target.mEtPhoneCode = null;
    }
}
