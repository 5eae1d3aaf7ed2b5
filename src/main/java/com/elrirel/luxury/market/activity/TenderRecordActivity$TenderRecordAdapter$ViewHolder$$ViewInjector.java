/*
 * Binds one tender row's nickname, price and date TextViews to its ViewHolder, searching inside
 * the row view given as source; reset nulls the same three fields. It runs for each row view that
 * the ViewHolder constructor passes to ButterKnife.inject.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class TenderRecordActivity$TenderRecordAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TenderRecordActivity.TenderRecordAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tender_price, "field 'mTvTenderPrice'");
    target.mTvTenderPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_created_date, "field 'mTvCreatedDate'");
    target.mTvCreatedDate = (TextView) view;
  }

  public static void reset(TenderRecordActivity.TenderRecordAdapter.ViewHolder target) {
    target.mTvNickName = null;
    target.mTvTenderPrice = null;
    target.mTvCreatedDate = null;
  }
}
