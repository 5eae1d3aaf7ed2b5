/*
 * Binds and unbinds the eight views of a SelectCarAdapter.ViewHolder. inject looks up each view by
 * id in the source through the ButterKnife finder and casts it into the matching holder field.
 * reset sets the same fields back to null. ButterKnife.inject in the holder's constructor leads
 * here.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SelectCarAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectCarAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when an id is absent instead of returning null, so every field set
    // here is non-null once inject returns. The quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = (ImageView)view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_payment_count, "field 'mTvPaymentCount'");
    target.mTvPaymentCount = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'");
    target.mTvCommentCount = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_integral_price, "field 'mTvIntegralPrice'");
    target.mTvIntegralPrice = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'mTvOriginalPrice'");
    target.mTvOriginalPrice = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_price_type, "field 'mTvPriceType'");
    target.mTvPriceType = (TextView)view;
    view = finder.findRequiredView(source, R.id.ll_market_value, "field 'mMarketValue'");
    target.mMarketValue = (LinearLayout)view;
  }

  /**
   * Undoes inject field by field so the holder no longer points at the row's views. Only the eight
   * view fields are cleared; the holder's ids, module, position and HTML stay as they were.
   */
  public static void reset(SelectCarAdapter.ViewHolder target) {
    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvPaymentCount = null;
    target.mTvCommentCount = null;
    target.mTvIntegralPrice = null;
    target.mTvOriginalPrice = null;
    target.mTvPriceType = null;
    target.mMarketValue = null;
  }
}
