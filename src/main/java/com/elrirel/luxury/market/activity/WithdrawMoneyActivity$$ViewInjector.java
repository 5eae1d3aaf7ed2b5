/*
 * Binds the withdraw screen's views to the fields of WithdrawMoneyActivity. inject looks up each
 * required view by resource id in source through the ButterKnife Finder and casts it into the
 * matching field of the target. reset sets the same thirteen fields back to null, so the activity
 * stops holding the views.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class WithdrawMoneyActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails when the id is absent and uses the
   * quoted field description in its error. Each cast throws ClassCastException if the layout holds
   * a different widget type than the field declares.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.WithdrawMoneyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    // The tv_menu_name2 view is bound to tvWithdrawRecord, which the activity uses as its
    // withdrawal-record link.
    view = finder.findRequiredView(source, R.id.tv_menu_name2, "field 'tvWithdrawRecord'");
    target.tvWithdrawRecord = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bank_card, "field 'tvBankCard'");
    target.tvBankCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_bank_card, "field 'rlBankCard'");
    target.rlBankCard = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'");
    target.etWithdrawMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw'");
    target.btnWithdraw = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_purpose, "field 'tvPurpose'");
    target.tvPurpose = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tail_no, "field 'mTvTailNo'");
    target.mTvTailNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_remark, "field 'mTvWithdrawRemark'");
    target.mTvWithdrawRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_source, "field 'mTvWithdrawSource'");
    target.mTvWithdrawSource = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_withdraw_source, "field 'mLlWithdrawSource'");
    target.mLlWithdrawSource = (LinearLayout) view;
  }

  /**
   * Undoes every assignment made by inject, field for field, and leaves the views themselves
   * untouched.
   */
  public static void reset(com.elrirel.luxury.market.activity.WithdrawMoneyActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.tvWithdrawRecord = null;
    target.tvBankCard = null;
    target.rlBankCard = null;
    target.etWithdrawMoney = null;
    target.btnWithdraw = null;
    target.tvPurpose = null;
    target.mTvTailNo = null;
    target.mTvWithdrawRemark = null;
    target.mTvWithdrawSource = null;
    target.mLlWithdrawSource = null;
  }
}
