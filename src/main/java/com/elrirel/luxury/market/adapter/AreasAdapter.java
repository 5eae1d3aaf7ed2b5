/*
 * District list adapter built on NameListAdapter. bind stores the AreaBean in the row's ViewHolder
 * and returns getDistrictName() as the row's name, so a click handler can read the district back
 * from the row's tag.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.View;

import com.elrirel.luxury.market.bean.AreaBean;

/**
 * 区县列表 adapter（选择地址侧滑栏的第三级），行 view 的 tag 是 ViewHolder，areaBean 为该行的区县。
 */
public class AreasAdapter extends NameListAdapter<AreaBean, AreasAdapter.ViewHolder> {

    public AreasAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected String bind(ViewHolder holder, AreaBean item) {
        holder.areaBean = item;
        return item.getDistrictName();
    }

    public static class ViewHolder extends NameHolder {
        public AreaBean areaBean;

        ViewHolder(View view) {
            super(view);
        }
    }
}
