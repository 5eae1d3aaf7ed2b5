/*
 * Binds the cost adapter's row holder field to the required tv_content view inside an inflated
 * row, and reset nulls it. A row layout without tv_content fails at inject time.
 */
package com.elrirel.luxury.market.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class UsedCarLoanView$CostExplainAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UsedCarLoanView.CostExplainAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
  }

  public static void reset(UsedCarLoanView.CostExplainAdapter.ViewHolder target) {
    target.mTvContent = null;
  }
}
