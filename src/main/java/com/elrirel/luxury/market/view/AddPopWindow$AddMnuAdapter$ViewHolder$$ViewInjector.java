/*
 * Binds the three views of one popup menu row to the matching holder fields by view id, and clears
 * them again in reset. inject has to run against the row's inflated view before the adapter
 * touches any holder field.
 */
package com.elrirel.luxury.market.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class AddPopWindow$AddMnuAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddPopWindow.AddMnuAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and the quoted text names the field in that failure.
    // So the row layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.ll_add_menu_item, "field 'mLlAddMenuItem'");
    target.mLlAddMenuItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_add_menu_item, "field 'mIvAddMenuItem'");
    target.mIvAddMenuItem = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_add_menu_item, "field 'mTvAddMenuItem'");
    target.mTvAddMenuItem = (TextView) view;
  }

  public static void reset(AddPopWindow.AddMnuAdapter.ViewHolder target) {
    target.mLlAddMenuItem = null;
    target.mIvAddMenuItem = null;
    target.mTvAddMenuItem = null;
  }
}
