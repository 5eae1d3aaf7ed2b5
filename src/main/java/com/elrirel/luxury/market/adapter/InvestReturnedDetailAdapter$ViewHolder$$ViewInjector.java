/*
 * Binds and unbinds the eight view fields of InvestReturnedDetailAdapter.ViewHolder. inject looks
 * up each view by its resource id in the source through the finder and casts it to the field's
 * declared type. reset sets every field back to null. The string passed with each lookup names the
 * field in the error raised when a view is missing.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class InvestReturnedDetailAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a layout that lacks any one of these ids fails here instead of
   * leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final InvestReturnedDetailAdapter.ViewHolder target, Object source) {
    target.tv_date = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.iv_money_status = (ImageView) finder.findRequiredView(source, R.id.iv_money_status, "field 'iv_money_status'");
    target.iv_overdue_status = (ImageView) finder.findRequiredView(source, R.id.iv_overdue_status, "field 'iv_overdue_status'");
    target.tv_overdue_status = (TextView) finder.findRequiredView(source, R.id.tv_overdue_status, "field 'tv_overdue_status'");
    target.tv_corpus = (TextView) finder.findRequiredView(source, R.id.tv_corpus, "field 'tv_corpus'");
    target.tv_interest = (TextView) finder.findRequiredView(source, R.id.tv_interest, "field 'tv_interest'");
    target.ll_overdue_status = (LinearLayout) finder.findRequiredView(source, R.id.ll_overdue_status, "field 'll_overdue_status'");
    target.tv_money_status = (TextView) finder.findRequiredView(source, R.id.tv_money_status, "field 'tv_money_status'");
  }

  /**
   * Drops every view reference so the holder no longer points at the source's views.
   */
  public static void reset(InvestReturnedDetailAdapter.ViewHolder target) {
    target.tv_date = null;
    target.iv_money_status = null;
    target.iv_overdue_status = null;
    target.tv_overdue_status = null;
    target.tv_corpus = null;
    target.tv_interest = null;
    target.ll_overdue_status = null;
    target.tv_money_status = null;
  }
}
