/*
 * Binds the six child views of a car-choice list row into a ChooseCarsAdapter.ViewHolder, and
 * clears them again. inject looks up each view by resource id in source through the ButterKnife
 * Finder, casts it to the field's widget type and stores it. reset sets the same six fields back
 * to null.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ChooseCarsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseCarsAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the row,
    // so a layout missing any of these ids breaks binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'mTvCarName'");
    target.mTvCarName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_integral_price, "field 'mTvIntegralPrice'");
    target.mTvIntegralPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_member_price, "field 'mTvMemberPrice'");
    target.mTvMemberPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_guidance_price, "field 'mTvGuidancePrice'");
    target.mTvGuidancePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
    target.mLlSelect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_market_value, "field 'mMarketValue'");
    target.mMarketValue = (LinearLayout) view;
  }

  public static void reset(ChooseCarsAdapter.ViewHolder target) {
    target.mTvCarName = null;
    target.mTvIntegralPrice = null;
    target.mTvMemberPrice = null;
    target.mTvGuidancePrice = null;
    target.mLlSelect = null;
    target.mMarketValue = null;
  }
}
