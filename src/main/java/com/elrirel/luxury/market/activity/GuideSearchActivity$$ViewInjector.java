/*
 * Copies eight views found by id in a source into the matching fields of a GuideSearchActivity,
 * and nulls them again in reset. initView dereferences several of these fields, so inject has to
 * complete first.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class GuideSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideSearchActivity target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when its id is missing from the source, so
    // after a normal return all eight fields are non-null.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
    target.mTvSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch'");
    target.mLlSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_no_datas, "field 'mLlNoDatas'");
    target.mLlNoDatas = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hot_problem, "field 'mHotProblem'");
    target.mHotProblem = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_problem_list, "field 'mLvProblemList'");
    target.mLvProblemList = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_main, "field 'mLlMain'");
    target.mLlMain = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'mTvText'");
    target.mTvText = (TextView) view;
  }

  /**
   * Drops every view reference. The activity must not use these fields after this call.
   */
  public static void reset(GuideSearchActivity target) {
    target.mTvSearch = null;
    target.mIvIcon = null;
    target.mLlSearch = null;
    target.mLlNoDatas = null;
    target.mHotProblem = null;
    target.mLvProblemList = null;
    target.mLlMain = null;
    target.mTvText = null;
  }
}
