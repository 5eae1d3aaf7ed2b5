/*
 * Binds the share red-packet fragment's four view fields to their layout views, and clears them
 * again. inject finds each required view in source by id, casts it to ImageView or TextView and
 * assigns it to the fragment. reset nulls the same fields. The quoted name labels the finder's
 * error if a view is absent.
 */
package com.elrirel.luxury.market.ui.marketActivities;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ShareRedpacketFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.marketActivities.ShareRedpacketFragment target, Object source) {
    target.browse = (ImageView) finder.findRequiredView(source, R.id.browse, "field 'browse'");
    target.shareRedpacket1 = (TextView) finder.findRequiredView(source, R.id.tv_share_redpacket1, "field 'shareRedpacket1'");
    // As in the daily tab, the label numbers skip: shareRedpacket2 uses tv_share_redpacket3, and
    // shareRedpacket3 uses tv_share_redpacket5.
    target.shareRedpacket2 = (TextView) finder.findRequiredView(source, R.id.tv_share_redpacket3, "field 'shareRedpacket2'");
    target.shareRedpacket3 = (TextView) finder.findRequiredView(source, R.id.tv_share_redpacket5, "field 'shareRedpacket3'");
  }

  public static void reset(com.elrirel.luxury.market.ui.marketActivities.ShareRedpacketFragment target) {
    target.browse = null;
    target.shareRedpacket1 = null;
    target.shareRedpacket2 = null;
    target.shareRedpacket3 = null;
  }
}
