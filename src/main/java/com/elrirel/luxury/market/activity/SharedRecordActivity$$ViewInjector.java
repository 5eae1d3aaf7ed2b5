/*
 * Binds the five view fields of SharedRecordActivity to views by layout id through the ButterKnife
 * finder, casting each to its field type; reset sets the same fields back to null.
 * findRequiredView stops the binding, naming the field, if an id is absent from the layout.
 */
package com.elrirel.luxury.market.activity;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SharedRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SharedRecordActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mMenuName = (TextView) finder.findRequiredView(source, R.id.tv_menu_name2, "field 'mMenuName'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mGridImg = (GridView) finder.findRequiredView(source, R.id.image_grid, "field 'mGridImg'");
  }

  public static void reset(SharedRecordActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mMenuName = null;
    target.mLlTopTitle = null;
    target.mGridImg = null;
  }
}
