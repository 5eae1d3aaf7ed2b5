/*
 * Copies the activity's view references out of a layout source by resource id, and clears them
 * again. inject looks up each view with the finder, casts it to the field's widget type and stores
 * it on the target. reset nulls the same fields so the views can be let go. inject needs the
 * layout already in place, since every lookup is a required one, and reset undoes exactly the set
 * of fields that inject fills.
 */
package com.elrirel.luxury.market.activity;

import android.support.v4.widget.DrawerLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

/**
 * Holds no state of its own; both methods are static and act only on the target passed in.
 */
public class FinanceCarInsuranceActivity$$ViewInjector {
    /**
     * source is whatever the finder searches, such as the activity or a root view. Each
     * findRequiredView call fails when the id is absent, and the quoted text names the field in
     * that failure. The cast fails if the layout declares a different widget type for that id.
     */
    public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.FinanceCarInsuranceActivity target, Object source) {
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        target.mBtnApply = (Button) finder.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply'");
        target.mRlSelectCity = (RelativeLayout) finder.findRequiredView(source, R.id.rl_select_city, "field 'mRlSelectCity'");
        // The drawer that hosts the province and city lists bound just below; the activity locks
        // and unlocks it itself.
        target.mDlSelectCity = (DrawerLayout) finder.findRequiredView(source, R.id.dl_select_city, "field 'mDlSelectCity'");
        target.mLvCity = (ListView) finder.findRequiredView(source, R.id.lv_city, "field 'mLvCity'");
        // The id keeps the capital P of lv_Province, and the activity's onItemClick switch matches
        // on that same id.
        target.mLvProvince = (ListView) finder.findRequiredView(source, R.id.lv_Province, "field 'mLvProvince'");
        target.mTvCity = (TextView) finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
        target.mLlNoRegistration = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_registration, "field 'mLlNoRegistration'");
        target.mIvNoRegistration = (ImageView) finder.findRequiredView(source, R.id.iv_no_registration, "field 'mIvNoRegistration'");
        target.mEtCarNumber = (EditText) finder.findRequiredView(source, R.id.et_car_number, "field 'mEtCarNumber'");
        target.mRlSelectCar = (RelativeLayout) finder.findRequiredView(source, R.id.rl_select_car, "field 'mRlSelectCar'");
        target.mTvCarModel = (TextView) finder.findRequiredView(source, R.id.tv_car_model, "field 'mTvCarModel'");
        // The loan choice is a pair: the two image views carry the selected state, and the two
        // rows around them receive the clicks.
        target.mIvNoLoan = (ImageView) finder.findRequiredView(source, R.id.iv_no_loan, "field 'mIvNoLoan'");
        target.mLlNoLoan = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_loan, "field 'mLlNoLoan'");
        target.mIvIsLoan = (ImageView) finder.findRequiredView(source, R.id.iv_is_loan, "field 'mIvIsLoan'");
        target.mLlIsLoan = (LinearLayout) finder.findRequiredView(source, R.id.ll_is_loan, "field 'mLlIsLoan'");
        target.mTvStartDate = (TextView) finder.findRequiredView(source, R.id.tv_start_date, "field 'mTvStartDate'");
        target.mRlStartDate = (RelativeLayout) finder.findRequiredView(source, R.id.rl_start_date, "field 'mRlStartDate'");
        target.mTvEffectDate = (TextView) finder.findRequiredView(source, R.id.tv_effect_date, "field 'mTvEffectDate'");
        target.mRlEffectDate = (RelativeLayout) finder.findRequiredView(source, R.id.rl_effect_date, "field 'mRlEffectDate'");
        target.mTvEndDate = (TextView) finder.findRequiredView(source, R.id.tv_end_date, "field 'mTvEndDate'");
        target.mLlQualityGuarantee = (LinearLayout) finder.findRequiredView(source, R.id.ll_quality_guarantee, "field 'mLlQualityGuarantee'");
        target.mIvQualityGuarantee = (ImageView) finder.findRequiredView(source, R.id.iv_quality_guarantee, "field 'mIvQualityGuarantee'");
        target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvPhoneNum = (TextView) finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum'");
        target.mEtEmail = (EditText) finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'");
        target.mEtFrameNum = (EditText) finder.findRequiredView(source, R.id.et_frame_num, "field 'mEtFrameNum'");
        target.mEtEngineNum = (EditText) finder.findRequiredView(source, R.id.et_engine_num, "field 'mEtEngineNum'");
    }

    /**
     * Sets every field that inject fills back to null, in the same order. After this the activity
     * must not touch these views until inject runs again.
     */
    public static void reset(com.elrirel.luxury.market.activity.FinanceCarInsuranceActivity target) {
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mLlTopTitle = null;
        target.mBtnApply = null;
        target.mRlSelectCity = null;
        target.mDlSelectCity = null;
        target.mLvCity = null;
        target.mLvProvince = null;
        target.mTvCity = null;
        target.mLlNoRegistration = null;
        target.mIvNoRegistration = null;
        target.mEtCarNumber = null;
        target.mRlSelectCar = null;
        target.mTvCarModel = null;
        target.mIvNoLoan = null;
        target.mLlNoLoan = null;
        target.mIvIsLoan = null;
        target.mLlIsLoan = null;
        target.mTvStartDate = null;
        target.mRlStartDate = null;
        target.mTvEffectDate = null;
        target.mRlEffectDate = null;
        target.mTvEndDate = null;
        target.mLlQualityGuarantee = null;
        target.mIvQualityGuarantee = null;
        target.mTvName = null;
        target.mTvPhoneNum = null;
        target.mEtEmail = null;
        target.mEtFrameNum = null;
        target.mEtEngineNum = null;
    }
}
