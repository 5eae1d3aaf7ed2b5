/*
 * Binds an office row's views into the VehicleOfficeAdapter holder: the name, address and phone
 * texts, plus the two layouts tapped for calling and for opening the map. Every lookup is
 * required, so a missing id fails when the views are injected. Reset nulls all five fields.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class VehicleOfficeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VehicleOfficeAdapter.ViewHolder target, Object source) {
    target.mTvOfficeName = (TextView) finder.findRequiredView(source, R.id.tv_office_name, "field 'mTvOfficeName'");
    target.mTvOfficeAddress = (TextView) finder.findRequiredView(source, R.id.tv_office_address, "field 'mTvOfficeAddress'");
    target.mTvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mLlPhone = (LinearLayout) finder.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone'");
    target.mLlCheckMap = (LinearLayout) finder.findRequiredView(source, R.id.ll_check_map, "field 'mLlCheckMap'");
  }

  public static void reset(VehicleOfficeAdapter.ViewHolder target) {
    target.mTvOfficeName = null;
    target.mTvOfficeAddress = null;
    target.mTvPhone = null;
    target.mLlPhone = null;
    target.mLlCheckMap = null;
  }
}
