/*
 * Binds and unbinds the fourteen widgets of a shopping-cart row holder. inject looks up each
 * widget in the source by its resource id, casts it to the field's widget type and stores it on
 * the holder. reset clears the same fields so the holder no longer refers to the row's views.
 */
package com.elrirel.luxury.market.adapter;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ShoppingCartsAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a row layout lacking any of these ids makes ButterKnife fail here
   * instead of leaving a null field. The quoted field name is the text used to report which field
   * it was.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.adapter.ShoppingCartsAdapter.ViewHolder target, Object source) {
    target.mIvSelect = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mLlSelect = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
    target.mIvCarPhoto = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_car_photo, "field 'mIvCarPhoto'");
    target.mTvCommodityName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_commodity_name, "field 'mTvCommodityName'");
    target.mTvCarPrice = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_car_price, "field 'mTvCarPrice'");
    target.mTvIntentPrice = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_intent_price, "field 'mTvIntentPrice'");
    target.mTvShoppingNumSubtract = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_shopping_num_subtract, "field 'mTvShoppingNumSubtract'");
    target.mTvShoppingNum = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_shopping_num, "field 'mTvShoppingNum'");
    target.mTvShoppingNumAdd = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_shopping_num_add, "field 'mTvShoppingNumAdd'");
    target.mTvParameter = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_parameter, "field 'mTvParameter'");
    target.mRlIntegralPrice = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_integral_price, "field 'mRlIntegralPrice'");
    target.mTvBuyType = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_buy_type, "field 'mTvBuyType'");
    target.mTvRemark = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvPriceType = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_price_type, "field 'mTvPriceType'");
  }

  /**
   * This must list the same fields as inject. A widget added to inject but not here would keep
   * pointing at its old view after reset.
   */
  public static void reset(com.elrirel.luxury.market.adapter.ShoppingCartsAdapter.ViewHolder target) {
    target.mIvSelect = null;
    target.mLlSelect = null;
    target.mIvCarPhoto = null;
    target.mTvCommodityName = null;
    target.mTvCarPrice = null;
    target.mTvIntentPrice = null;
    target.mTvShoppingNumSubtract = null;
    target.mTvShoppingNum = null;
    target.mTvShoppingNumAdd = null;
    target.mTvParameter = null;
    target.mRlIntegralPrice = null;
    target.mTvBuyType = null;
    target.mTvRemark = null;
    target.mTvPriceType = null;
  }
}
