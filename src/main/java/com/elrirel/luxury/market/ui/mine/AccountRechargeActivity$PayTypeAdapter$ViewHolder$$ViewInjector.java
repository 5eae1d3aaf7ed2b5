/*
 * Fills a payment-type row holder's logo, name and check-mark fields from a row view by id, and
 * nulls them again in reset.
 */
package com.elrirel.luxury.market.ui.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class AccountRechargeActivity$PayTypeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.AccountRechargeActivity.PayTypeAdapter.ViewHolder target, Object source) {
    target.mIvLogo = (ImageView) finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mTvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mIvSelected = (ImageView) finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
  }

  /**
   * Clears exactly the three fields inject set, so the row views are no longer held.
   */
  public static void reset(com.elrirel.luxury.market.ui.mine.AccountRechargeActivity.PayTypeAdapter.ViewHolder target) {
    target.mIvLogo = null;
    target.mTvType = null;
    target.mIvSelected = null;
  }
}
