/*
 * Binds the daily red-packet fragment's six view fields to the views in its layout, and clears
 * those fields again. inject looks up each view in source through the finder by resource id, casts
 * it to the field's declared type and assigns it to the target. reset nulls the same six fields so
 * the fragment stops holding the views. The quoted string names the field for the finder's error
 * when a required view is absent.
 */
package com.elrirel.luxury.market.ui.marketActivities;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class DailyRedpacketFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.marketActivities.DailyRedpacketFragment target, Object source) {
    target.rpMessage = (TextView) finder.findRequiredView(source, R.id.rp_message, "field 'rpMessage'");
    target.rdepacketMoney = (TextView) finder.findRequiredView(source, R.id.rdepacket_money, "field 'rdepacketMoney'");
    target.invite = (ImageView) finder.findRequiredView(source, R.id.invite, "field 'invite'");
    target.dailyRedpacket1 = (TextView) finder.findRequiredView(source, R.id.tv_daily_redpacket1, "field 'dailyRedpacket1'");
    // Field numbers and id numbers differ here: dailyRedpacket2 takes tv_daily_redpacket3, and
    // dailyRedpacket3 takes tv_daily_redpacket5.
    target.dailyRedpacket2 = (TextView) finder.findRequiredView(source, R.id.tv_daily_redpacket3, "field 'dailyRedpacket2'");
    target.dailyRedpacket3 = (TextView) finder.findRequiredView(source, R.id.tv_daily_redpacket5, "field 'dailyRedpacket3'");
  }

  public static void reset(com.elrirel.luxury.market.ui.marketActivities.DailyRedpacketFragment target) {
    target.rpMessage = null;
    target.rdepacketMoney = null;
    target.invite = null;
    target.dailyRedpacket1 = null;
    target.dailyRedpacket2 = null;
    target.dailyRedpacket3 = null;
  }
}
