/*
 * Binds the views of a MyInvestAdapter row to its ViewHolder fields, and clears them again. inject
 * finds eleven ids in source through the finder, casts each view to its field's type and stores
 * it. reset sets the same eleven fields to null.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.RoundProgressBar;

public class MyInvestAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so the inflated row must contain all eleven ids, tv_invest_money and
   * tv_invest_date included, or the finder fails with the quoted field name in its message.
   */
  public static void inject(ButterKnife.Finder finder, final MyInvestAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_invest_type, "field 'mIvInvestType'");
    target.mIvInvestType = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'mTvRate'");
    target.mTvRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'mTvDeadline'");
    target.mTvDeadline = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
    target.mTvSum = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_credit_rate, "field 'mIvCreditRate'");
    target.mIvCreditRate = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_invest, "field 'mPbInvest'");
    target.mPbInvest = (RoundProgressBar) view;
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_invest_money, "field 'tvInvestMoney'");
    target.tvInvestMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_invest_date, "field 'tvInvestDate'");
    target.tvInvestDate = (TextView) view;
  }

  /**
   * After this the holder holds no views, and it must be injected again before getView can use it.
   */
  public static void reset(MyInvestAdapter.ViewHolder target) {
    target.mIvInvestType = null;
    target.mTvTitle = null;
    target.mTvRate = null;
    target.mTvDeadline = null;
    target.mTvSum = null;
    target.mIvCreditRate = null;
    target.mTvState = null;
    target.mPbInvest = null;
    target.ivCheck = null;
    target.tvInvestMoney = null;
    target.tvInvestDate = null;
  }
}
