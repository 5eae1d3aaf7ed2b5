/*
 * Binds each view field of AddAddressActivity to the view with the matching layout id, and clears
 * those fields again. inject looks up each id through the ButterKnife Finder against the given
 * source and casts the result to the field's type. reset sets the same fourteen fields to null so
 * the activity no longer holds the views. inject must run before the activity reads any of these
 * fields.
 */
package com.elrirel.luxury.market.ui.mine;

import android.support.v4.widget.DrawerLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class AddAddressActivity$$ViewInjector {
  /**
   * The last argument names the field in the failure message that findRequiredView raises when the
   * source has no view with that id, so a layout missing any of these ids fails here rather than
   * later.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.AddAddressActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // The second menu slot of the title bar, tv_menu_name2, is bound to mTvDelete, which the
    // activity uses as its delete action.
    target.mTvDelete = (TextView) finder.findRequiredView(source, R.id.tv_menu_name2, "field 'mTvDelete'");
    target.btnSave = (Button) finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.etContacts = (EditText) finder.findRequiredView(source, R.id.et_contacts, "field 'etContacts'");
    target.etTel = (EditText) finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etAddressDetail = (EditText) finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'");
    target.mDlSelectCity = (DrawerLayout) finder.findRequiredView(source, R.id.dl_select_city, "field 'mDlSelectCity'");
    target.lvProvince = (ListView) finder.findRequiredView(source, R.id.lv_Province, "field 'lvProvince'");
    target.lvCity = (ListView) finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'");
    target.lvArea = (ListView) finder.findRequiredView(source, R.id.lv_area, "field 'lvArea'");
    target.tvArea = (TextView) finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.RlArea = (RelativeLayout) finder.findRequiredView(source, R.id.rl_area, "field 'RlArea'");
  }

  /**
   * The fields are cleared in the same set and order that inject fills them, so the two methods
   * must be kept in step when a field is added or removed.
   */
  public static void reset(com.elrirel.luxury.market.ui.mine.AddAddressActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvDelete = null;
    target.btnSave = null;
    target.etContacts = null;
    target.etTel = null;
    target.etAddressDetail = null;
    target.mDlSelectCity = null;
    target.lvProvince = null;
    target.lvCity = null;
    target.lvArea = null;
    target.tvArea = null;
    target.RlArea = null;
  }
}
