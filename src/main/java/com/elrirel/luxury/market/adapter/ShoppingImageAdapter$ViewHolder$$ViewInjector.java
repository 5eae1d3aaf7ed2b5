/*
 * Binds and unbinds the four widgets of an image-group row holder. inject looks each widget up in
 * the source by resource id, with a failure if one is missing, and casts it to the field's type,
 * including the grid view. reset clears the same four fields.
 */
package com.elrirel.luxury.market.adapter;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ShoppingImageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.adapter.ShoppingImageAdapter.ViewHolder target, Object source) {
    target.mTvImageTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_image_title, "field 'mTvImageTitle'");
    target.mTvImageNum = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_image_num, "field 'mTvImageNum'");
    target.mTvLookMore = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_look_more, "field 'mTvLookMore'");
    target.mGvImages = (com.elrirel.luxury.market.view.MyGridView) finder.findRequiredView(source, R.id.gv_images, "field 'mGvImages'");
  }

  /**
   * This must clear the same fields that inject sets, or a holder keeps its old views.
   */
  public static void reset(com.elrirel.luxury.market.adapter.ShoppingImageAdapter.ViewHolder target) {
    target.mTvImageTitle = null;
    target.mTvImageNum = null;
    target.mTvLookMore = null;
    target.mGvImages = null;
  }
}
