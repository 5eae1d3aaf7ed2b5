/*
 * Binds the four view fields of the cart-types screen to views found by id in the given source,
 * and can clear them again. Each lookup goes through findRequiredView, so a layout lacking any of
 * these ids fails during inject, and the quoted field name is what that failure reports.
 */
package com.elrirel.luxury.market.activity;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ShoppingCartTypesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.ShoppingCartTypesActivity target, Object source) {
    target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLvShoppingCartTypes = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_shopping_cart_types, "field 'mLvShoppingCartTypes'");
  }

  /**
   * Nulls every field that inject set, so the activity stops holding these views once reset runs;
   * inject must run again before they are used.
   */
  public static void reset(com.elrirel.luxury.market.activity.ShoppingCartTypesActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mLvShoppingCartTypes = null;
  }
}
