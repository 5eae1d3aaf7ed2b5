/*
 * Binds and clears the title and content text views of one row holder for the title/content list
 * adapter: inject finds and casts both, and reset nulls them.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ProjectDetailActivity$ProjectDetailAdapter$ViewHolder$$ViewInjector {
  /**
   * tv_title is looked up inside the row view passed as source, not in the activity, so it does
   * not clash with the activity's own tv_title.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.ProjectDetailActivity.ProjectDetailAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
  }

  public static void reset(com.elrirel.luxury.market.activity.ProjectDetailActivity.ProjectDetailAdapter.ViewHolder target) {
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
