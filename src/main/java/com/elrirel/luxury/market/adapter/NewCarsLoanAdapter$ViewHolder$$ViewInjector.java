/*
 * Binds the four views of a NewCarsLoanAdapter row (selection image, content text, its container
 * and the remark) to ViewHolder fields, and reset sets them back to null. Each lookup is required,
 * so the row layout must contain all four ids.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class NewCarsLoanAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewCarsLoanAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
    target.mIvSelected = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = (TextView) view;
  }

  public static void reset(NewCarsLoanAdapter.ViewHolder target) {
    target.mIvSelected = null;
    target.mTvContent = null;
    target.mLlContent = null;
    target.mTvRemark = null;
  }
}
