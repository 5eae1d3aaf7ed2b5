/*
 * Binds the ImageView iv_item_icon into an EvaluateImageItemAdapter.ViewHolder as mIvItemIcon;
 * findRequiredView fails if the layout lacks it, and reset nulls the field again.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class EvaluateImageItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EvaluateImageItemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_icon, "field 'mIvItemIcon'");
    target.mIvItemIcon = (ImageView) view;
  }

  public static void reset(EvaluateImageItemAdapter.ViewHolder target) {
    target.mIvItemIcon = null;
  }
}
