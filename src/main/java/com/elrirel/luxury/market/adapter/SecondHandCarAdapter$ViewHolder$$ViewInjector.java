/*
 * Binds SecondHandCarAdapter.ViewHolder to its row layout. inject looks up six required views in
 * order (photo, title, brand date, mileage, price and location), casts each to its widget type and
 * stores it in the matching holder field. reset sets all six fields back to null. Each description
 * string names the holder field for the error raised when a required view is absent.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SecondHandCarAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SecondHandCarAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_brandDate, "field 'mTvBrandDate'");
    target.mTvBrandDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'mTvMileage'");
    target.mTvMileage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_integral_price, "field 'mTvIntegralPrice'");
    target.mTvIntegralPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = (TextView) view;
  }

  public static void reset(SecondHandCarAdapter.ViewHolder target) {
    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvBrandDate = null;
    target.mTvMileage = null;
    target.mTvIntegralPrice = null;
    target.mTvLocation = null;
  }
}
