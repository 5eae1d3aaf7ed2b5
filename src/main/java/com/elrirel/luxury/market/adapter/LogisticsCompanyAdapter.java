/*
 * Lists logistics companies by name and marks the selected one. The constructor's list is held by
 * reference and read on each getView call. setSelectedPosition moves the marker and redraws. Each
 * row's holder also carries the name and id of the company it last showed, so the row's tag
 * identifies that company.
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
import com.elrirel.luxury.market.bean.LogisticsCompanyBean;

import java.util.List;

public class LogisticsCompanyAdapter extends BaseAdapter {

    private Context context;
    private List<LogisticsCompanyBean> companies;
    /**
     * Defaults to 0, so the first company is marked until setSelectedPosition is called.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public LogisticsCompanyAdapter(Context context, List<LogisticsCompanyBean> companies) {
        this.context = context;
        this.companies = companies;
    }

    @Override
    public int getCount() {
        return companies != null ? companies.size() : 0;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_calculation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogisticsCompanyBean logisticsCompanyBean = companies.get(position);
        holder.mTvContent.setText(logisticsCompanyBean.getLogisticsName());
        // The marker is cleared on every other row because a recycled row may still show it from
        // an earlier position.
        if(selectedPosition == position){
            holder.mIvSelected.setVisibility(View.VISIBLE);
        }else{
            holder.mIvSelected.setVisibility(View.GONE);
        }
        // Set on every bind so the holder's data matches the bean at the current position rather
        // than the row's previous one.
        holder.logisticsName = logisticsCompanyBean.getLogisticsName();
        holder.logisticsCompanyId = logisticsCompanyBean.getLogisticsCompanyId();
        return convertView;
    }

    public static class ViewHolder {
        public String logisticsName;
        public String logisticsCompanyId;
        @InjectView(R.id.tv_content)
        TextView mTvContent;
        @InjectView(R.id.iv_selected)
        ImageView mIvSelected;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
