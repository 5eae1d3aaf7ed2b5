/*
 * Fills a store-list row holder with its five child views, found by id under the row view passed
 * as source, and clears them again in reset. The ViewHolder constructor reaches this through
 * ButterKnife.inject once for each newly inflated row; recycled rows reuse the holder kept in the
 * view's tag.
 */
package com.elrirel.luxury.market.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class PhysicalStoreActivity$PhysicalStoreAdapter$ViewHolder$$ViewInjector
{
  /**
   * Source is the row view, so each id resolves within that one row.
   */
  public static void inject(ButterKnife.Finder finder, PhysicalStoreActivity.PhysicalStoreAdapter.ViewHolder holder, Object source)
  {
    holder.mTvStoreName = ((TextView)finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'"));
    holder.mTvStoreAddress = ((TextView)finder.findRequiredView(source, R.id.tv_store_address, "field 'mTvStoreAddress'"));
    holder.mTvPhone = ((TextView)finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"));
    holder.mLlPhone = ((LinearLayout)finder.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone'"));
    holder.mLlCheckMap = ((LinearLayout)finder.findRequiredView(source, R.id.ll_check_map, "field 'mLlCheckMap'"));
  }
  
  public static void reset(PhysicalStoreActivity.PhysicalStoreAdapter.ViewHolder holder)
  {
    holder.mTvStoreName = null;
    holder.mTvStoreAddress = null;
    holder.mTvPhone = null;
    holder.mLlPhone = null;
    holder.mLlCheckMap = null;
  }
}
