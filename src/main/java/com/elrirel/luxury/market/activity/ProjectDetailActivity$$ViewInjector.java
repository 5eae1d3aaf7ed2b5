/*
 * Binds the views of ProjectDetailActivity's layout to its fields and clears them again. inject
 * looks up each view id in source through the ButterKnife finder, casts it to the field's type and
 * stores it on the target. reset sets the same nine fields back to null. The activity must declare
 * fields with exactly these names and types.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.MyGridView;
import com.elrirel.luxury.market.view.ReboundScrollView;

public class ProjectDetailActivity$$ViewInjector {
  /**
   * Each lookup is required: a missing id makes findRequiredView fail, and its error names the
   * quoted field. A view of a different class than the field fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.ProjectDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_record, "field 'mLvRecord'");
    target.mLvRecord = (ListView) view;
    view = finder.findRequiredView(source, R.id.gv_images, "field 'mGvImages'");
    target.mGvImages = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.lv_loan_record, "field 'mLvLoanRecord'");
    target.mLvLoanRecord = (ListView) view;
    view = finder.findRequiredView(source, R.id.lv_audit_record, "field 'mLvAuditRecord'");
    target.mLvAuditRecord = (ListView) view;
    view = finder.findRequiredView(source, R.id.sv_main, "field 'mSvMain'");
    target.mSvMain = (ReboundScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce'");
    target.mTvIntroduce = (TextView) view;
  }

  /**
   * Drops every reference that inject set, so the target no longer holds its views.
   */
  public static void reset(com.elrirel.luxury.market.activity.ProjectDetailActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mLvRecord = null;
    target.mGvImages = null;
    target.mLvLoanRecord = null;
    target.mLvAuditRecord = null;
    target.mSvMain = null;
    target.mTvIntroduce = null;
  }
}
