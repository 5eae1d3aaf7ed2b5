/*
 * Binds the views of the recovery form to its activity's fields and clears them again. inject
 * looks up each of thirteen layout ids in the given source through the finder, casts each view to
 * its field's widget type and stores it on the target. reset sets the same thirteen fields back to
 * null. inject must run after the layout holding these ids exists.
 */
package com.elrirel.luxury.market.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class FindAuthenticationActivity$$ViewInjector {
  /**
   * Each lookup passes a description naming the target field, which findRequiredView uses in the
   * exception it raises when the id is absent. A missing view therefore stops injection at that
   * field, and a view of another widget type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final FindAuthenticationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_id_cards, "field 'mEtIdCards'");
    target.mEtIdCards = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_select_img, "field 'mLlSelectImg'");
    target.mLlSelectImg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_new_phone, "field 'mEtNewPhone'");
    target.mEtNewPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_message_code, "field 'mEtMessageCode'");
    target.mEtMessageCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode'");
    target.mTvGetCode = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = (Button) view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_img_desc, "field 'mTvImgDesc'");
    target.mTvImgDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_id_cards, "field 'mIvIdCards'");
    target.mIvIdCards = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_img_url, "field 'mTvImgUrl'");
    target.mTvImgUrl = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
  }

  /**
   * Drops every reference set by inject, so any of these fields read afterwards is null.
   */
  public static void reset(FindAuthenticationActivity target) {
    target.mEtIdCards = null;
    target.mLlSelectImg = null;
    target.mEtNewPhone = null;
    target.mEtMessageCode = null;
    target.mTvGetCode = null;
    target.mBtnSubmit = null;
    target.mIvImg = null;
    target.mTvImgDesc = null;
    target.mIvIdCards = null;
    target.mTvImgUrl = null;
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
  }
}
