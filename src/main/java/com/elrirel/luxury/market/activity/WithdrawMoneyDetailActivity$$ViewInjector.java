/*
 * Binds the ten views of WithdrawMoneyDetailActivity's layout into that activity's package-visible
 * fields and releases them. inject resolves each view by resource id from the given source, which
 * can be an activity or a view, and casts it to the declared widget type. reset nulls the same ten
 * fields. The two methods must list the same fields, or a view stays referenced after reset.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class WithdrawMoneyDetailActivity$$ViewInjector {
  /**
   * The title bar and back row come first, followed by the eight detail text views that
   * showBankDetail fills in.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.WithdrawMoneyDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) view;
    // Each call fails with the quoted field name if its id is absent, so a layout missing any one
    // of these views stops the binding at that point.
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'mTvCash'");
    target.mTvCash = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_source, "field 'mTvWithdrawSource'");
    target.mTvWithdrawSource = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bank_num, "field 'mTvBankNum'");
    target.mTvBankNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName'");
    target.mTvBankName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_purpose, "field 'mTvPurpose'");
    target.mTvPurpose = (android.widget.TextView) view;
  }

  /**
   * Clears every field set by inject, in the same order.
   */
  public static void reset(com.elrirel.luxury.market.activity.WithdrawMoneyDetailActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvCash = null;
    target.mTvWithdrawSource = null;
    target.mTvBankNum = null;
    target.mTvBankName = null;
    target.mTvStatus = null;
    target.mTvDate = null;
    target.mTvPurpose = null;
  }
}
