/*
 * Looks up the seven views of an address row by id and stores them in an
 * AddressManagementAdapter.ViewHolder: the contact, phone and address texts, the default-check
 * image, and the delete, edit and default-address click areas. Each lookup goes through
 * ButterKnife's required-view search, which fails with the quoted field name if the layout lacks
 * that id. reset sets all seven fields back to null.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class AddressManagementAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddressManagementAdapter.ViewHolder target, Object source) {
    target.tvContacts = (TextView) finder.findRequiredView(source, R.id.tv_contacts, "field 'tvContacts'");
    target.mTvTel = (TextView) finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.tvShippingAddress = (TextView) finder.findRequiredView(source, R.id.tv_shipping_address, "field 'tvShippingAddress'");
    target.ivCheck = (ImageView) finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.LlDelete = (LinearLayout) finder.findRequiredView(source, R.id.ll_delete, "field 'LlDelete'");
    target.LlEdit = (LinearLayout) finder.findRequiredView(source, R.id.ll_edit, "field 'LlEdit'");
    target.llDefaultAddress = (LinearLayout) finder.findRequiredView(source, R.id.ll_default_address, "field 'llDefaultAddress'");
  }

  public static void reset(AddressManagementAdapter.ViewHolder target) {
    target.tvContacts = null;
    target.mTvTel = null;
    target.tvShippingAddress = null;
    target.ivCheck = null;
    target.LlDelete = null;
    target.LlEdit = null;
    target.llDefaultAddress = null;
  }
}
