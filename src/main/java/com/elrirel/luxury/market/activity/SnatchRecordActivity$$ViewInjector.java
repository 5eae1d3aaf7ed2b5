/*
 * Butter Knife injector for SnatchRecordActivity. inject looks up each of the six annotated views
 * by id through the Finder and stores each one in the matching package-private field. reset sets
 * them back to null.
 */
package com.elrirel.luxury.market.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SnatchRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SnatchRecordActivity target, Object source) {
    // findRequiredView fails with a message that names the field if an id is missing, so all six
    // ids must exist in the layout being injected.
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mVpRecord = (ViewPager) finder.findRequiredView(source, R.id.vp_record, "field 'mVpRecord'");
    target.mTvSnatchRecord = (TextView) finder.findRequiredView(source, R.id.tv_snatch_record, "field 'mTvSnatchRecord'");
    target.mTvSharedRecord = (TextView) finder.findRequiredView(source, R.id.tv_shared_record, "field 'mTvSharedRecord'");
  }

  public static void reset(SnatchRecordActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mVpRecord = null;
    target.mTvSnatchRecord = null;
    target.mTvSharedRecord = null;
  }
}
