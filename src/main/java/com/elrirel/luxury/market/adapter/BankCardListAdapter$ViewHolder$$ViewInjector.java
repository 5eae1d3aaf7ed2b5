/*
 * Binds the bank name, user name and card number text views of a card row into a
 * BankCardListAdapter.ViewHolder by id, and ButterKnife fails on a missing view by naming the
 * field; reset clears all three to null.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class BankCardListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BankCardListAdapter.ViewHolder target, Object source) {
    target.tvBankName = (TextView) finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvBankCard = (TextView) finder.findRequiredView(source, R.id.tv_bank_card, "field 'tvBankCard'");
  }

  public static void reset(BankCardListAdapter.ViewHolder target) {
    target.tvBankName = null;
    target.tvUserName = null;
    target.tvBankCard = null;
  }
}
