/*
 * Sets CrashExpenseView's refresh layout and recycler fields from the views found by id in the
 * given source, and sets both fields back to null on reset.
 */
package com.elrirel.luxury.market.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CrashExpenseView$$ViewInjector {
  /**
   * findRequiredView fails if either id is absent from the source, and its error message names the
   * quoted field.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.fragment.CrashExpenseView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.crash_recycler, "field 'mCrashRecycler'");
    target.mCrashRecycler = (RecyclerView) view;
  }

  /**
   * Setting both fields to null stops the fragment from keeping references to views it no longer
   * owns.
   */
  public static void reset(com.elrirel.luxury.market.ui.mine.fragment.CrashExpenseView target) {
    target.mRefreshLayout = null;
    target.mCrashRecycler = null;
  }
}
