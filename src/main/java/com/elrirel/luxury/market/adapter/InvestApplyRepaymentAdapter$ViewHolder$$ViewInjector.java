/*
 * Looks up ten child views of a repayment row by id in a source and stores them, cast to TextView,
 * ImageView, LinearLayout or Button, in an InvestApplyRepaymentAdapter.ViewHolder. Each lookup
 * fails when its id is missing, so the row layout must contain every one of them.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class InvestApplyRepaymentAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvestApplyRepaymentAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted field name appears only in the failure message, naming which holder field lacked
    // its view.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_money_status, "field 'iv_money_status'");
    target.iv_money_status = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_overdue_status, "field 'iv_overdue_status'");
    target.iv_overdue_status = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_overdue_status, "field 'tv_overdue_status'");
    target.tv_overdue_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_corpus, "field 'tv_corpus'");
    target.tv_corpus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_interest, "field 'tv_interest'");
    target.tv_interest = (TextView) view;
    // The cast must match the actual view type in the layout; a different type throws
    // ClassCastException here.
    view = finder.findRequiredView(source, R.id.ll_overdue_status, "field 'll_overdue_status'");
    target.ll_overdue_status = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_money_status, "field 'tv_money_status'");
    target.tv_money_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_bid, "field 'btn_bid'");
    target.btn_bid = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_borrowing_management_cost, "field 'tv_borrowing_management_cost'");
    target.tv_borrowing_management_cost = (TextView) view;
  }

  /**
   * Sets all ten fields to null so the holder no longer keeps the row's views; inject must run
   * again before the holder is used.
   */
  public static void reset(InvestApplyRepaymentAdapter.ViewHolder target) {
    target.tv_date = null;
    target.iv_money_status = null;
    target.iv_overdue_status = null;
    target.tv_overdue_status = null;
    target.tv_corpus = null;
    target.tv_interest = null;
    target.ll_overdue_status = null;
    target.tv_money_status = null;
    target.btn_bid = null;
    target.tv_borrowing_management_cost = null;
  }
}
