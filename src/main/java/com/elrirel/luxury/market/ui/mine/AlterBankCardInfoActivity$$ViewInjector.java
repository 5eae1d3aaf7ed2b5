/*
 * Binds the bank-card edit screen's widgets to the activity's fields, then unbinds them. inject
 * fetches each view from source by its layout ID, casts it to the field's widget type and stores
 * it on target. findRequiredView fails when an ID is missing, and its quoted text names the field
 * in that error. reset sets every field that inject filled back to null.
 */
package com.elrirel.luxury.market.ui.mine;

import android.support.v4.widget.DrawerLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class AlterBankCardInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.AlterBankCardInfoActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvEdit = (TextView) finder.findRequiredView(source, R.id.tv_menu_name2, "field 'tvEdit'");
    target.etReceiveNo = (EditText) finder.findRequiredView(source, R.id.et_receive_no, "field 'etReceiveNo'");
    target.etReceiver = (EditText) finder.findRequiredView(source, R.id.et_receiver, "field 'etReceiver'");
    target.tvAccountBank = (TextView) finder.findRequiredView(source, R.id.tv_account_bank, "field 'tvAccountBank'");
    target.tvProvince = (TextView) finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvCity = (TextView) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.etAccountBranchBank = (EditText) finder.findRequiredView(source, R.id.et_account_branch_bank, "field 'etAccountBranchBank'");
    target.mDlSelectCity = (DrawerLayout) finder.findRequiredView(source, R.id.dl_select_city, "field 'mDlSelectCity'");
    target.rlProvince = (RelativeLayout) finder.findRequiredView(source, R.id.rl_province, "field 'rlProvince'");
    target.rlCity = (RelativeLayout) finder.findRequiredView(source, R.id.rl_city, "field 'rlCity'");
    target.mLvCity = (ListView) finder.findRequiredView(source, R.id.lv_city, "field 'mLvCity'");
    target.mLvProvince = (ListView) finder.findRequiredView(source, R.id.lv_Province, "field 'mLvProvince'");
    target.mLvBank = (ListView) finder.findRequiredView(source, R.id.lv_bank, "field 'mLvBank'");
    target.rlAccountBank = (RelativeLayout) finder.findRequiredView(source, R.id.rl_account_bank, "field 'rlAccountBank'");
    // The screen's save button is found under the btn_withdraw ID. The activity's onClick
    // dispatches on that same ID.
    target.btnAddCard = (Button) finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnAddCard'");
    target.ivArrow1 = (ImageView) finder.findRequiredView(source, R.id.iv_arrow1, "field 'ivArrow1'");
    target.ivArrow2 = (ImageView) finder.findRequiredView(source, R.id.iv_arrow2, "field 'ivArrow2'");
    target.ivArrow3 = (ImageView) finder.findRequiredView(source, R.id.iv_arrow3, "field 'ivArrow3'");
    target.mTvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
  }

  /**
   * Once this has run, any later use of these fields by the activity would meet null views.
   */
  public static void reset(com.elrirel.luxury.market.ui.mine.AlterBankCardInfoActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.tvEdit = null;
    target.etReceiveNo = null;
    target.etReceiver = null;
    target.tvAccountBank = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.etAccountBranchBank = null;
    target.mDlSelectCity = null;
    target.rlProvince = null;
    target.rlCity = null;
    target.mLvCity = null;
    target.mLvProvince = null;
    target.mLvBank = null;
    target.rlAccountBank = null;
    target.btnAddCard = null;
    target.ivArrow1 = null;
    target.ivArrow2 = null;
    target.ivArrow3 = null;
    target.mTvRemark = null;
  }
}
