/*
 * Fills the five view fields of an AddressManagementActivity from a layout source by id in inject,
 * and sets them all back to null in reset. The fields cannot be used before inject or after reset.
 */
package com.elrirel.luxury.market.ui.mine;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class AddressManagementActivity$$ViewInjector {
  /**
   * findRequiredView gets a label naming each field, so a missing id can be reported by field
   * name.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.AddressManagementActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.lvAddress = (ListView) finder.findRequiredView(source, R.id.lv_address, "field 'lvAddress'");
    target.btnAddAddress = (Button) finder.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress'");
  }

  public static void reset(com.elrirel.luxury.market.ui.mine.AddressManagementActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.lvAddress = null;
    target.btnAddAddress = null;
  }
}
