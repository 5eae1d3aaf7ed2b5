/*
 * Binds the icon, name and price views of an IntegralStoreAdapter.ViewHolder from a source by id,
 * failing when any is absent; reset nulls the three fields so the holder lets go of them.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class IntegralStoreAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntegralStoreAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted field name is used in the error message when the view is missing.
    view = finder.findRequiredView(source, R.id.iv_item_icon, "field 'mIvItemIcon'");
    target.mIvItemIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'mTvItemName'");
    target.mTvItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'mTvItemPrice'");
    target.mTvItemPrice = (TextView) view;
  }

  public static void reset(IntegralStoreAdapter.ViewHolder target) {
    target.mIvItemIcon = null;
    target.mTvItemName = null;
    target.mTvItemPrice = null;
  }
}
