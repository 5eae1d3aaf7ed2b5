/*
 * Grid adapter for guarantee items. setData stores the list by reference and calls
 * notifyDataSetChanged. getView inflates item_second_hand_guarantee only when no recycled cell is
 * given and keeps the icon and name views in a ViewHolder on the view's tag. It then sets the name
 * and asks GlideUtil to load the icon from BaseValue.baseUrl followed by the item's photoUrl.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.SecondHandGuaranteeBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.GlideUtil;

import java.util.List;

/**
 * 二手车详情：服务保障宫格 adapter，每格显示保障图标和名称。
 */
public class SecondHandGuaranteeAdapter extends BaseAdapter {
    private Context context;
    private List<SecondHandGuaranteeBean> guarantees;

    public SecondHandGuaranteeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SecondHandGuaranteeBean> guarantees) {
        this.guarantees = guarantees;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is null until setData is called, so the grid shows no cells instead of failing.
        return guarantees != null ? guarantees.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return guarantees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_second_hand_guarantee, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is looked up again on each call because a reused cell may have held a different
        // position. The name and the icon load are set every time so the cell matches the current
        // item.
        SecondHandGuaranteeBean guarantee = guarantees.get(position);
        holder.tvGuaranteeName.setText(guarantee.getGuaranteeName());
        // 图标是相对路径，拼在 baseUrl 后加载
        GlideUtil.loadImage(context, holder.ivGuaranteeIcon, BaseValue.baseUrl + guarantee.getPhotoUrl());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivGuaranteeIcon;
        TextView tvGuaranteeName;

        ViewHolder(View view) {
            ivGuaranteeIcon = (ImageView) view.findViewById(R.id.iv_guarantee_icon);
            tvGuaranteeName = (TextView) view.findViewById(R.id.tv_guarantee_name);
        }
    }
}
