/*
 * Binds the title bar views, the shop RecyclerView and the SmartRefreshLayout of Shop16sActivity
 * by layout id through the ButterKnife finder, casting each to its field type. reset nulls the
 * same five fields. A view missing from the layout makes findRequiredView stop with the field's
 * name.
 */
package com.elrirel.luxury.market.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Shop16sActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Shop16sActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLvShopList = (RecyclerView) finder.findRequiredView(source, R.id.lv_16s_shop_list, "field 'mLvShopList'");
    target.smartRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshlayout, "field 'smartRefreshLayout'");
  }

  public static void reset(Shop16sActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mLvShopList = null;
    target.smartRefreshLayout = null;
  }
}
