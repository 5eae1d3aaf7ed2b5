/*
 * Looks up four tab text views and the pager by id in the inflated layout and assigns them to the
 * fragment's fields, each lookup failing if its view is missing. reset sets all five fields back
 * to null so the fragment no longer holds those views.
 */
package com.elrirel.luxury.market.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class FinanceBankLoansFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FinanceBankLoansFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_new_car_loan, "field 'mTvNewCarLoan'");
    target.mTvNewCarLoan = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_used_car_loan, "field 'mTvUsedCarLoan'");
    target.mTvUsedCarLoan = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_owner_loan, "field 'mTvOwnerLoan'");
    target.mTvOwnerLoan = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_credit_card_loan, "field 'mTvCreditCardLoan'");
    target.mTvCreditCardLoan = (TextView) view;
    // The pager is bound last, after the four tabs whose clicks move it.
    view = finder.findRequiredView(source, R.id.vpg_bank_loans, "field 'mVpgBankLoans'");
    target.mVpgBankLoans = (ViewPager) view;
  }

  /**
   * Clears exactly the five fields that inject assigns.
   */
  public static void reset(FinanceBankLoansFragment target) {
    target.mTvNewCarLoan = null;
    target.mTvUsedCarLoan = null;
    target.mTvOwnerLoan = null;
    target.mTvCreditCardLoan = null;
    target.mVpgBankLoans = null;
  }
}
