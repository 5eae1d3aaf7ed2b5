/*
 * Binds the month income screen's back button, title, top bar, record list and refresh layout into
 * the activity's fields by resource id. Each lookup goes through findRequiredView, so a layout
 * missing any of these ids fails inside inject instead of leaving a field null.
 */
package com.elrirel.luxury.market.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonthIncomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.MonthIncomeActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mRvMonth = (RecyclerView) finder.findRequiredView(source, R.id.rv_month_expense, "field 'mRvMonth'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Nulls every field that inject set, so the activity stops holding references to these views
   * once reset has run.
   */
  public static void reset(com.elrirel.luxury.market.activity.MonthIncomeActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mRvMonth = null;
    target.mRefreshLayout = null;
  }
}
