/*
 * Binds the seven views of a FinanceBankLoansAdapter.ViewHolder: the photo and logo ImageViews,
 * the title, sum, deadline and rate TextViews, and the apply TextView. Each id goes through
 * findRequiredView, so a row layout lacking any of them stops binding with a message naming the
 * field. Each cast assumes the declared widget type. reset nulls every field, releasing the row's
 * views from the holder.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class FinanceBankLoansAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FinanceBankLoansAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
    target.mTvSum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'mTvDeadline'");
    target.mTvDeadline = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'mTvRate'");
    target.mTvRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_loan, "field 'mTvApply'");
    target.mTvApply = (TextView) view;
  }

  public static void reset(FinanceBankLoansAdapter.ViewHolder target) {
    target.mIvPhoto = null;
    target.mIvLogo = null;
    target.mTvTitle = null;
    target.mTvSum = null;
    target.mTvDeadline = null;
    target.mTvRate = null;
    target.mTvApply = null;
  }
}
