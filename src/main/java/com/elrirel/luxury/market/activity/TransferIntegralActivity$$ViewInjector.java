/*
 * Binds TransferIntegralActivity's header bar, back control, title, quantity field, payment
 * password field, confirm button and tip text to its fields; reset clears those seven fields. Each
 * id is fetched through findRequiredView with a description naming the target field, so a layout
 * lacking one of these ids is reported against that field. The casts assume EditText for the two
 * input fields and Button for confirm.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class TransferIntegralActivity$$ViewInjector {
  /**
   * Each view is found on its own inside source, so the order of the lookups does not affect the
   * result.
   */
  public static void inject(ButterKnife.Finder finder, final TransferIntegralActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_transfer_quantity, "field 'mEtTransferQuantity'");
    target.mEtTransferQuantity = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_pay_password, "field 'mEtPayPassword'");
    target.mEtPayPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_transfer_tip, "field 'mTvTransferTip'");
    target.mTvTransferTip = (TextView) view;
  }

  /**
   * Nulls exactly the seven fields that inject set, leaving the activity with no view references.
   */
  public static void reset(TransferIntegralActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mEtTransferQuantity = null;
    target.mEtPayPassword = null;
    target.mBtnConfirm = null;
    target.mTvTransferTip = null;
  }
}
