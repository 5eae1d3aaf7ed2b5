/*
 * Copies views found by id in a source into the fields of a GuideListActivity, and clears those
 * fields again in reset. Run inject after the layout exists and before the activity reads the
 * fields.
 */
package com.elrirel.luxury.market.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class GuideListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideListActivity target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so after a normal
    // return every field set here is non-null.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_guide_list, "field 'mLvGuideList'");
    target.mLvGuideList = (RecyclerView) view;
  }

  public static void reset(GuideListActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mLvGuideList = null;
  }
}
