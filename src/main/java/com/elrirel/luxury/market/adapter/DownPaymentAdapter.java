/*
 * Lists down-payment ratio options, each row a single text cell that shows a CarComputesBean ratio
 * as a percentage. Callers push data through setItems and the highlight through
 * setSelectedPosition, and both call notifyDataSetChanged so the list redraws. getView reuses rows
 * through a ViewHolder that ButterKnife fills and that also keeps the bean it last showed.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CarComputesBean;

import java.math.BigDecimal;
import java.util.List;

public class DownPaymentAdapter extends BaseAdapter {

    private Context context;

    private List<CarComputesBean> items;
    /**
     * Defaults to 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public DownPaymentAdapter(Context context) {

        this.context = context;
    }

    public void setItems(List<CarComputesBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Returns null and getItemId returns 0, so a row's bean can be reached only through its
     * ViewHolder's bean field.
     */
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_down_payment,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CarComputesBean bean = items.get(position);

        // A null or empty ratio leaves the cell blank; a non-numeric string would make
        // Double.parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(bean.getScaleOne())) {
            // The ratio is stored as a fraction string. For example, "0.5" parses to 0.5, times
            // 100 gives 50, and dropping trailing zeros gives "50%".
            String scaleOne = BigDecimal.valueOf(Double.parseDouble(bean.getScaleOne()))
                    .multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString();
            holder.mTvContent.setText(scaleOne + "%");
        } else {
            holder.mTvContent.setText("");
        }

        // Both branches are needed because a recycled cell may still carry the selected state of
        // its earlier row.
        if (selectedPosition == position) {
            holder.mTvContent.setSelected(true);
        } else {
            holder.mTvContent.setSelected(false);
        }
        // Reassigned on every bind, so the holder always refers to the bean of the row now
        // displayed.
        holder.bean = bean;
        return convertView;
    }

    public static class ViewHolder {

        public CarComputesBean bean;
        @InjectView(R.id.tv_content) TextView mTvContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
