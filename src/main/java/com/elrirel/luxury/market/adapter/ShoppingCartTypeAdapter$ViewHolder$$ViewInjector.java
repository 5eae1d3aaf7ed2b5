/*
 * Looks up six required child views by id in source through the given finder, casts each to its
 * widget type and stores it in the matching field of a ShoppingCartTypeAdapter.ViewHolder, and
 * later clears those fields again.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ShoppingCartTypeAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup passes a field description that the finder can use in its error when the id is
   * absent, so a layout missing any of these six ids fails here rather than leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final ShoppingCartTypeAdapter.ViewHolder target, Object source) {
    target.mIvTitle = (ImageView) finder.findRequiredView(source, R.id.iv_title, "field 'mIvTitle'");
    target.mLlTitleSelect = (LinearLayout) finder.findRequiredView(source, R.id.ll_title_select, "field 'mLlTitleSelect'");
    target.mTvTitleName = (TextView) finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'");
    target.mLlTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    target.mLvShoppingCart = (ListView) finder.findRequiredView(source, R.id.lv_shopping_cart, "field 'mLvShoppingCart'");
    target.mIvTitleImage = (ImageView) finder.findRequiredView(source, R.id.iv_title_image, "field 'mIvTitleImage'");
  }

  /**
   * Sets all six view fields back to null so the holder no longer refers to the views it was bound
   * to.
   */
  public static void reset(ShoppingCartTypeAdapter.ViewHolder target) {
    target.mIvTitle = null;
    target.mLlTitleSelect = null;
    target.mTvTitleName = null;
    target.mLlTitle = null;
    target.mLvShoppingCart = null;
    target.mIvTitleImage = null;
  }
}
