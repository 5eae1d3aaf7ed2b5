/*
 * Binds the notice list screen's title bar views and its RecyclerView into the activity's fields
 * by resource id, and reset clears them again.
 */
package com.elrirel.luxury.market.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class AboutLuxuryNotificationActivity$$ViewInjector {
  /**
   * Each id must be present in the inflated layout, or findRequiredView fails naming the field.
   * Each cast must match the declared view type.
   */
  public static void inject(ButterKnife.Finder finder, final AboutLuxuryNotificationActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.lvNotification = (RecyclerView) finder.findRequiredView(source, R.id.lv_notification, "field 'lvNotification'");
  }

  /**
   * Nulls the same four fields that inject fills.
   */
  public static void reset(AboutLuxuryNotificationActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.lvNotification = null;
  }
}
