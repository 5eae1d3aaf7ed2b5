/*
 * Looks up the seven views of a boutique item row by id and stores them in a
 * BoutiqueAdapter.ViewHolder: the photo, title, payment count, comment count, integral price,
 * original price and price type. Each uses ButterKnife's required-view lookup, which fails and
 * names the quoted field when the layout lacks the id. reset sets every one of the seven fields
 * back to null.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class BoutiqueAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BoutiqueAdapter.ViewHolder target, Object source) {
    target.mIvPhoto = (ImageView) finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvPaymentCount = (TextView) finder.findRequiredView(source, R.id.tv_payment_count, "field 'mTvPaymentCount'");
    target.mTvCommentCount = (TextView) finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'");
    target.mTvIntegralPrice = (TextView) finder.findRequiredView(source, R.id.tv_integral_price, "field 'mTvIntegralPrice'");
    target.mTvOriginalPrice = (TextView) finder.findRequiredView(source, R.id.tv_original_price, "field 'mTvOriginalPrice'");
    target.mTvPriceType = (TextView) finder.findRequiredView(source, R.id.tv_price_type, "field 'mTvPriceType'");
  }

  public static void reset(BoutiqueAdapter.ViewHolder target) {
    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvPaymentCount = null;
    target.mTvCommentCount = null;
    target.mTvIntegralPrice = null;
    target.mTvOriginalPrice = null;
    target.mTvPriceType = null;
  }
}
