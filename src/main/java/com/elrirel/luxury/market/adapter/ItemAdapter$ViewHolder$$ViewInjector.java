/*
 * Binds the two view fields of ItemAdapter.ViewHolder by resource id through the finder, and a
 * missing view fails the lookup; reset nulls both fields so the holder drops its view references.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ItemAdapter.ViewHolder target, Object source) {
    target.mTvItemName = (TextView) finder.findRequiredView(source, R.id.tv_item_name, "field 'mTvItemName'");
    target.mLlSelected = (LinearLayout) finder.findRequiredView(source, R.id.ll_selected, "field 'mLlSelected'");
  }

  public static void reset(ItemAdapter.ViewHolder target) {
    target.mTvItemName = null;
    target.mLlSelected = null;
  }
}
