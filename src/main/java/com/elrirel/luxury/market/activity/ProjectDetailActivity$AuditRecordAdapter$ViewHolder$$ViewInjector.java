/*
 * Binds and clears the two text views of one audit-record row holder: inject finds both ids inside
 * the row view and casts them, and reset nulls them.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ProjectDetailActivity$AuditRecordAdapter$ViewHolder$$ViewInjector {
  /**
   * Both views are required, so a row layout missing either id fails here.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.ProjectDetailActivity.AuditRecordAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_audit_project, "field 'mTvAuditProject'");
    target.mTvAuditProject = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = (TextView) view;
  }

  public static void reset(com.elrirel.luxury.market.activity.ProjectDetailActivity.AuditRecordAdapter.ViewHolder target) {
    target.mTvAuditProject = null;
    target.mTvDate = null;
  }
}
