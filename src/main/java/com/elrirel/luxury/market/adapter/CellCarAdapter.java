/*
 * Grid adapter that pairs a string array with a TypedArray of drawables by position. The count
 * follows names alone, and each cell is drawn from item_home with a recycled ViewHolder.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrirel.luxury.market.R;

/**
 * 卖车需准备资料的宫格 adapter：第 i 格显示 icons 第 i 个图片和 names[i]。
 */
public class CellCarAdapter extends BaseAdapter {
    private Context context;
    private String[] names;
    private TypedArray icons;

    public CellCarAdapter(Context context, String[] names, TypedArray icons) {
        this.context = context;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // A null names array gives an empty grid. icons is never consulted for the count.
        return names != null ? names.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout params on the XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(names[position]);
        // icons 比 names 短时，多出的格子不显示图片
        int iconId = position < icons.length() ? icons.getResourceId(position, 0) : 0;
        // getResourceId returns the default 0 when an entry is not a resource. The image is then
        // cleared so a recycled cell does not keep an earlier icon.
        if (iconId != 0) {
            holder.ivIcon.setImageResource(iconId);
        } else {
            holder.ivIcon.setImageDrawable(null);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View view) {
            ivIcon = (ImageView) view.findViewById(R.id.iv_item_icon);
            tvName = (TextView) view.findViewById(R.id.tv_item_name);
        }
    }
}
