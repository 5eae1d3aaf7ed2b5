/*
 * Binds the payment screen's views for the ButterKnife library: inject finds each view by id in
 * the given source and stores it in the matching field of PaymentCenterActivity, and reset nulls
 * those same fields so the activity no longer holds view references.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

/**
 * ButterKnife finds this class at runtime by the activity's name plus the $$ViewInjector suffix,
 * so renaming either class breaks injection.
 */
public class PaymentCenterActivity$$ViewInjector {
	/**
	 * findRequiredView fails with the quoted field name when an id is missing from the layout, so
	 * every id here must exist in the source, and each cast must match the view's real type.
	 */
	public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.PaymentCenterActivity target, Object source) {
		target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
		target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
		target.mRlWx = (RelativeLayout) finder.findRequiredView(source, R.id.rl_wx, "field 'mRlWx'");
		target.mRlAliPay = (RelativeLayout) finder.findRequiredView(source, R.id.rl_aliPay, "field 'mRlAliPay'");
		target.mRlUnionPay = (RelativeLayout) finder.findRequiredView(source, R.id.rl_union_pay, "field 'mRlUnionPay'");
		target.mTvNeedPay = (TextView) finder.findRequiredView(source, R.id.tv_need_pay, "field 'mTvNeedPay'");
		target.mTvNeedIntegral = (TextView) finder.findRequiredView(source, R.id.tv_need_integral, "field 'mTvNeedIntegral'");
		target.mLlPaymentType = (LinearLayout) finder.findRequiredView(source, R.id.ll_payment_type, "field 'mLlPaymentType'");
		target.mBtnPayIntegral = (Button) finder.findRequiredView(source, R.id.btn_pay_integral, "field 'mBtnPayIntegral'");
		target.mTvBalance = (TextView) finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
		target.mRlWalletBalance = (RelativeLayout) finder.findRequiredView(source, R.id.rl_wallet_balance, "field 'mRlWalletBalance'");
	}
	
	/**
	 * Must null exactly the fields that inject sets; a field added to inject needs a matching line
	 * here.
	 */
	public static void reset(com.elrirel.luxury.market.activity.PaymentCenterActivity target) {
		target.mLlBack = null;
		target.mTvTitle = null;
		target.mLlTopTitle = null;
		target.mRlWx = null;
		target.mRlAliPay = null;
		target.mRlUnionPay = null;
		target.mTvNeedPay = null;
		target.mTvNeedIntegral = null;
		target.mLlPaymentType = null;
		target.mBtnPayIntegral = null;
		target.mTvBalance = null;
		target.mRlWalletBalance = null;
	}
}
