/*
 * ButterKnife view injector for ItemAdapter.HolderView. inject looks up the icon ImageView and the
 * name TextView in the source view and assigns them to the holder's fields, and reset sets both
 * fields back to null.
 */
package com.elrirel.luxury.market.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ItemAdapter$HolderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ItemAdapter.HolderView target, Object source) {
    target.mIvItemIcon = (ImageView) finder.findRequiredView(source, R.id.iv_item_icon, "field 'mIvItemIcon'");
    target.mTvIconName = (TextView) finder.findRequiredView(source, R.id.tv_item_name, "field 'mTvIconName'");
  }

  public static void reset(ItemAdapter.HolderView target) {
    target.mIvItemIcon = null;
    target.mTvIconName = null;
  }
}
