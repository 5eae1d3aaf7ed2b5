/*
 * Binds the view fields of HoldsServiceActivity to the views of a layout and clears them again.
 * `inject` looks up each id through the given ButterKnife finder in `source` and casts the view to
 * the field's widget type. `reset` sets the same eleven fields back to null.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class HoldsServiceActivity$$ViewInjector {
  /**
   * `findRequiredView` fails if the id is not found under `source`. The quoted field name is only
   * used in that error message, so a layout lacking any of these ids stops injection at that line.
   */
  public static void inject(ButterKnife.Finder finder, final HoldsServiceActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlDial = (LinearLayout) finder.findRequiredView(source, R.id.ll_dial, "field 'mLlDial'");
    target.mEtName = (EditText) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtContent = (EditText) finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mBtnSubmit = (Button) finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mLlVipDial = (LinearLayout) finder.findRequiredView(source, R.id.ll_vip_dial, "field 'mLlVipDial'");
    target.mTvHotLine = (TextView) finder.findRequiredView(source, R.id.tv_hot_line, "field 'mTvHotLine'");
    target.mTvDialing = (TextView) finder.findRequiredView(source, R.id.tv_dialing, "field 'mTvDialing'");
    target.mTvMenuName = (TextView) finder.findRequiredView(source, R.id.tv_menu_name, "field 'mTvMenuName'");
  }

  /**
   * Drops every view reference that `inject` set, so the activity no longer holds views after it
   * is reset; it must run only after `inject`.
   */
  public static void reset(HoldsServiceActivity target) {
    target.mLlBack = null;
    target.mLlTopTitle = null;
    target.mTvTitle = null;
    target.mLlDial = null;
    target.mEtName = null;
    target.mEtContent = null;
    target.mBtnSubmit = null;
    target.mLlVipDial = null;
    target.mTvHotLine = null;
    target.mTvDialing = null;
    target.mTvMenuName = null;
  }
}
