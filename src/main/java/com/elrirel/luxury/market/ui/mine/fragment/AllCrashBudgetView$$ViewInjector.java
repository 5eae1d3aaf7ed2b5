/*
 * Sets AllCrashBudgetView's refresh layout and recycler fields from the views found by id in the
 * given source, and sets both fields back to null on reset.
 */
package com.elrirel.luxury.market.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllCrashBudgetView$$ViewInjector {
  /**
   * findRequiredView fails if either id is missing from the source, and the quoted field name
   * appears in that error message.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.fragment.AllCrashBudgetView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.crash_recycler, "field 'mCrashRecycler'");
    target.mCrashRecycler = (RecyclerView) view;
  }

  /**
   * Clearing both fields stops the fragment from keeping references to views it no longer owns.
   */
  public static void reset(com.elrirel.luxury.market.ui.mine.fragment.AllCrashBudgetView target) {
    target.mRefreshLayout = null;
    target.mCrashRecycler = null;
  }
}
