/*
 * Wires SalesServiceTypeAdapter.ViewHolder to a row. inject looks up the required tv_content
 * TextView and iv_selected ImageView and assigns them to the holder, and reset sets both fields
 * back to null. Each description names the holder field in ButterKnife's error when a required
 * view is missing.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SalesServiceTypeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SalesServiceTypeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
    target.mIvSelected = (ImageView) view;
  }

  public static void reset(SalesServiceTypeAdapter.ViewHolder target) {
    target.mTvContent = null;
    target.mIvSelected = null;
  }
}
