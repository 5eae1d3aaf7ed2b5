/*
 * Fills one cart-category row holder with its icon, name and count views, found by id in the row
 * view passed as source. reset nulls the same three fields. findRequiredView makes a row layout
 * without any of these ids fail at inject time instead of when getView first writes to the field.
 */
package com.elrirel.luxury.market.activity;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ShoppingCartTypesActivity$ShoppingCartTypeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.ShoppingCartTypesActivity.ShoppingCartTypeAdapter.ViewHolder target, Object source) {
    target.mIvTitleImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_title_image, "field 'mIvTitleImage'");
    target.mTvTitleName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'");
    target.mTvShoppingNum = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_shopping_num, "field 'mTvShoppingNum'");
  }

  public static void reset(com.elrirel.luxury.market.activity.ShoppingCartTypesActivity.ShoppingCartTypeAdapter.ViewHolder target) {
    target.mIvTitleImage = null;
    target.mTvTitleName = null;
    target.mTvShoppingNum = null;
  }
}
