/*
 * Shows cars by commodity name with a select icon whose state comes from one of two sources.
 * setCars replaces the list and setSelectMode switches the source. Each is followed by a redraw so
 * every visible row is rebound. getView keeps the bound bean on the row's holder, so a caller
 * reading the tag gets the car behind that row.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.SelectCarDetailBean;

import java.util.List;

/**
 * 豪车对比的adapter
 */
public class LuxuryContrastAdapter extends BaseAdapter {

    private Context context;

    private List<SelectCarDetailBean> cars;

    /**
     * False by default, so rows first show each car's stored selection status rather than its
     * isSelected flag.
     */
    private boolean selectMode;

    public LuxuryContrastAdapter(Context context, List<SelectCarDetailBean> cars) {
        this.context = context;
        this.cars = cars;
    }

    public void setCars(List<SelectCarDetailBean> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cars.size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_contrast, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SelectCarDetailBean selectCarDetailBean = cars.get(position);
        // Reassigned on every bind because a recycled holder would otherwise still point at the
        // car from its previous position.
        holder.car = selectCarDetailBean;
        holder.mTvCommodityName.setText(selectCarDetailBean.getCommodityName());
        // In select mode the icon follows the bean's isSelected flag; outside it, only a
        // getSeletcStatus of 1 shows the icon selected, so a status of 0 or 2 leaves it
        // unselected.
        if (selectMode) {
            if (selectCarDetailBean.isSelected()) {
                holder.mIvSelect.setSelected(true);
            } else {
                holder.mIvSelect.setSelected(false);
            }
        } else {
            if (selectCarDetailBean.getSeletcStatus() == 1) {
                holder.mIvSelect.setSelected(true);
            } else {
                holder.mIvSelect.setSelected(false);
            }
        }
        return convertView;
    }

    public static class ViewHolder {
        public SelectCarDetailBean car;

        @InjectView(R.id.rl_item)
        RelativeLayout mRlItem;
        @InjectView(R.id.iv_select)
        ImageView mIvSelect;
        @InjectView(R.id.tv_commodity_name)
        TextView mTvCommodityName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
