/*
 * Looks up the four views of an upload-photo row by id and stores them in the UploadPhotoAdapter
 * holder: the photo type label, the required marker, the add-photo image and the example link.
 * Reset clears all four, and a missing id makes the lookup fail.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class UploadPhotoAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UploadPhotoAdapter.ViewHolder target, Object source) {
    target.mTvPhotoType = (TextView) finder.findRequiredView(source, R.id.tv_photo_type, "field 'mTvPhotoType'");
    target.mTvMust = (TextView) finder.findRequiredView(source, R.id.tv_must, "field 'mTvMust'");
    target.mIvAddPhoto = (ImageView) finder.findRequiredView(source, R.id.iv_add_photo, "field 'mIvAddPhoto'");
    target.mTvExample = (TextView) finder.findRequiredView(source, R.id.tv_example, "field 'mTvExample'");
  }

  public static void reset(UploadPhotoAdapter.ViewHolder target) {
    target.mTvPhotoType = null;
    target.mTvMust = null;
    target.mIvAddPhoto = null;
    target.mTvExample = null;
  }
}
