/*
 * Looks up the name text and the grid of a SharedRecordAdapter.SharedViewHolder in a row through
 * the ButterKnife finder, failing with the quoted field name when an id is absent. reset sets both
 * fields back to null.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SharedRecordAdapter$SharedViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SharedRecordAdapter.SharedViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shared_name, "field 'mName'");
    target.mName = (TextView)view;
    view = finder.findRequiredView(source, R.id.shared_grid, "field 'mSharedGrid'");
    target.mSharedGrid = (GridView)view;
  }

  public static void reset(SharedRecordAdapter.SharedViewHolder target) {
    target.mName = null;
    target.mSharedGrid = null;
  }
}
