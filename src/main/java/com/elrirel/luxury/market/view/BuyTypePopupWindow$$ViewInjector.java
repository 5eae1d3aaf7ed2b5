/*
 * Connects each annotated widget field of BuyTypePopupWindow to its view in an inflated layout,
 * and later releases those views. inject looks up every id through the ButterKnife Finder on the
 * given source and casts the result to the field's widget type. reset sets the same nineteen
 * fields back to null. The two lists must name the same fields in step with the @InjectView
 * annotations, or a field would be left bound or never filled.
 */
package com.elrirel.luxury.market.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class BuyTypePopupWindow$$ViewInjector {
  /**
   * Runs from ButterKnife.inject(this, view) in each popup constructor, before any field is
   * touched. The quoted text in each call is the description ButterKnife puts into its error when
   * an id cannot be found in source, so a layout without one of these ids fails here rather than
   * with a later null dereference.
   */
  public static void inject(ButterKnife.Finder finder, final BuyTypePopupWindow target, Object source) {
    target.mIvImage = (ImageView) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mTvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPriceType = (TextView) finder.findRequiredView(source, R.id.tv_price_type, "field 'mTvPriceType'");
    target.mTvPurchaseWay = (TextView) finder.findRequiredView(source, R.id.tv_purchase_way, "field 'mTvPurchaseWay'");
    target.mIvIntegralPrice = (ImageView) finder.findRequiredView(source, R.id.iv_integral_price, "field 'mIvIntegralPrice'");
    target.mRlIntegralPrice = (RelativeLayout) finder.findRequiredView(source, R.id.rl_integral_price, "field 'mRlIntegralPrice'");
    target.mIvMemberPrice = (ImageView) finder.findRequiredView(source, R.id.iv_member_price, "field 'mIvMemberPrice'");
    target.mRlMemberPrice = (RelativeLayout) finder.findRequiredView(source, R.id.rl_member_price, "field 'mRlMemberPrice'");
    target.mTvShoppingNumSubtract = (TextView) finder.findRequiredView(source, R.id.tv_shopping_num_subtract, "field 'mTvShoppingNumSubtract'");
    target.mTvShoppingNum = (TextView) finder.findRequiredView(source, R.id.tv_shopping_num, "field 'mTvShoppingNum'");
    target.mTvShoppingNumAdd = (TextView) finder.findRequiredView(source, R.id.tv_shopping_num_add, "field 'mTvShoppingNumAdd'");
    target.mBtnConfirm = (Button) finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mTvIntentPrice = (TextView) finder.findRequiredView(source, R.id.tv_intent_price, "field 'mTvIntentPrice'");
    target.mTvNeedPrice = (TextView) finder.findRequiredView(source, R.id.tv_need_price, "field 'mTvNeedPrice'");
    // The id spelling with a capital L must match the layout resource exactly, or the lookup
    // fails.
    target.mTvVipLevel = (TextView) finder.findRequiredView(source, R.id.tv_vip_Level, "field 'mTvVipLevel'");
    target.mTvIntegralLevel = (TextView) finder.findRequiredView(source, R.id.tv_integral_Level, "field 'mTvIntegralLevel'");
    target.mBtnLoan = (Button) finder.findRequiredView(source, R.id.btn_loan, "field 'mBtnLoan'");
    target.mBtnCash = (Button) finder.findRequiredView(source, R.id.btn_cash, "field 'mBtnCash'");
    target.mLlCarLoan = (LinearLayout) finder.findRequiredView(source, R.id.ll_car_loan, "field 'mLlCarLoan'");
  }

  /**
   * Drops every reference set by inject so the popup no longer holds the inflated views; after
   * this any use of a bound field throws a NullPointerException.
   */
  public static void reset(BuyTypePopupWindow target) {
    target.mIvImage = null;
    target.mTvPrice = null;
    target.mTvPriceType = null;
    target.mTvPurchaseWay = null;
    target.mIvIntegralPrice = null;
    target.mRlIntegralPrice = null;
    target.mIvMemberPrice = null;
    target.mRlMemberPrice = null;
    target.mTvShoppingNumSubtract = null;
    target.mTvShoppingNum = null;
    target.mTvShoppingNumAdd = null;
    target.mBtnConfirm = null;
    target.mTvIntentPrice = null;
    target.mTvNeedPrice = null;
    target.mTvVipLevel = null;
    target.mTvIntegralLevel = null;
    target.mBtnLoan = null;
    target.mBtnCash = null;
    target.mLlCarLoan = null;
  }
}
