/*
 * Binds the register screen's views to fields of RegisterActivity and clears them again. inject
 * looks up each of eleven views by id in the given source, casts it to the field's widget type and
 * stores it. reset sets the same eleven fields back to null.
 */
package com.elrirel.luxury.market.ui.login;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class RegisterActivity$$ViewInjector {

	/**
	 * Each findRequiredView call fails with an exception that names the quoted field if the id is
	 * not found in source, so a layout missing any of these ids stops injection at that view. Each
	 * cast must match the widget type the layout declares for that id.
	 */
	public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.login.RegisterActivity target, Object source) {

		target.mLlTopTitle = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
		target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
		target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.mEtUsername = (android.widget.EditText) finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUsername'");
		target.mEtPhoneNo = (android.widget.EditText) finder.findRequiredView(source, R.id.et_phone_no, "field 'mEtPhoneNo'");
		target.mEtAuthCode = (android.widget.EditText) finder.findRequiredView(source, R.id.et_auth_code, "field 'mEtAuthCode'");
		target.mBtnGetCode = (android.widget.Button) finder.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetCode'");
		target.mBtnRegister = (android.widget.Button) finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister'");
		target.mTvRegisterTip = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_register_tip, "field 'mTvRegisterTip'");
		target.mLlAgreement = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_agreement, "field 'mLlAgreement'");
		target.mIvSelect = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
	}

	/**
	 * Clears every field that inject sets, so the activity no longer holds the views. The fields
	 * must be injected again before any of them is used.
	 */
	public static void reset(com.elrirel.luxury.market.ui.login.RegisterActivity target) {

		target.mLlTopTitle = null;
		target.mLlBack = null;
		target.mTvTitle = null;
		target.mEtUsername = null;
		target.mEtPhoneNo = null;
		target.mEtAuthCode = null;
		target.mBtnGetCode = null;
		target.mBtnRegister = null;
		target.mTvRegisterTip = null;
		target.mLlAgreement = null;
		target.mIvSelect = null;
	}
}
