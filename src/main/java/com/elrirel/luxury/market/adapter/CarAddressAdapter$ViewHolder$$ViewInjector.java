/*
 * Looks up the row's name TextView by its id into the holder, and nulls that field on reset.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CarAddressAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarAddressAdapter.ViewHolder target, Object source) {
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
  }

  public static void reset(CarAddressAdapter.ViewHolder target) {
    target.tvName = null;
  }
}
