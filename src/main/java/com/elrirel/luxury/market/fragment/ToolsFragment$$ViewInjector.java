/*
 * Binds ToolsFragment's header views and tool grid to its fields by id, with every lookup
 * required. reset nulls the same four fields. The top bar and cart icon use the shared ids
 * ll_search and iv_icon.
 */
package com.elrirel.luxury.market.fragment;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ToolsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ToolsFragment target, Object source) {
    target.mLlViewTop = (LinearLayout) finder.findRequiredView(source, R.id.ll_search, "field 'mLlViewTop'");
    target.mTvSearch = (TextView) finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
    target.mIvShoppingCart = (ImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvShoppingCart'");
    target.mGvTools = (GridView) finder.findRequiredView(source, R.id.gv_tools, "field 'mGvTools'");
  }

  public static void reset(ToolsFragment target) {
    target.mLlViewTop = null;
    target.mTvSearch = null;
    target.mIvShoppingCart = null;
    target.mGvTools = null;
  }
}
