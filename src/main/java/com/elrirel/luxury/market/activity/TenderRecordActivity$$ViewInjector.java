/*
 * Binds TenderRecordActivity's back control, title, header bar and tender list to its fields, and
 * reset clears those four fields. Each lookup uses findRequiredView with a description naming the
 * field, so an id missing from the layout is reported against that field rather than left null.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class TenderRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TenderRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_tender_record, "field 'mLvTenderRecord'");
    target.mLvTenderRecord = (ListView) view;
  }

  /**
   * Nulls exactly the four fields that inject set. It looks nothing up.
   */
  public static void reset(TenderRecordActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mLvTenderRecord = null;
  }
}
