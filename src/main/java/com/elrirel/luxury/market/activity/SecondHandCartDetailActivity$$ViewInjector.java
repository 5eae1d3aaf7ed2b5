/*
 * Copies views from a layout into the sixteen view fields of SecondHandCartDetailActivity, and can
 * clear them again. inject looks up each view by its resource id through the given finder, casts
 * it to the field's declared type and stores it in the field. reset sets the same fields back to
 * null. The ids and fields here must match the @InjectView annotations in the activity one for
 * one.
 */
package com.elrirel.luxury.market.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SecondHandCartDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted text names the field
   * in that error. Each cast fails if the layout gives that id a different view class.
   */
  public static void inject(ButterKnife.Finder finder, final SecondHandCartDetailActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mTvBasicInfo = (TextView) finder.findRequiredView(source, R.id.tv_basic_info, "field 'mTvBasicInfo'");
    target.mTvPhoto = (TextView) finder.findRequiredView(source, R.id.tv_photo, "field 'mTvPhoto'");
    target.mTvSpec = (TextView) finder.findRequiredView(source, R.id.tv_spec, "field 'mTvSpec'");
    target.mVpgCarInfo = (ViewPager) finder.findRequiredView(source, R.id.vpg_car_info, "field 'mVpgCarInfo'");
    target.mTvPurchase = (TextView) finder.findRequiredView(source, R.id.tv_purchase, "field 'mTvPurchase'");
    target.mTvMenuName = (TextView) finder.findRequiredView(source, R.id.tv_menu_name, "field 'mTvMenuName'");
    target.mIvCollect = (ImageView) finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mTvCollect = (TextView) finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mLlJoinCollect = (LinearLayout) finder.findRequiredView(source, R.id.ll_join_collect, "field 'mLlJoinCollect'");
    target.mTvAddShoppingCart = (TextView) finder.findRequiredView(source, R.id.tv_add_shopping_cart, "field 'mTvAddShoppingCart'");
    target.mLlMain = (LinearLayout) finder.findRequiredView(source, R.id.ll_main, "field 'mLlMain'");
    target.mLlServiceConsult = (LinearLayout) finder.findRequiredView(source, R.id.ll_service_consult, "field 'mLlServiceConsult'");
    target.mIvSearchIcon = (ImageView) finder.findRequiredView(source, R.id.iv_search_icon, "field 'mIvSearchIcon'");
  }

  /**
   * Nulls every field that inject set, so after this call the activity holds no references to
   * these views. Any use of them before another inject sees null.
   */
  public static void reset(SecondHandCartDetailActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvBasicInfo = null;
    target.mTvPhoto = null;
    target.mTvSpec = null;
    target.mVpgCarInfo = null;
    target.mTvPurchase = null;
    target.mTvMenuName = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mLlJoinCollect = null;
    target.mTvAddShoppingCart = null;
    target.mLlMain = null;
    target.mLlServiceConsult = null;
    target.mIvSearchIcon = null;
  }
}
