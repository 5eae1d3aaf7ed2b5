/*
 * Shows one row per SnatchRecordBean from the list passed to the constructor, binding the record's
 * name into each row. Rows are recycled through a SharedViewHolder kept as the row view's tag.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.SnatchRecordBean;

import java.util.List;

public class SharedRecordAdapter extends BaseAdapter {

    /**
     * Holds the constructor's list by reference, and a null list shows as zero rows. Changes to
     * the list appear only after notifyDataSetChanged.
     */
    private List<SnatchRecordBean> records;
    private Context context;

    public SharedRecordAdapter(List<SnatchRecordBean> records, Context context) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        return null != records ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the record at the position; an index outside the list fails as List.get does.
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SharedViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shared_record, null);
            viewHolder = new SharedViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SharedViewHolder) convertView.getTag();
        }

        SnatchRecordBean record = records.get(position);
        // Only the name is set on each bind.
        viewHolder.mName.setText(record.getName());

        return convertView;
    }

    /**
     * Row cache holding the name text and grid views, filled by ButterKnife from the row view.
     */
    static class SharedViewHolder {
        @InjectView(R.id.tv_shared_name)
        TextView mName;
        @InjectView(R.id.shared_grid)
        GridView mSharedGrid;

        public SharedViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
