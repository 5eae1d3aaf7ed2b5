/*
 * Binds each view field of LuxuryShoppingActivity to the view with the matching layout id, found
 * through ButterKnife's Finder, and reset clears those fields again. inject must run once the
 * layout is in place, because every lookup uses findRequiredView and expects the id to be present.
 * The quoted field name in each call is the label that appears in the error when a view cannot be
 * found.
 */
package com.elrirel.luxury.market.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LuxuryShoppingActivity$$ViewInjector {
  /**
   * source is the object the Finder searches, typically the activity or a root view. Each result
   * is cast to the field's declared type, so an id that belongs to a view of a different class
   * fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final LuxuryShoppingActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mIvSearch = (ImageView) finder.findRequiredView(source, R.id.iv_search_icon, "field 'mIvSearch'");
    target.mIvShoppingCart = (ImageView) finder.findRequiredView(source, R.id.iv_menu_icon, "field 'mIvShoppingCart'");
    // mLlNavigation is declared as a plain View, so this result needs no cast; the activity uses
    // it as the anchor for the filter popup.
    target.mLlNavigation = finder.findRequiredView(source, R.id.ll_navigation, "field 'mLlNavigation'");
    target.mTvComprehensiveRank = (TextView) finder.findRequiredView(source, R.id.tv_comprehensive_rank, "field 'mTvComprehensiveRank'");
    target.mTvSalePriority = (TextView) finder.findRequiredView(source, R.id.tv_sale_priority, "field 'mTvSalePriority'");
    target.mLlPriceRank = (LinearLayout) finder.findRequiredView(source, R.id.ll_price_rank, "field 'mLlPriceRank'");
    target.mLlFiltrate = (LinearLayout) finder.findRequiredView(source, R.id.ll_filtrate, "field 'mLlFiltrate'");
    target.mDlFiltrate = (DrawerLayout) finder.findRequiredView(source, R.id.dl_filtrate, "field 'mDlFiltrate'");
    target.mTvFiltrateTitle = (TextView) finder.findRequiredView(source, R.id.tv_filtrate_title, "field 'mTvFiltrateTitle'");
    target.mLvFiltrate = (ListView) finder.findRequiredView(source, R.id.lv_filtrate, "field 'mLvFiltrate'");
    target.mLvFiltrateDetail = (ListView) finder.findRequiredView(source, R.id.lv_filtrate_detail, "field 'mLvFiltrateDetail'");
    target.mLlPackUp = (LinearLayout) finder.findRequiredView(source, R.id.ll_pack_up, "field 'mLlPackUp'");
    target.mLvShow = (RecyclerView) finder.findRequiredView(source, R.id.lv_common, "field 'mLvShow'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Sets all seventeen fields bound by inject back to null so the activity no longer holds its
   * views. After this call, any code that still touches one of these fields hits a
   * NullPointerException.
   */
  public static void reset(LuxuryShoppingActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvSearch = null;
    target.mIvShoppingCart = null;
    target.mLlNavigation = null;
    target.mTvComprehensiveRank = null;
    target.mTvSalePriority = null;
    target.mLlPriceRank = null;
    target.mLlFiltrate = null;
    target.mDlFiltrate = null;
    target.mTvFiltrateTitle = null;
    target.mLvFiltrate = null;
    target.mLvFiltrateDetail = null;
    target.mLlPackUp = null;
    target.mLvShow = null;
    target.mRefreshLayout = null;
  }
}
