/*
 * Fills the five view fields of a MeHoldsAdapter row holder from one inflated row view and clears
 * them in reset. ButterKnife.inject in the ViewHolder constructor drives this, so every id looked
 * up here must exist in the row layout or findRequiredView throws.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MeHoldsServiceActivity$MeHoldsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.MeHoldsServiceActivity.MeHoldsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_created_date, "field 'mTvCreatedDate'");
    target.mTvCreatedDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'");
    target.mTvReply = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reply_date, "field 'mTvReplyDate'");
    target.mTvReplyDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'mLlReply'");
    target.mLlReply = (LinearLayout) view;
  }

  /**
   * Nulls all five holder fields, so the holder can't bind a row again until inject runs.
   */
  public static void reset(com.elrirel.luxury.market.activity.MeHoldsServiceActivity.MeHoldsAdapter.ViewHolder target) {
    target.mTvCreatedDate = null;
    target.mTvContent = null;
    target.mTvReply = null;
    target.mTvReplyDate = null;
    target.mLlReply = null;
  }
}
