/*
 * Connects FinanceInvestFragment to the six views of its layout. Each of the hot-loan and
 * repaid-loan sections has a clickable "more" row, a section container and a ListView. inject
 * requires every id to be present in source and casts each view to its field type. reset sets all
 * six fields to null, and FinanceInvestFragment calls it from onDestroyView.
 */
package com.elrirel.luxury.market.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class FinanceInvestFragment$$ViewInjector {
  /**
   * Each description string names the target field and appears in the error raised when that id is
   * missing.
   */
  public static void inject(ButterKnife.Finder finder, final FinanceInvestFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_heat_loan_more, "field 'mLlHeatLoanMore'");
    target.mLlHeatLoanMore = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_heat_loan, "field 'mRlHeatLoan'");
    target.mRlHeatLoan = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_heat_loans, "field 'mLvHeatLoans'");
    target.mLvHeatLoans = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_returned_loan_more, "field 'mLlReturnedLoanMore'");
    target.mLlReturnedLoanMore = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_returned_loan, "field 'mRlReturnedLoan'");
    target.mRlReturnedLoan = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_returned_loans, "field 'mLvReturnedLoans'");
    target.mLvReturnedLoans = (ListView) view;
  }

  public static void reset(FinanceInvestFragment target) {
    target.mLlHeatLoanMore = null;
    target.mRlHeatLoan = null;
    target.mLvHeatLoans = null;
    target.mLlReturnedLoanMore = null;
    target.mRlReturnedLoan = null;
    target.mLvReturnedLoans = null;
  }
}
