/*
 * Binds the recharge screen's eight annotated view fields to views found by id in a source, and
 * clears them again. inject has to run before the activity touches any of those fields, and reset
 * undoes it. Each lookup goes through ButterKnife.Finder, so a view missing from the layout fails
 * right at injection.
 */
package com.elrirel.luxury.market.ui.mine;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class AccountRechargeActivity$$ViewInjector {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted field name is used
   * in that error message.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.AccountRechargeActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mEtPrice = (EditText) finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'");
    target.mBtnConfirm = (Button) finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mIvType = (ImageView) finder.findRequiredView(source, R.id.iv_type, "field 'mIvType'");
    target.mTvTypeName = (TextView) finder.findRequiredView(source, R.id.tv_type_name, "field 'mTvTypeName'");
    target.mRlPaymentWay = (RelativeLayout) finder.findRequiredView(source, R.id.rl_payment_way, "field 'mRlPaymentWay'");
  }

  /**
   * Sets every field inject assigned back to null, which drops the activity's references to those
   * views.
   */
  public static void reset(com.elrirel.luxury.market.ui.mine.AccountRechargeActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mEtPrice = null;
    target.mBtnConfirm = null;
    target.mIvType = null;
    target.mTvTypeName = null;
    target.mRlPaymentWay = null;
  }
}
