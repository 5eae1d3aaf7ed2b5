/*
 * Binds the thirteen view fields of ShoppingDetailActivity to views in its layout and clears them
 * again. inject looks up each id through the Butter Knife finder on the given source and casts the
 * result to the field's type. reset sets the same fields back to null, so inject has to run before
 * the activity touches its views, and reset runs once they should no longer be held.
 */
package com.elrirel.luxury.market.ui.commodity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ShoppingDetailActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes inject fail
   * instead of leaving a field null, and the quoted string names the field in that failure. Each
   * cast must match the view type in the layout, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.commodity.ShoppingDetailActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mIvSearchIcon = (ImageView) finder.findRequiredView(source, R.id.iv_search_icon, "field 'mIvSearchIcon'");
    target.mIvMenuIcon = (ImageView) finder.findRequiredView(source, R.id.iv_menu_icon, "field 'mIvMenuIcon'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mVpgCarInfo = (ViewPager) finder.findRequiredView(source, R.id.vpg_car_info, "field 'mVpgCarInfo'");
    target.tableLayout = (TabLayout) finder.findRequiredView(source, R.id.tb_shop_detail, "field 'tableLayout'");
    target.mBtnPurchase = (Button) finder.findRequiredView(source, R.id.btn_purchase, "field 'mBtnPurchase'");
    target.mBtnAddShoppingCart = (Button) finder.findRequiredView(source, R.id.btn_add_shopping_cart, "field 'mBtnAddShoppingCart'");
    target.mLlMain = (LinearLayout) finder.findRequiredView(source, R.id.ll_main, "field 'mLlMain'");
    target.mLlServiceConsult = (LinearLayout) finder.findRequiredView(source, R.id.ll_service_consult, "field 'mLlServiceConsult'");
    target.mLlCarPurchaseCal = (LinearLayout) finder.findRequiredView(source, R.id.ll_car_purchase_calculation, "field 'mLlCarPurchaseCal'");
    target.mLlImmigrationQuery = (LinearLayout) finder.findRequiredView(source, R.id.ll_immigration_query, "field 'mLlImmigrationQuery'");
  }

  /**
   * Clears exactly the fields that inject sets, so the activity no longer holds references to its
   * views.
   */
  public static void reset(com.elrirel.luxury.market.ui.commodity.ShoppingDetailActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvSearchIcon = null;
    target.mIvMenuIcon = null;
    target.mLlTopTitle = null;
    target.mVpgCarInfo = null;
    target.tableLayout = null;
    target.mBtnPurchase = null;
    target.mBtnAddShoppingCart = null;
    target.mLlMain = null;
    target.mLlServiceConsult = null;
    target.mLlCarPurchaseCal = null;
    target.mLlImmigrationQuery = null;
  }
}
