/*
 * Shows a fixed array of labels as selectable rows, with one position highlighted.
 * setSelectedPosition moves the highlight and redraws. getView binds each label into a reused
 * holder and, for four known labels, also stores a numeric range on the holder. Code that reads a
 * row's tag can therefore get both the label and its bounds.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;

public class ItemAdapter extends BaseAdapter {

    private Context context;

    private String[] items;

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public ItemAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filtrate_dialog, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name = items[position];
        holder.mTvItemName.setText(items[position]);
        // Exactly one row is selected when selectedPosition falls inside the array; a value
        // outside it leaves every row unselected.
        if (selectedPosition == position) {
            holder.mLlSelected.setSelected(true);
        } else {
            holder.mLlSelected.setSelected(false);
        }
        // For example, the label "50-70万" sets minValue 500000 and maxValue 700000, while "100万以上"
        // sets maxValue 0. A label that matches none of the four keeps whatever values the
        // recycled holder held before.
        if ("30-50万".equals(holder.name)) {
            holder.minValue = 300000;
            holder.maxValue = 500000;
        } else if ("50-70万".equals(holder.name)) {
            holder.minValue = 500000;
            holder.maxValue = 700000;
        } else if ("70-100万".equals(holder.name)) {
            holder.minValue = 700000;
            holder.maxValue = 1000000;
        } else if ("100万以上".equals(holder.name)) {
            holder.minValue = 1000000;
            holder.maxValue = 0;
        }
        return convertView;
    }

    public static class ViewHolder {
        public String name;
        public int minValue;
        public int maxValue;
        @InjectView(R.id.tv_item_name)
        TextView mTvItemName;
        @InjectView(R.id.ll_selected)
        LinearLayout mLlSelected;
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
