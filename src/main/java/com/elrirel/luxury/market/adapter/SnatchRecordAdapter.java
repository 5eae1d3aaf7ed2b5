/*
 * Lists SnatchRecordBean entries as item_snatch_record rows showing each record's name, with a
 * share icon that opens SharedRecordActivity. Rows are recycled through a SnatchViewHolder stored
 * as the view tag. Each bind sets the name and the click listener again.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.SharedRecordActivity;
import com.elrirel.luxury.market.bean.SnatchRecordBean;

import java.util.List;

public class SnatchRecordAdapter extends BaseAdapter {

    private Context context;
    private List<SnatchRecordBean> records;

    /**
     * Takes the list first and the context second, the reverse of SnatchAdapter. A null list gives
     * zero rows.
     */
    public SnatchRecordAdapter(List<SnatchRecordBean> records,Context context) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        return null != records ? records.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Only valid for an index from 0 up to getCount() minus one, because it reads the list
        // directly.
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SnatchViewHolder viewHolder;

        if (null == convertView) {
            // Inflated with a null parent, so the layout parameters of the row's root from the XML
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_snatch_record, null);
            viewHolder = new SnatchViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SnatchViewHolder) convertView.getTag();
        }

        SnatchRecordBean bean = records.get(position);

        viewHolder.mName.setText(bean.getName());

        viewHolder.mShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no record data, so every row's icon opens the same screen.
                Intent intent = new Intent(context, SharedRecordActivity.class);
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    static class SnatchViewHolder {
        @InjectView(R.id.tv_name) TextView mName;
        @InjectView(R.id.iv_shared) ImageView mShared;

        public SnatchViewHolder(View view) {
           ButterKnife.inject(this, view);
        }
    }
}
