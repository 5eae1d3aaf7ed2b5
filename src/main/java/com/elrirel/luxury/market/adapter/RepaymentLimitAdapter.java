/*
 * Lists repayment term options as single-choice rows. Each row is labelled with its name and
 * marked selected when its position matches selectedIndex. Callers set the list and the selection,
 * and each setter refreshes the list. Each row's holder also keeps the raw name and scale value,
 * so both can be read back from the row view.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CarComputesSecondBean;

import java.util.List;

/**
 * 首付期限
 */
public class RepaymentLimitAdapter extends BaseAdapter {
    private Context context;
    private List<CarComputesSecondBean> carComputeList;
    /**
     * An int field defaults to 0, so the first row shows as selected until setSelectedIndex is
     * called.
     */
    private int selectedIndex;

    public RepaymentLimitAdapter(Context context) {
        this.context = context;
    }

    public void setCarComputeList(List<CarComputesSecondBean> carComputeList) {
        this.carComputeList = carComputeList;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return carComputeList != null ? carComputeList.size() : 0;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_down_payment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarComputesSecondBean bean = carComputeList.get(position);
        String text = bean.getCarComputeTwoName();
        // Appends "年" only when the name lacks it: "3" shows as "3年", while "3年" stays unchanged.
        if (!text.endsWith("年")) {
            text = text + "年";
        }
        holder.mTvContent.setText(text);
        // Set on both branches so a recycled row drops the selected state of its earlier position.
        if (selectedIndex == position) {
            holder.mTvContent.setSelected(true);
        } else {
            holder.mTvContent.setSelected(false);
        }

        holder.scaleValue = bean.getScaleTwo();
        // Stores the name as it came from the bean, without the suffix added for display.
        holder.carComputeName = bean.getCarComputeTwoName();

        return convertView;
    }

    public static class ViewHolder {
        @InjectView(R.id.tv_content)
        TextView mTvContent;
        public String carComputeName;
        public String scaleValue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
