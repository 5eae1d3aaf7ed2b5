/*
 * Binds the style TextView and the selection ImageView of a row to the holder by their ids, and
 * nulls both fields on reset so the holder no longer points at the views.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CarStyleAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarStyleAdapter.ViewHolder target, Object source) {
    target.mTvStyle = (TextView) finder.findRequiredView(source, R.id.tv_style, "field 'mTvStyle'");
    target.mIvSelected = (ImageView) finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
  }

  public static void reset(CarStyleAdapter.ViewHolder target) {
    target.mTvStyle = null;
    target.mIvSelected = null;
  }
}
