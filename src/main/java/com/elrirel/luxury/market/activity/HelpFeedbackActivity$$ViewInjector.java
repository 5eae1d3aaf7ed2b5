/*
 * Copies six views of a HelpFeedbackActivity, including the search icon, the help list and the
 * feedback row, from a source into its fields by id, and clears them in reset.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class HelpFeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HelpFeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    // Field names here do not follow the ids (for example mIvSearch for iv_search_icon). The
    // quoted name in the failure message follows the field.
    view = finder.findRequiredView(source, R.id.iv_search_icon, "field 'mIvSearch'");
    target.mIvSearch = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lv_search_common, "field 'lvSearchCommon'");
    target.lvSearchCommon = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback'");
    target.llFeedback = (LinearLayout) view;
  }

  /**
   * Nulls all six fields. They must not be used after this call.
   */
  public static void reset(HelpFeedbackActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mIvSearch = null;
    target.lvSearchCommon = null;
    target.llFeedback = null;
  }
}
