/*
 * Fills a credit card recommendation row's holder with its six views. inject looks each one up by
 * id on the source, fails with the quoted field name if one is missing, and casts it into the
 * matching field, with the content list cast to MyListView. reset sets all six fields to null, so
 * the holder no longer references the row's views.
 */
package com.elrirel.luxury.market.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CreditCardLoanView$RecommendAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CreditCardLoanView.RecommendAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'mTvCardName'");
    target.mTvCardName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_recommend, "field 'mIvRecommend'");
    target.mIvRecommend = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_gift, "field 'mIvGift'");
    target.mIvGift = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mLvContent'");
    target.mLvContent = (MyListView) view;
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'mIvBank'");
    target.mIvBank = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = (TextView) view;
  }

  public static void reset(CreditCardLoanView.RecommendAdapter.ViewHolder target) {
    target.mTvCardName = null;
    target.mIvRecommend = null;
    target.mIvGift = null;
    target.mLvContent = null;
    target.mIvBank = null;
    target.mTvReason = null;
  }
}
