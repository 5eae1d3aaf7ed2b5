/*
 * Binds SnatchRecordView's image, tip text and list fields to views found by id in a source, and
 * reset nulls them again. Every lookup is required, so a layout without one of the three ids fails
 * at injection instead of leaving a field unset.
 */
package com.elrirel.luxury.market.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SnatchRecordView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SnatchRecordView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_record, "field 'mRecord'");
    target.mRecord = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_record_tip, "field 'mRecordTip'");
    target.mRecordTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_record, "field 'mLvRecord'");
    target.mLvRecord = (ListView) view;
  }

  public static void reset(SnatchRecordView target) {
    target.mRecord = null;
    target.mRecordTip = null;
    target.mLvRecord = null;
  }
}
