/*
 * Looks up the row's icon ImageView by its id in the row view and stores it in the
 * ShoppingImageItemAdapter holder; reset nulls that field so the holder no longer refers to the
 * view.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ShoppingImageItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShoppingImageItemAdapter.ViewHolder target, Object source) {
    target.mIvItemIcon = (ImageView) finder.findRequiredView(source, R.id.iv_item_icon, "field 'mIvItemIcon'");
  }

  public static void reset(ShoppingImageItemAdapter.ViewHolder target) {
    target.mIvItemIcon = null;
  }
}
