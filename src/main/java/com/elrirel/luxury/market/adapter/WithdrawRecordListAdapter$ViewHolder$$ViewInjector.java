/*
 * Binds and unbinds the four text views of a withdraw-record row. inject looks up each view by its
 * resource id in the source and stores it in the matching holder field. reset sets those same
 * fields back to null.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class WithdrawRecordListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from the layout, and the quoted field name is
   * used in that error message.
   */
  public static void inject(ButterKnife.Finder finder, final WithdrawRecordListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_time, "field 'tvWithdrawTime'");
    target.tvWithdrawTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_check_value, "field 'tvWithdrawCheckValue'");
    target.tvWithdrawCheckValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_value, "field 'tvWithdrawValue'");
    target.tvWithdrawValue = (TextView) view;
  }

  public static void reset(WithdrawRecordListAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvWithdrawTime = null;
    target.tvWithdrawCheckValue = null;
    target.tvWithdrawValue = null;
  }
}
