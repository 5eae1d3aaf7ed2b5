/*
 * Binds each view field of FeedbackActivity to the view with the matching resource id, and clears
 * those fields again. inject looks up each id in the source through the Finder, casts the view to
 * the field's type and assigns it; reset sets the same eight fields back to null.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class FeedbackActivity$$ViewInjector {
  /**
   * Each lookup passes a field description that ButterKnife puts in the error it throws when a
   * required id is missing. Each cast assumes the view in the layout has the field's widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_feedback_type, "field 'mTvFeedbackType'");
    target.mTvFeedbackType = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_feedback_type, "field 'mLlFeedbackType'");
    target.mLlFeedbackType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'");
    target.mEtFeedbackContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_contact_way, "field 'mEtContactWay'");
    target.mEtContactWay = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = (Button) view;
  }

  /**
   * Nulls every field that inject assigned, so the activity no longer holds its views after
   * unbinding.
   */
  public static void reset(com.elrirel.luxury.market.activity.FeedbackActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvFeedbackType = null;
    target.mLlFeedbackType = null;
    target.mEtFeedbackContent = null;
    target.mEtContactWay = null;
    target.mBtnSubmit = null;
  }
}
