/*
 * Binds CropImageActivity's five view fields to their layout views through the ButterKnife Finder,
 * and reset nulls them again. Each lookup is required, so a missing id ends injection with an
 * error naming the field, never with a null field.
 */
package com.elrirel.luxury.market.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.sdk.widgets.cropimageview.CropImageView;
import com.elrirel.luxury.market.R;

public class CropImageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.CropImageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_clip_image, "field 'mCropImageView'");
    target.mCropImageView = (CropImageView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    // The view with id tv_menu_name fills mTvSave; the id and the field name differ, and the
    // activity's onClick matches on the id.
    view = finder.findRequiredView(source, R.id.tv_menu_name, "field 'mTvSave'");
    target.mTvSave = (TextView) view;
  }

  public static void reset(com.elrirel.luxury.market.ui.mine.CropImageActivity target) {
    target.mCropImageView = null;
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
  }
}
