/*
 * Binds the red-packet screen's seven view fields to their layout views, and clears them again.
 * inject finds each required view in source by resource id, casts it to the field type and assigns
 * it to the activity. The fields are the back button, the title and top-title bar, the ViewPager,
 * the two tab labels and the indicator image. reset sets the same fields to null. The quoted field
 * name appears in the finder's error if a view is missing.
 */
package com.elrirel.luxury.market.ui.marketActivities;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class RedPacketActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.marketActivities.RedPacketActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.vpRedpacket = (ViewPager) finder.findRequiredView(source, R.id.vp_redpacket, "field 'vpRedpacket'");
    target.mDailyRedPacket = (TextView) finder.findRequiredView(source, R.id.tv_daily_redpacket, "field 'mDailyRedPacket'");
    target.mShareRedpacket = (TextView) finder.findRequiredView(source, R.id.tv_share_redpacket, "field 'mShareRedpacket'");
    // The indicator is an ImageView even though its id starts with tv_, so the cast is to
    // ImageView.
    target.currentline = (ImageView) finder.findRequiredView(source, R.id.tv_current_line, "field 'currentline'");
  }

  public static void reset(com.elrirel.luxury.market.ui.marketActivities.RedPacketActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.vpRedpacket = null;
    target.mDailyRedPacket = null;
    target.mShareRedpacket = null;
    target.currentline = null;
  }
}
