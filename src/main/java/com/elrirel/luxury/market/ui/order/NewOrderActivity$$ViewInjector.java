/*
 * Binds the order list screen's six view fields from a source by resource id, and reset nulls the
 * same six. inject must run after the layout exists, because findRequiredView fails with the
 * quoted field name when an id is missing.
 */
package com.elrirel.luxury.market.ui.order;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.ViewPagerFixed;

public class NewOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.order.NewOrderActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mOrderRecycler = (RecyclerView) finder.findRequiredView(source, R.id.order_recycler, "field 'mOrderRecycler'");
    target.mTabOrder = (TabLayout) finder.findRequiredView(source, R.id.tb_order, "field 'mTabOrder'");
    // The pager is cast to the app's ViewPagerFixed, so the vp_order view must be of that class or
    // the cast fails.
    target.mVpOrder = (ViewPagerFixed) finder.findRequiredView(source, R.id.vp_order, "field 'mVpOrder'");
  }

  public static void reset(com.elrirel.luxury.market.ui.order.NewOrderActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mOrderRecycler = null;
    target.mTabOrder = null;
    target.mVpOrder = null;
  }
}
