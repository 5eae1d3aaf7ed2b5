/*
 * Binds the refund-detail screen's views into the ten view fields of RefundInfoActivity, and
 * clears them again. inject looks up each id in the source through the ButterKnife finder and
 * casts the result to the field's declared type. reset nulls the same fields so the activity stops
 * holding the views. inject has to run before the activity reads any of these fields.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class RefundInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.RefundInfoActivity target, Object source) {
    View view;
    // The third argument names the target field, so ButterKnife's error for an id missing from the
    // layout points at the field that could not be bound.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_refund_status, "field 'mTvRefundStatus'");
    target.mTvRefundStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_refund_price, "field 'mTvRefundPrice'");
    target.mTvRefundPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_refund_info, "field 'mLlRefundInfo'");
    target.mLlRefundInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_apply_date, "field 'mLlApplyDate'");
    target.mLlApplyDate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_refund_integral, "field 'mLlRefundIntegral'");
    target.mLlRefundIntegral = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_refund_explain, "field 'mLlRefundExplain'");
    target.mLlRefundExplain = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_refund_date, "field 'mTvRefundDate'");
    target.mTvRefundDate = (TextView) view;
  }

  /**
   * reset mirrors inject field for field, so a field added to inject also needs a matching line
   * here or its view stays referenced.
   */
  public static void reset(com.elrirel.luxury.market.activity.RefundInfoActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvRefundStatus = null;
    target.mTvRefundPrice = null;
    target.mLlRefundInfo = null;
    target.mLlApplyDate = null;
    target.mLlRefundIntegral = null;
    target.mLlRefundExplain = null;
    target.mTvRefundDate = null;
  }
}
