/*
 * Fills a SnatchRecordAdapter holder with the record's name text and share icon, each found by id.
 * Reset nulls both, so the holder stops referring to the row.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SnatchRecordAdapter$SnatchViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SnatchRecordAdapter.SnatchViewHolder target, Object source) {
    target.mName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mShared = (ImageView) finder.findRequiredView(source, R.id.iv_shared, "field 'mShared'");
  }

  public static void reset(SnatchRecordAdapter.SnatchViewHolder target) {
    target.mName = null;
    target.mShared = null;
  }
}
