/*
 * City list adapter built on NameListAdapter. bind puts the same CityBean into both holder fields
 * and returns getCityName() as the row's text.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.View;

import com.elrirel.luxury.market.bean.CityBean;

/**
 * 城市列表 adapter（选择城市侧滑栏的第二级）。
 * 行 view 的 tag 是 ViewHolder，city 与 cityBean 指向同一个 CityBean（各页面读的名字不同）。
 */
public class CityAdapter extends NameListAdapter<CityBean, CityAdapter.ViewHolder> {

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected String bind(ViewHolder holder, CityBean item) {
        // Both fields are set on every bind, so a recycled holder never keeps a previous city in
        // either one.
        holder.city = item;
        holder.cityBean = item;
        return item.getCityName();
    }

    public static class ViewHolder extends NameHolder {
        public CityBean city;
        public CityBean cityBean;

        ViewHolder(View view) {
            super(view);
        }
    }
}
