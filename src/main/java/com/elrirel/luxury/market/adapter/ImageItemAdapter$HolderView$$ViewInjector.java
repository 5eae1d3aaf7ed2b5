/*
 * Looks up the image view with id iv_item_icon in a source and assigns it to an
 * ImageItemAdapter.HolderView, failing when that view is absent; reset clears the field again.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ImageItemAdapter$HolderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImageItemAdapter.HolderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_icon, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  public static void reset(ImageItemAdapter.HolderView target) {
    target.imageView = null;
  }
}
