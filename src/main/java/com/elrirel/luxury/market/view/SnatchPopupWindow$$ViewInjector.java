/*
 * Binds the ten view fields of SnatchPopupWindow to views looked up by id in a given source, and
 * clears them again. inject walks the ids in declaration order. For each one it passes the field
 * name as the description the finder reports when a view is absent, then casts the view to the
 * field's type. reset sets every one of those fields back to null, so the popup no longer
 * references the views.
 */
package com.elrirel.luxury.market.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SnatchPopupWindow$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking any of these ids makes the finder fail rather
   * than leave a field null. A view of a different class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final SnatchPopupWindow target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shopping_num_subtract, "field 'mTvShoppingNumSubtract'");
    target.mTvShoppingNumSubtract = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shopping_num, "field 'mTvShoppingNum'");
    target.mTvShoppingNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shopping_num_add, "field 'mTvShoppingNumAdd'");
    target.mTvShoppingNumAdd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_number10, "field 'mNumber10'");
    target.mNumber10 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_number20, "field 'mNumber20'");
    target.mNumber20 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_number30, "field 'mNumber30'");
    target.mNumber30 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_number50, "field 'mNumber50'");
    target.mNumber50 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_number100, "field 'mNumber100'");
    target.mNumber100 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_integral_total, "field 'mTotalIntegral'");
    target.mTotalIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_snatch_commit, "field 'mSnatchCommit'");
    target.mSnatchCommit = (Button) view;
  }

  public static void reset(SnatchPopupWindow target) {
    target.mTvShoppingNumSubtract = null;
    target.mTvShoppingNum = null;
    target.mTvShoppingNumAdd = null;
    target.mNumber10 = null;
    target.mNumber20 = null;
    target.mNumber30 = null;
    target.mNumber50 = null;
    target.mNumber100 = null;
    target.mTotalIntegral = null;
    target.mSnatchCommit = null;
  }
}
