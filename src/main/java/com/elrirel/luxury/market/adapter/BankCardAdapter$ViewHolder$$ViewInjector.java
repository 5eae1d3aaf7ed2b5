/*
 * Binds the bank name, card tail number and selected-mark views of a bank card row into a
 * BankCardAdapter.ViewHolder by id, and ButterKnife fails with the field name if one is absent;
 * reset sets all three to null.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class BankCardAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BankCardAdapter.ViewHolder target, Object source) {
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvName'");
    target.mTvTailNo = (TextView) finder.findRequiredView(source, R.id.tv_tail_no, "field 'mTvTailNo'");
    target.mIvSelected = (ImageView) finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
  }

  public static void reset(BankCardAdapter.ViewHolder target) {
    target.mTvName = null;
    target.mTvTailNo = null;
    target.mIvSelected = null;
  }
}
