/*
 * Binds the text and selection-icon fields of LogisticsCompanyAdapter.ViewHolder by resource id
 * through the finder, and a missing view fails the lookup; reset sets both fields to null to
 * release the views.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class LogisticsCompanyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LogisticsCompanyAdapter.ViewHolder target, Object source) {
    target.mTvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mIvSelected = (ImageView) finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
  }

  public static void reset(LogisticsCompanyAdapter.ViewHolder target) {
    target.mTvContent = null;
    target.mIvSelected = null;
  }
}
