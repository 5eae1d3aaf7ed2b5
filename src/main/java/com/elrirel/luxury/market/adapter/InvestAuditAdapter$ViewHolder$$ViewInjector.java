/*
 * Finds the audit content text, state image and date text in a source by id and assigns them to an
 * InvestAuditAdapter.ViewHolder, failing on any missing id; reset nulls the three fields again.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class InvestAuditAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvestAuditAdapter.ViewHolder target, Object source) {
    View view;
    // Each result is cast to the field's type, so the layout view must be a TextView here.
    view = finder.findRequiredView(source, R.id.tv_audit_content, "field 'mTvAuditContent'");
    target.mTvAuditContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_audit_state, "field 'mIvAuditState'");
    target.mIvAuditState = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_audit_date, "field 'mTvAuditDate'");
    target.mTvAuditDate = (TextView) view;
  }

  public static void reset(InvestAuditAdapter.ViewHolder target) {
    target.mTvAuditContent = null;
    target.mIvAuditState = null;
    target.mTvAuditDate = null;
  }
}
