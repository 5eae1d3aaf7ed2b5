/*
 * Shows a list of IntegralRecordBean entries, one row each with trade type, date and sum, plus a
 * divider image under every row but the last. getCount stores the list size in count, and getView
 * compares the position with it to hide the divider, so getView depends on getCount having run
 * with the current list.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.IntegralRecordBean;

import java.util.ArrayList;

public class IntegralRecordAdapter extends BaseAdapter {

    private ArrayList<IntegralRecordBean> records;
    private Context context;

    /**
     * Size cached by getCount; keeps its earlier value when the list is null.
     */
    private int count;

    @Override
    public int getCount() {
        if (records != null) {
            count = records.size();
            return count;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        IntegralRecordBean record = records.get(position);
        viewHolder.mTvTradeType.setText(record.getTradeType());
        viewHolder.mTvTradeDate.setText(record.getTradeDate());
        viewHolder.mTvTradeSum.setText(record.getTradeSum());
        // Both branches set visibility because rows are recycled: with 3 records count is 3, so
        // only position 2 hides the divider.
        if (position == count - 1) {
            viewHolder.mIvSplit.setVisibility(View.GONE);
        } else {
            viewHolder.mIvSplit.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_trade_type)
        TextView mTvTradeType;
        @InjectView(R.id.tv_trade_date)
        TextView mTvTradeDate;
        @InjectView(R.id.tv_trade_sum)
        TextView mTvTradeSum;
        @InjectView(R.id.iv_split)
        ImageView mIvSplit;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
