/*
 * Binds the about screen's views: inject looks up each view by its resource id in source and casts
 * it into the matching field of the activity, and reset sets the same fields back to null.
 */
package com.elrirel.luxury.market.ui.setting;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class AboutLuxuryMarketActivity$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is missing from source. So every
   * id listed here must exist in the layout the activity inflates, and each cast must match the
   * view type declared there.
   */
  public static void inject(ButterKnife.Finder finder, final AboutLuxuryMarketActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.rlUpdate = (RelativeLayout) finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate'");
    target.rlFunction = (RelativeLayout) finder.findRequiredView(source, R.id.rl_function, "field 'rlFunction'");
    target.rlHelp = (RelativeLayout) finder.findRequiredView(source, R.id.rl_help, "field 'rlHelp'");
    target.rlClause = (RelativeLayout) finder.findRequiredView(source, R.id.rl_clause, "field 'rlClause'");
    target.rlNotification = (RelativeLayout) finder.findRequiredView(source, R.id.rl_notification, "field 'rlNotification'");
    target.mTvVersion = (TextView) finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvNewVersion = (TextView) finder.findRequiredView(source, R.id.tv_new_version, "field 'mTvNewVersion'");
    target.mTvVersionNo = (TextView) finder.findRequiredView(source, R.id.tv_version_no, "field 'mTvVersionNo'");
  }

  /**
   * Clears the same eleven fields that inject fills, so the activity holds no views after this
   * runs. A field added to inject should also be added here.
   */
  public static void reset(AboutLuxuryMarketActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.rlUpdate = null;
    target.rlFunction = null;
    target.rlHelp = null;
    target.rlClause = null;
    target.rlNotification = null;
    target.mTvVersion = null;
    target.mTvNewVersion = null;
    target.mTvVersionNo = null;
  }
}
