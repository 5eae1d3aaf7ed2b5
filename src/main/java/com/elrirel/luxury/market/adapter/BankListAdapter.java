/*
 * Bank list adapter built on NameListAdapter. bind copies the bank's id and name into the row's
 * ViewHolder and returns the name as the row's text. A tapped row therefore yields both values
 * without going back to the list.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.View;

import com.elrirel.luxury.market.bean.BankBean;

/**
 * 开户银行列表 adapter（侧滑栏里选择银行），行 view 的 tag 是 ViewHolder，存该行的 bankId 和 bankName。
 */
public class BankListAdapter extends NameListAdapter<BankBean, BankListAdapter.ViewHolder> {

    public BankListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected String bind(ViewHolder holder, BankBean item) {
        holder.bankId = item.getBankId();
        holder.bankName = item.getBankName();
        return item.getBankName();
    }

    public static class ViewHolder extends NameHolder {
        public String bankId;
        public String bankName;

        ViewHolder(View view) {
            super(view);
        }
    }
}
