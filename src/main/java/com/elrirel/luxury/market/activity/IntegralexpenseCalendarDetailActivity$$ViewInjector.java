/*
 * Attaches IntegralexpenseCalendarDetailActivity's eight view fields to the layout: inject finds
 * each id in source through the finder and casts the view to its field's type, and reset returns
 * all eight to null. The activity's initView and its handler read these fields, so inject must run
 * before initView. In particular, the handler writes the record details into five of the text
 * views.
 */
package com.elrirel.luxury.market.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class IntegralexpenseCalendarDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntegralexpenseCalendarDetailActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    // These five views, from tv_type through tv_remark, are filled later from the detail reply,
    // not set at injection.
    target.mTvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvIsExpenseType = (TextView) finder.findRequiredView(source, R.id.tv_is_expense_type, "field 'mTvIsExpenseType'");
    target.mTvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvScoreBalance = (TextView) finder.findRequiredView(source, R.id.tv_score_balance, "field 'mTvScoreBalance'");
    target.mTvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
  }

  public static void reset(IntegralexpenseCalendarDetailActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvType = null;
    target.mTvIsExpenseType = null;
    target.mTvDate = null;
    target.mTvScoreBalance = null;
    target.mTvRemark = null;
  }
}
