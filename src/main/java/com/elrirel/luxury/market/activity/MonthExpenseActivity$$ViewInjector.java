/*
 * Binds MonthExpenseActivity's back button, title text and title bar container to their layout
 * ids, and nulls all three in reset. Lookups are required, so an absent id throws in
 * findRequiredView before any cast.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MonthExpenseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.MonthExpenseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
  }

  /**
   * Leaves the three fields null until inject runs again.
   */
  public static void reset(com.elrirel.luxury.market.activity.MonthExpenseActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
  }
}
