/*
 * Binds the single ListView field of a SharedRecordView to the view with id lv_record, and reset
 * sets that field back to null.
 */
package com.elrirel.luxury.market.view;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SharedRecordView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final SharedRecordView target, Object source) {
    target.mRecord = (ListView) finder.findRequiredView(source, R.id.lv_record, "field 'mRecord'");
  }

  public static void reset(SharedRecordView target) {
    target.mRecord = null;
  }
}
