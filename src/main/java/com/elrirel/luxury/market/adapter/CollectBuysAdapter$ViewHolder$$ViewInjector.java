/*
 * Connects the five child views of a group-buy list row to a CollectBuysAdapter.ViewHolder. inject
 * finds each one by resource id through the ButterKnife Finder, casts it to its widget type and
 * assigns it, and reset nulls the same five fields. findRequiredView reports the quoted field name
 * when an id is missing from the row.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CollectBuysAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CollectBuysAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvSelect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_date, "field 'mTvApplyDate'");
    target.mTvApplyDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_num, "field 'mTvApplyNum'");
    target.mTvApplyNum = (TextView) view;
  }

  public static void reset(CollectBuysAdapter.ViewHolder target) {
    target.mIvSelect = null;
    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvApplyDate = null;
    target.mTvApplyNum = null;
  }
}
