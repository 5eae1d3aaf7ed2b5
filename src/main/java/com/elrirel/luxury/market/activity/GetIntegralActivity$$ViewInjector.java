/*
 * Binds the points screen's eight view fields. inject resolves each one by resource id from the
 * source and casts it, including a ListView and a ReboundScrollView. reset sets the same eight
 * fields back to null. The ids used here must match the @InjectView ids on the activity's fields.
 */
package com.elrirel.luxury.market.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.ReboundScrollView;

public class GetIntegralActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking any of these ids fails binding with an error
   * that names the field. A cast fails if an id refers to a view of a different class.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.GetIntegralActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlIntegralRecharge = (LinearLayout) finder.findRequiredView(source, R.id.ll_integral_recharge, "field 'mLlIntegralRecharge'");
    target.mLlGroupPurchase = (LinearLayout) finder.findRequiredView(source, R.id.ll_group_purchase, "field 'mLlGroupPurchase'");
    target.mLlInviteFriends = (LinearLayout) finder.findRequiredView(source, R.id.ll_invite_friends, "field 'mLlInviteFriends'");
    target.mLvTransferIntegral = (ListView) finder.findRequiredView(source, R.id.lv_transfer_integral, "field 'mLvTransferIntegral'");
    target.mSvGetIntegral = (ReboundScrollView) finder.findRequiredView(source, R.id.sv_get_integral, "field 'mSvGetIntegral'");
  }

  /**
   * Clears only the references that inject filled, so calling it more than once has no further
   * effect.
   */
  public static void reset(com.elrirel.luxury.market.activity.GetIntegralActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlIntegralRecharge = null;
    target.mLlGroupPurchase = null;
    target.mLlInviteFriends = null;
    target.mLvTransferIntegral = null;
    target.mSvGetIntegral = null;
  }
}
