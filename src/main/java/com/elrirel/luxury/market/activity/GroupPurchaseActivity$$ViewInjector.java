/*
 * Binds the group purchase list screen's nine view fields by resource id. inject finds and casts
 * each one, including the custom pull-to-refresh layout and the pullable scroll view, and reset
 * nulls the same nine. Field names do not always mirror the ids, so matching goes by id.
 */
package com.elrirel.luxury.market.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.PullToRefreshLayout;
import com.elrirel.luxury.market.view.PullableScrollView;

public class GroupPurchaseActivity$$ViewInjector {
  /**
   * mIvSearch comes from iv_search_icon, mIvShoppingCart from iv_menu_icon and mLvGroupPurchase
   * from lv_common. A layout missing any of these required ids fails here with an error naming the
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.GroupPurchaseActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mIvSearch = (ImageView) finder.findRequiredView(source, R.id.iv_search_icon, "field 'mIvSearch'");
    target.mIvShoppingCart = (ImageView) finder.findRequiredView(source, R.id.iv_menu_icon, "field 'mIvShoppingCart'");
    target.mLvGroupPurchase = (ListView) finder.findRequiredView(source, R.id.lv_common, "field 'mLvGroupPurchase'");
    target.mRefreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mPsvGroupPurchase = (PullableScrollView) finder.findRequiredView(source, R.id.psv_group_purchase, "field 'mPsvGroupPurchase'");
    target.mTvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
  }

  /**
   * Sets every field that inject assigned back to null and leaves the views themselves unchanged.
   */
  public static void reset(com.elrirel.luxury.market.activity.GroupPurchaseActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvSearch = null;
    target.mIvShoppingCart = null;
    target.mLvGroupPurchase = null;
    target.mRefreshView = null;
    target.mPsvGroupPurchase = null;
    target.mTvNoData = null;
  }
}
