/*
 * Binds the six view fields of LookMoreImagesActivity, including the image grid, its scroll view
 * and the pull-to-refresh container, to views found by id in source, and clears them again. inject
 * must run once the layout has been set; reset sets every field back to null.
 */
package com.elrirel.luxury.market.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.MyGridView;
import com.elrirel.luxury.market.view.PullToRefreshLayout;
import com.elrirel.luxury.market.view.PullableScrollView;

public class LookMoreImagesActivity$$ViewInjector {
  /**
   * Each view is looked up with findRequiredView, so an absent id fails the binding with the
   * quoted field name. The casts must match the custom view classes used in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final LookMoreImagesActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mGvImages = (MyGridView) finder.findRequiredView(source, R.id.gv_images, "field 'mGvImages'");
    target.mSvPhoto = (PullableScrollView) finder.findRequiredView(source, R.id.sv_photo, "field 'mSvPhoto'");
    target.mRefreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
  }

  /**
   * Nulls each field assigned by inject so the activity drops its view references.
   */
  public static void reset(LookMoreImagesActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mGvImages = null;
    target.mSvPhoto = null;
    target.mRefreshView = null;
  }
}
