/*
 * Binds each @InjectView field of InvestRepaymentDetailView to its view in the inflated layout,
 * and clears those fields again. inject looks up nine views by resource ID through the ButterKnife
 * Finder and casts each one to its field's type. reset sets the same nine fields back to null.
 * ButterKnife.inject(this, rootView) in the view's constructor leads here, so the fields are ready
 * before initView runs.
 */
package com.elrirel.luxury.market.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class InvestRepaymentDetailView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.view.InvestRepaymentDetailView target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from source, and the quoted field name goes
    // into that error message; a view of the wrong class fails at the cast on the next line
    // instead.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.lv_common, "field 'mLvNews'");
    target.mLvNews = (ListView) view;
    view = finder.findRequiredView(source, R.id.sv_news, "field 'mSvNews'");
    target.mSvNews = (PullableScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_start_interest_date, "field 'tvStartInterestDate'");
    target.tvStartInterestDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_interest, "field 'tvTotalInterest'");
    target.tvTotalInterest = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_transaction_service_charge, "field 'tvTransactionServiceCharge'");
    target.tvTransactionServiceCharge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wait_repayment_num, "field 'tvWaitRepaymentNum'");
    target.tvWaitRepaymentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_management_cost, "field 'tvTotalManagementCost'");
    target.tvTotalManagementCost = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_overdue_penalty, "field 'tvTotalOverduePenalty'");
    target.tvTotalOverduePenalty = (TextView) view;
  }

  public static void reset(com.elrirel.luxury.market.view.InvestRepaymentDetailView target) {
    // Drops every reference inject set, so none of these fields keeps the old views reachable.
    target.mRefreshView = null;
    target.mLvNews = null;
    target.mSvNews = null;
    target.tvStartInterestDate = null;
    target.tvTotalInterest = null;
    target.tvTransactionServiceCharge = null;
    target.tvWaitRepaymentNum = null;
    target.tvTotalManagementCost = null;
    target.tvTotalOverduePenalty = null;
  }
}
