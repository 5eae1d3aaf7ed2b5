/*
 * Binds the points-mall grid screen's back button, title, top bar, goods RecyclerView and refresh
 * layout into the activity's fields by resource id. findRequiredView makes each id mandatory, so a
 * layout lacking one fails during inject rather than leaving the matching field null.
 */
package com.elrirel.luxury.market.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreIntegralCommodityActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.MoreIntegralCommodityActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mRecyclerIntegral = (RecyclerView) finder.findRequiredView(source, R.id.integral_recycler, "field 'mRecyclerIntegral'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Clears every field assigned in inject, so the activity no longer references these views after
   * reset.
   */
  public static void reset(com.elrirel.luxury.market.activity.MoreIntegralCommodityActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mRecyclerIntegral = null;
    target.mRefreshLayout = null;
  }
}
