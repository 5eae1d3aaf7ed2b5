/*
 * Binds the SMS-login screen's seven views to fields of VerifyLoginActivity and clears them again.
 * inject finds each view by id in source and casts it to the field type. reset nulls the same
 * fields.
 */
package com.elrirel.luxury.market.ui.login;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class VerifyLoginActivity$$ViewInjector {

	/**
	 * findRequiredView fails with an exception naming the quoted field when an id is absent from
	 * source. The views are assigned in order, so a missing id stops binding at that view.
	 */
	public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.login.VerifyLoginActivity target, Object source) {

		target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
		target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.mLlTopTitle = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
		target.mEtAuthCode = (android.widget.EditText) finder.findRequiredView(source, R.id.et_auth_code, "field 'mEtAuthCode'");
		target.mBtnAuthCode = (android.widget.Button) finder.findRequiredView(source, R.id.btn_auth_code, "field 'mBtnAuthCode'");
		target.mBtnVerifyLogin = (android.widget.Button) finder.findRequiredView(source, R.id.btn_verify_login, "field 'mBtnVerifyLogin'");
		target.mTvPhoneNum = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum'");
	}

	/**
	 * Nulls every field that inject assigns. The fields must be injected again before use.
	 */
	public static void reset(com.elrirel.luxury.market.ui.login.VerifyLoginActivity target) {

		target.mLlBack = null;
		target.mTvTitle = null;
		target.mLlTopTitle = null;
		target.mEtAuthCode = null;
		target.mBtnAuthCode = null;
		target.mBtnVerifyLogin = null;
		target.mTvPhoneNum = null;
	}
}
