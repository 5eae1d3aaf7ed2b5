/*
 * Shared base for adapters that show one name per row. Subclasses supply a holder type through
 * newHolder and turn each item into display text through bind. This class handles list storage,
 * counting and view recycling. setData stores the list and triggers a refresh. getView inflates
 * item_area for new rows and keeps the holder as the row's tag, or casts the tag back to H on
 * reuse. It then calls bind, so the holder carries the current item's data before the name is
 * shown.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrirel.luxury.market.R;

import java.util.List;

/**
 * 侧滑栏里名称列表（省份、城市、区县、银行）adapter 的共同部分：每行是 item_area 的 tv_name，
 * 行的 ViewHolder 存在行 view 的 tag 里，点击时从中读该行的数据。
 */
public abstract class NameListAdapter<T, H extends NameListAdapter.NameHolder> extends BaseAdapter {
    private final Context context;
    private List<T> items;

    public NameListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area, null);
            holder = newHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast is unchecked. It holds because every row inflated here gets its holder from
            // newHolder.
            holder = (H) convertView.getTag();
        }
        holder.tvName.setText(bind(holder, items.get(position)));
        return convertView;
    }

    protected abstract H newHolder(View view);

    /**
     * 把该行的数据存进 holder，返回该行显示的名称
     */
    protected abstract String bind(H holder, T item);

    public static class NameHolder {
        TextView tvName;

        NameHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
