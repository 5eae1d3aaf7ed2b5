/*
 * Wires ProjectImageItemAdapter.HolderView to its row. inject finds the required iv_item_icon view
 * in the source and stores it as the holder's ImageView, and reset sets that field back to null.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ProjectImageItemAdapter$HolderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProjectImageItemAdapter.HolderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_icon, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  public static void reset(ProjectImageItemAdapter.HolderView target) {
    target.imageView = null;
  }
}
