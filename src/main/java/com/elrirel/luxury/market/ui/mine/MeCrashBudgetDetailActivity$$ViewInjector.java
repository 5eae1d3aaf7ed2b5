/*
 * Binds the crash-budget detail screen's five view fields to their layout views, and clears them
 * again. inject looks up each view by id in the given source through the ButterKnife finder, which
 * fails with the quoted field description if the id is absent. reset sets the same five fields
 * back to null.
 */
package com.elrirel.luxury.market.ui.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MeCrashBudgetDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.MeCrashBudgetDetailActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mTabLayout = (TabLayout) finder.findRequiredView(source, R.id.tb_crash_detail, "field 'mTabLayout'");
    target.mVpCrashBudget = (ViewPager) finder.findRequiredView(source, R.id.vp_crash_budget, "field 'mVpCrashBudget'");
  }

  /**
   * Must clear every field that inject assigns, so a field added to one method needs adding to the
   * other.
   */
  public static void reset(com.elrirel.luxury.market.ui.mine.MeCrashBudgetDetailActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTabLayout = null;
    target.mVpCrashBudget = null;
  }
}
