/*
 * Binds the row's content TextView and selection ImageView by their ids into the holder, and sets
 * both fields back to null on reset.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CarCalculationAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarCalculationAdapter.ViewHolder target, Object source) {
    target.mTvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    // Both views are required, so the row layout must contain tv_content and iv_selected.
    target.mIvSelected = (ImageView) finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
  }

  public static void reset(CarCalculationAdapter.ViewHolder target) {
    target.mTvContent = null;
    target.mIvSelected = null;
  }
}
