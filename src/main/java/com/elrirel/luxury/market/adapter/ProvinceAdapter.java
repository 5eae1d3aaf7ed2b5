/*
 * Province list adapter built on NameListAdapter. newHolder makes a holder with provinceId and
 * provinceName fields, and bind copies both from the ProvinceBean before returning the name to
 * display.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.View;

import com.elrirel.luxury.market.bean.ProvinceBean;

/**
 * 省份列表 adapter（选择城市侧滑栏的第一级）。
 * 每行的 ViewHolder 存在行 view 的 tag 里，点击时从中读 provinceId 和 provinceName。
 */
public class ProvinceAdapter extends NameListAdapter<ProvinceBean, ProvinceAdapter.ViewHolder> {

    public ProvinceAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected String bind(ViewHolder holder, ProvinceBean item) {
        // Both fields are written on every bind because recycled rows reuse holders; otherwise a
        // holder would keep another province's values.
        holder.provinceId = item.getProvinceId();
        holder.provinceName = item.getProvinceName();
        return item.getProvinceName();
    }

    public static class ViewHolder extends NameHolder {
        public int provinceId;
        public String provinceName;

        ViewHolder(View view) {
            super(view);
        }
    }
}
