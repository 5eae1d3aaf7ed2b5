/*
 * Binds the car image and name views into CarSelectView: inject finds each by id on the source,
 * fails with the quoted field name if one is missing, and casts it into its field; reset sets both
 * fields to null.
 */
package com.elrirel.luxury.market.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CarSelectView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarSelectView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'mTvCarName'");
    target.mTvCarName = (TextView) view;
  }

  public static void reset(CarSelectView target) {
    target.mIvImage = null;
    target.mTvCarName = null;
  }
}
