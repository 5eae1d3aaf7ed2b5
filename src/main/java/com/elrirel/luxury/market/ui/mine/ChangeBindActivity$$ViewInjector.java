/*
 * Binds the ten view fields of ChangeBindActivity to the views in its layout, and clears them
 * again. inject looks up each id through the ButterKnife Finder against the given source and casts
 * the view to the field's declared widget type. reset nulls the same fields. inject needs the
 * layout to be in place, because every lookup is required.
 */
package com.elrirel.luxury.market.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ChangeBindActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.ChangeBindActivity target, Object source) {
    View view;
    // findRequiredView takes a description naming the field, which goes into the error it raises
    // when the id is missing from the source. A missing view stops injection at that point and
    // never leaves a null field.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_phone_no, "field 'mEtPhoneNo'");
    target.mEtPhoneNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'mEtAuthCode'");
    target.mEtAuthCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_auth_code, "field 'mBtnAuthCode'");
    target.mBtnAuthCode = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_reminder, "field 'mTvReminder'");
    target.mTvReminder = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_statement, "field 'mTvStatement'");
    target.mTvStatement = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvSelect = (ImageView) view;
  }

  /**
   * Nulls every field that inject set, in the same order, so the activity no longer holds
   * references to its views.
   */
  public static void reset(com.elrirel.luxury.market.ui.mine.ChangeBindActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mEtPhoneNo = null;
    target.mEtAuthCode = null;
    target.mBtnAuthCode = null;
    target.mBtnConfirm = null;
    target.mTvReminder = null;
    target.mTvStatement = null;
    target.mIvSelect = null;
  }
}
