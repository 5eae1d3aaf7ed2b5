/*
 * Wires the six views of a snatch row into a SnatchAdapter holder: two images, the car style and
 * schedule texts, the progress bar and the action text. Each lookup is required, so a row without
 * any of these ids fails when the holder is built. Reset clears all six references.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SnatchAdapter$SnatchViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SnatchAdapter.SnatchViewHolder target, Object source) {
    target.mSnatchCar = (ImageView) finder.findRequiredView(source, R.id.iv_snatch_car, "field 'mSnatchCar'");
    target.mSnatchType = (ImageView) finder.findRequiredView(source, R.id.iv_snatch_type, "field 'mSnatchType'");
    target.mCarStyle = (TextView) finder.findRequiredView(source, R.id.tv_car_style, "field 'mCarStyle'");
    target.mSchedule = (TextView) finder.findRequiredView(source, R.id.tv_lottery_schedule, "field 'mSchedule'");
    target.mPbSnatch = (ProgressBar) finder.findRequiredView(source, R.id.pb_snatch, "field 'mPbSnatch'");
    target.mImmediately = (TextView) finder.findRequiredView(source, R.id.tv_immediately_snatch, "field 'mImmediately'");
  }

  public static void reset(SnatchAdapter.SnatchViewHolder target) {
    target.mSnatchCar = null;
    target.mSnatchType = null;
    target.mCarStyle = null;
    target.mSchedule = null;
    target.mPbSnatch = null;
    target.mImmediately = null;
  }
}
