/*
 * Binds the nineteen view fields of the wallet screen to their layout views, and clears them
 * again. inject looks up each one by id in the source through the ButterKnife finder and casts it
 * to the field's type. A missing id makes the finder fail with the quoted field description, and a
 * view of another type fails the cast. reset nulls the same fields so the activity no longer holds
 * its views.
 */
package com.elrirel.luxury.market.ui.mine;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MeWalletActivity$$ViewInjector {
  /**
   * Field names and types here are the ones declared in MeWalletActivity, so renaming or retyping
   * a field there needs the same change here.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.MeWalletActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    // tv_me_balance is both a display and a click target in the activity, where it opens the
    // budget detail screen.
    target.mTvMeBalance = (TextView) finder.findRequiredView(source, R.id.tv_me_balance, "field 'mTvMeBalance'");
    target.mTvIncomeThisWeek = (TextView) finder.findRequiredView(source, R.id.tv_income_this_week, "field 'mTvIncomeThisWeek'");
    target.mTvExpendThisWeek = (TextView) finder.findRequiredView(source, R.id.tv_expend_this_week, "field 'mTvExpendThisWeek'");
    target.mRlMeIntegral = (RelativeLayout) finder.findRequiredView(source, R.id.rl_me_integral, "field 'mRlMeIntegral'");
    target.mLlGetIntegral = (LinearLayout) finder.findRequiredView(source, R.id.ll_get_integral, "field 'mLlGetIntegral'");
    target.mLlIntegralTransfer = (LinearLayout) finder.findRequiredView(source, R.id.ll_integral_transfer, "field 'mLlIntegralTransfer'");
    target.mBtnRecharge = (Button) finder.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge'");
    target.llMonthIncome = (LinearLayout) finder.findRequiredView(source, R.id.ll_month_income, "field 'llMonthIncome'");
    target.llMonthExpense = (LinearLayout) finder.findRequiredView(source, R.id.ll_month_expense, "field 'llMonthExpense'");
    target.llRecharge = (LinearLayout) finder.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge'");
    target.llWithdraw = (LinearLayout) finder.findRequiredView(source, R.id.ll_withdraw, "field 'llWithdraw'");
    target.llBankCard = (LinearLayout) finder.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard'");
    target.tvIntegralBalance = (TextView) finder.findRequiredView(source, R.id.tv_integral_balance, "field 'tvIntegralBalance'");
    target.tvIntegralPrice = (TextView) finder.findRequiredView(source, R.id.tv_integral_price, "field 'tvIntegralPrice'");
    target.mTvCashBalance = (TextView) finder.findRequiredView(source, R.id.tv_cash_balance, "field 'mTvCashBalance'");
    target.mTvAwardBalance = (TextView) finder.findRequiredView(source, R.id.tv_award_balance, "field 'mTvAwardBalance'");
  }

  /**
   * Mirrors inject field for field; a field assigned in inject but not cleared here would keep its
   * view referenced after reset.
   */
  public static void reset(com.elrirel.luxury.market.ui.mine.MeWalletActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvMeBalance = null;
    target.mTvIncomeThisWeek = null;
    target.mTvExpendThisWeek = null;
    target.mRlMeIntegral = null;
    target.mLlGetIntegral = null;
    target.mLlIntegralTransfer = null;
    target.mBtnRecharge = null;
    target.llMonthIncome = null;
    target.llMonthExpense = null;
    target.llRecharge = null;
    target.llWithdraw = null;
    target.llBankCard = null;
    target.tvIntegralBalance = null;
    target.tvIntegralPrice = null;
    target.mTvCashBalance = null;
    target.mTvAwardBalance = null;
  }
}
