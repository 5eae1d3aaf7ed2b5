/*
 * Binds each view field of ShoppingCartConfirmAdapter.ViewHolder to the view with the matching id
 * inside an inflated cart row, and clears those fields again. inject runs first, when a row is
 * created, and looks up every id through ButterKnife's Finder. reset undoes it by setting the same
 * 22 fields to null, so the holder stops referring to the row's views.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

/**
 * Holds only static methods. ButterKnife.inject finds this class by its name, the holder's nested
 * class name followed by $$ViewInjector, and calls it for ShoppingCartConfirmAdapter.ViewHolder.
 */
public class ShoppingCartConfirmAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view handed to the ViewHolder constructor. Lookups run in the order written,
   * so the first missing id stops the binding and every field after it stays unset. The quoted
   * last argument only names the field in the failure message.
   */
  public static void inject(ButterKnife.Finder finder, final ShoppingCartConfirmAdapter.ViewHolder target, Object source) {
    //查找
    target.mIvCarPhoto = (ImageView) finder.findRequiredView(source, R.id.iv_car_photo, "field 'mIvCarPhoto'");
    // Each cast must match the widget type that the item layout declares for that id, or the
    // assignment throws ClassCastException. For example, tv_commodity_name has to be a TextView
    // and rl_buy_type a RelativeLayout.
    target.mTvCommodityName = (TextView) finder.findRequiredView(source, R.id.tv_commodity_name, "field 'mTvCommodityName'");
    target.mTvParameter = (TextView) finder.findRequiredView(source, R.id.tv_parameter, "field 'mTvParameter'");
    target.mTvShoppingNum = (TextView) finder.findRequiredView(source, R.id.tv_shopping_num, "field 'mTvShoppingNum'");
    target.mTvBuyType = (TextView) finder.findRequiredView(source, R.id.tv_buy_type, "field 'mTvBuyType'");
    target.mRlBuyType = (RelativeLayout) finder.findRequiredView(source, R.id.rl_buy_type, "field 'mRlBuyType'");
    target.mRlDeliveryMethod = (RelativeLayout) finder.findRequiredView(source, R.id.rl_delivery_method, "field 'mRlDeliveryMethod'");
    target.mTvTotalPrice = (TextView) finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvIntentPrice = (TextView) finder.findRequiredView(source, R.id.tv_intent_price, "field 'mTvIntentPrice'");
    target.mTvNeedPrice = (TextView) finder.findRequiredView(source, R.id.tv_need_price, "field 'mTvNeedPrice'");
    target.mTvNeedIntegral = (TextView) finder.findRequiredView(source, R.id.tv_need_integral, "field 'mTvNeedIntegral'");
    target.mLlIntegralPrice = (LinearLayout) finder.findRequiredView(source, R.id.ll_integral_price, "field 'mLlIntegralPrice'");
    target.mTvActuallyPay = (TextView) finder.findRequiredView(source, R.id.tv_actually_pay, "field 'mTvActuallyPay'");
    target.mTvActuallyIntegral = (TextView) finder.findRequiredView(source, R.id.tv_actually_integral, "field 'mTvActuallyIntegral'");
    target.mRlIntegralPay = (RelativeLayout) finder.findRequiredView(source, R.id.rl_integral_pay, "field 'mRlIntegralPay'");
    target.mTvCarPrice = (TextView) finder.findRequiredView(source, R.id.tv_car_price, "field 'mTvCarPrice'");
    target.mTvShoppingType = (TextView) finder.findRequiredView(source, R.id.tv_shopping_type, "field 'mTvShoppingType'");
    target.mLlPrice = (LinearLayout) finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice'");
    target.mRlIntentPrice = (RelativeLayout) finder.findRequiredView(source, R.id.rl_intent_price, "field 'mRlIntentPrice'");
    target.mRlCarriage = (RelativeLayout) finder.findRequiredView(source, R.id.rl_carriage, "field 'mRlCarriage'");
    target.mRlCarAddress = (RelativeLayout) finder.findRequiredView(source, R.id.rl_car_address, "field 'mRlCarAddress'");
    target.mTvCarAddress = (TextView) finder.findRequiredView(source, R.id.tv_car_address, "field 'mTvCarAddress'");
  }

  /**
   * Clears exactly the fields that inject assigned, so the row's views are no longer reachable
   * through the holder. After this, any use of those fields throws NullPointerException until
   * inject runs again.
   */
  public static void reset(ShoppingCartConfirmAdapter.ViewHolder target) {
    target.mIvCarPhoto = null;
    target.mTvCommodityName = null;
    target.mTvParameter = null;
    target.mTvShoppingNum = null;
    target.mTvBuyType = null;
    target.mRlBuyType = null;
    target.mRlDeliveryMethod = null;
    target.mTvTotalPrice = null;
    target.mTvIntentPrice = null;
    target.mTvNeedPrice = null;
    target.mTvNeedIntegral = null;
    target.mLlIntegralPrice = null;
    target.mTvActuallyPay = null;
    target.mTvActuallyIntegral = null;
    target.mRlIntegralPay = null;
    target.mTvCarPrice = null;
    target.mTvShoppingType = null;
    target.mLlPrice = null;
    target.mRlIntentPrice = null;
    target.mRlCarriage = null;
    target.mRlCarAddress = null;
    target.mTvCarAddress = null;
  }
}
