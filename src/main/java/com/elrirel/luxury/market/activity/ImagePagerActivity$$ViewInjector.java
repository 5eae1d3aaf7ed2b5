/*
 * Binds the view fields of ImagePagerActivity to layout ids and clears them again. The id
 * `tv_menu_name` from the shared top bar is bound to `mTvDelete`, so that menu text acts as the
 * delete button here. `reset` nulls the same eight fields that `inject` assigns.
 */
package com.elrirel.luxury.market.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.HackyViewPager;

public class ImagePagerActivity$$ViewInjector {
  /**
   * Each `findRequiredView` fails if its id is missing under `source`. The quoted name only labels
   * that error, so the layout must contain all eight ids.
   */
  public static void inject(ButterKnife.Finder finder, final ImagePagerActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mPager = (HackyViewPager) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mIndicator = (TextView) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mTvDelete = (TextView) finder.findRequiredView(source, R.id.tv_menu_name, "field 'mTvDelete'");
    target.mIvSearchIcon = (ImageView) finder.findRequiredView(source, R.id.iv_search_icon, "field 'mIvSearchIcon'");
    target.mIvMenuIcon = (ImageView) finder.findRequiredView(source, R.id.iv_menu_icon, "field 'mIvMenuIcon'");
  }

  /**
   * Call only after `inject`; it leaves the activity holding no view references.
   */
  public static void reset(ImagePagerActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mPager = null;
    target.mIndicator = null;
    target.mTvDelete = null;
    target.mIvSearchIcon = null;
    target.mIvMenuIcon = null;
  }
}
