/*
 * Binds the twenty views of the shopping detail screen to fields of ShoppingDetailActivity and
 * clears them again. inject looks up each id in the given source through the ButterKnife Finder
 * and casts the result to that field's widget type. reset sets the same twenty fields back to
 * null.
 */
package com.elrirel.luxury.market.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ShoppingDetailActivity$$ViewInjector {
  /**
   * findRequiredView is used for every id, so a layout that lacks any of these ids fails at
   * binding instead of leaving a null field. The quoted text names the field for that failure
   * message.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.ShoppingDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_search_icon, "field 'mIvSearchIcon'");
    target.mIvSearchIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_menu_name, "field 'mTvMenuName'");
    target.mTvMenuName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_menu_icon, "field 'mIvMenuIcon'");
    target.mIvMenuIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_basic_info, "field 'mTvBasicInfo'");
    target.mTvBasicInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_photo, "field 'mTvPhoto'");
    target.mTvPhoto = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'mTvSpec'");
    target.mTvSpec = (TextView) view;
    // Each cast must match the widget type in the layout, or binding fails with a
    // ClassCastException. This one must be a ViewPager because the activity sets its adapter and
    // page listener.
    view = finder.findRequiredView(source, R.id.vpg_car_info, "field 'mVpgCarInfo'");
    target.mVpgCarInfo = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'mTvEvaluate'");
    target.mTvEvaluate = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_purchase, "field 'mBtnPurchase'");
    target.mBtnPurchase = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'mLlCollect'");
    target.mLlCollect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mTvCollect = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_add_shopping_cart, "field 'mBtnAddShoppingCart'");
    target.mBtnAddShoppingCart = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_main, "field 'mLlMain'");
    target.mLlMain = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_service_consult, "field 'mLlServiceConsult'");
    target.mLlServiceConsult = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_car_purchase_calculation, "field 'mLlCarPurchaseCal'");
    target.mLlCarPurchaseCal = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_immigration_query, "field 'mLlImmigrationQuery'");
    target.mLlImmigrationQuery = (LinearLayout) view;
  }

  /**
   * Nulls all twenty references in the same order inject set them, so the activity no longer holds
   * its view tree.
   */
  public static void reset(com.elrirel.luxury.market.activity.ShoppingDetailActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvSearchIcon = null;
    target.mTvMenuName = null;
    target.mIvMenuIcon = null;
    target.mLlTopTitle = null;
    target.mTvBasicInfo = null;
    target.mTvPhoto = null;
    target.mTvSpec = null;
    target.mVpgCarInfo = null;
    target.mTvEvaluate = null;
    target.mBtnPurchase = null;
    target.mLlCollect = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mBtnAddShoppingCart = null;
    target.mLlMain = null;
    target.mLlServiceConsult = null;
    target.mLlCarPurchaseCal = null;
    target.mLlImmigrationQuery = null;
  }
}
