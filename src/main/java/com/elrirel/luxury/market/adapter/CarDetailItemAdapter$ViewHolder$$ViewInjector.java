/*
 * Binds the holder's item-name TextView from a row view by its id, and clears the field on reset.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CarDetailItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarDetailItemAdapter.ViewHolder target, Object source) {
    target.mTvItemName = (TextView) finder.findRequiredView(source, R.id.tv_item_name, "field 'mTvItemName'");
  }

  public static void reset(CarDetailItemAdapter.ViewHolder target) {
    target.mTvItemName = null;
  }
}
