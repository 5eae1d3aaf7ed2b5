/*
 * Copies each view the activity needs out of a layout source into the matching fields of an
 * AddBankCardActivity, and clears those fields again in reset. inject must run before any code
 * touches the fields. reset undoes it field by field in the same order.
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

public class AddBankCardActivity$$ViewInjector {
  /**
   * Each lookup passes findRequiredView a label naming the target field, so a failed binding can
   * be reported by field name when the id is absent from the source. The cast then gives the
   * widget type the activity expects.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.AddBankCardActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.etReceiveNo = (EditText) finder.findRequiredView(source, R.id.et_receive_no, "field 'etReceiveNo'");
    target.tvReceiver = (TextView) finder.findRequiredView(source, R.id.tv_receiver, "field 'tvReceiver'");
    target.tvAccountBank = (TextView) finder.findRequiredView(source, R.id.tv_account_bank, "field 'tvAccountBank'");
    target.tvProvince = (TextView) finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvCity = (TextView) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.etAccountBranchBank = (EditText) finder.findRequiredView(source, R.id.et_account_branch_bank, "field 'etAccountBranchBank'");
    target.mDlSelectCity = (DrawerLayout) finder.findRequiredView(source, R.id.dl_select_city, "field 'mDlSelectCity'");
    target.rlProvince = (RelativeLayout) finder.findRequiredView(source, R.id.rl_province, "field 'rlProvince'");
    target.rlCity = (RelativeLayout) finder.findRequiredView(source, R.id.rl_city, "field 'rlCity'");
    target.mLvCity = (ListView) finder.findRequiredView(source, R.id.lv_city, "field 'mLvCity'");
    target.mLvProvince = (ListView) finder.findRequiredView(source, R.id.lv_Province, "field 'mLvProvince'");
    target.mLvbank = (ListView) finder.findRequiredView(source, R.id.lv_bank, "field 'mLvbank'");
    target.rlAccountBank = (RelativeLayout) finder.findRequiredView(source, R.id.rl_account_bank, "field 'rlAccountBank'");
    // The button field is bound to the btn_withdraw id, the same id the activity's click handler
    // switches on for the submit action.
    target.btnAddCard = (Button) finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnAddCard'");
    target.ivSelect = (ImageView) finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
  }

  /**
   * Sets every field that inject filled back to null, which drops the activity's references to the
   * views. After this the fields cannot be used until inject runs again.
   */
  public static void reset(com.elrirel.luxury.market.ui.mine.AddBankCardActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.etReceiveNo = null;
    target.tvReceiver = null;
    target.tvAccountBank = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.etAccountBranchBank = null;
    target.mDlSelectCity = null;
    target.rlProvince = null;
    target.rlCity = null;
    target.mLvCity = null;
    target.mLvProvince = null;
    target.mLvbank = null;
    target.rlAccountBank = null;
    target.btnAddCard = null;
    target.ivSelect = null;
  }
}
