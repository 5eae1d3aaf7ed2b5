/*
 * Binds RepaymentLimitAdapter.ViewHolder to a row view. inject looks up the required tv_content
 * TextView and assigns it to mTvContent, and reset sets the reference back to null.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class RepaymentLimitAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RepaymentLimitAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
  }

  public static void reset(RepaymentLimitAdapter.ViewHolder target) {
    target.mTvContent = null;
  }
}
