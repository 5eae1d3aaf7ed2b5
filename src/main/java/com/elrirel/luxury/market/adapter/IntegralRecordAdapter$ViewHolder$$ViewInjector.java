/*
 * Looks up the trade type, date and sum text views and the split image view in a source and
 * assigns them to an IntegralRecordAdapter.ViewHolder; any missing id makes the lookup fail. reset
 * sets all four fields back to null.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class IntegralRecordAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntegralRecordAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_trade_type, "field 'mTvTradeType'");
    target.mTvTradeType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_trade_date, "field 'mTvTradeDate'");
    target.mTvTradeDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_trade_sum, "field 'mTvTradeSum'");
    target.mTvTradeSum = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_split, "field 'mIvSplit'");
    target.mIvSplit = (ImageView) view;
  }

  public static void reset(IntegralRecordAdapter.ViewHolder target) {
    target.mTvTradeType = null;
    target.mTvTradeDate = null;
    target.mTvTradeSum = null;
    target.mIvSplit = null;
  }
}
