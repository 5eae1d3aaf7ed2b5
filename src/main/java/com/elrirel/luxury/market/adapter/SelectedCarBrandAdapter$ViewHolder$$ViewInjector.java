/*
 * Binds the photo, car type and car price views of a SelectedCarBrandAdapter.ViewHolder from a row
 * view through the ButterKnife finder, failing with the quoted field name if an id is missing.
 * reset sets the three fields back to null.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SelectedCarBrandAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectedCarBrandAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_car_photo, "field 'mIvCarPhoto'");
    target.mIvCarPhoto = (ImageView)view;
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'mTvCarType'");
    target.mTvCarType = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_car_price, "field 'mTvCarPrice'");
    target.mTvCarPrice = (TextView)view;
  }

  public static void reset(SelectedCarBrandAdapter.ViewHolder target) {
    target.mIvCarPhoto = null;
    target.mTvCarType = null;
    target.mTvCarPrice = null;
  }
}
