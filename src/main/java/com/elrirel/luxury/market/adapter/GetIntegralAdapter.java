/*
 * Adapter for point transfer records. The list is supplied later through setData, which also
 * refreshes the view. Each row, inflated from item_get_integral and recycled through its
 * ViewHolder, shows the transferee and the transfer sum.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.GetIntegralBean;

import java.util.List;

/**
 * 获取积分页：转赠积分记录 adapter，每行显示转赠人和转赠积分数。
 */
public class GetIntegralAdapter extends BaseAdapter {
    private Context context;
    private List<GetIntegralBean> transfers;

    public GetIntegralAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference and notifies the view. Passing null empties the list, because
     * getCount treats null as zero rows.
     */
    public void setData(List<GetIntegralBean> transfers) {
        this.transfers = transfers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // transfers stays null until setData is called, so the list shows nothing before then.
        return transfers != null ? transfers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return transfers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_get_integral, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are read from transfers at draw time, so a list changed in place shows its new
        // contents only on the next redraw.
        GetIntegralBean transfer = transfers.get(position);
        holder.tvTransferee.setText(transfer.getTransferee());
        holder.tvTransferSum.setText(transfer.getTransferSum());
        return convertView;
    }

    static class ViewHolder {
        TextView tvTransferee;
        TextView tvTransferSum;

        ViewHolder(View view) {
            tvTransferee = (TextView) view.findViewById(R.id.tv_transferee);
            tvTransferSum = (TextView) view.findViewById(R.id.tv_transfer_sum);
        }
    }
}
