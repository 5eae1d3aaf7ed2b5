/*
 * Binds the TextView with id tv_content into a DownPaymentAdapter.ViewHolder as mTvContent and
 * nulls it again in reset; findRequiredView fails with a message naming the field if the row
 * layout lacks that id.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class DownPaymentAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DownPaymentAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
  }

  public static void reset(DownPaymentAdapter.ViewHolder target) {
    target.mTvContent = null;
  }
}
