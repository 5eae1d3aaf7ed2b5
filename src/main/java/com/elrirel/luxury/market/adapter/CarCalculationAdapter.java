/*
 * Lists calculation options with a name on each row and a check image marking one choice. Until
 * setSelectedPosition is called, the mark follows each bean's default flag; after that it follows
 * the chosen position only. Each holder keeps the row's name, price and scale strings for code
 * that reads the row view's tag. setCalculations only stores the list, and the rows show it on the
 * next redraw.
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
import com.elrirel.luxury.market.bean.CarComputesSecondBean;

import java.util.List;

public class CarCalculationAdapter extends BaseAdapter {
    private Context context;
    private List<CarComputesSecondBean> calculations;
    /**
     * -1 means no choice has been made yet, which makes getView fall back to the beans' default
     * flags.
     */
    private int selectedPosition = -1;

    public CarCalculationAdapter(Context context) {
        this.context = context;
    }

    public void setCalculations(List<CarComputesSecondBean> calculations) {
        this.calculations = calculations;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return calculations != null ? calculations.size() : 0;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_car_calculation, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CarComputesSecondBean bean = calculations.get(i);
        holder.mTvContent.setText(bean.getCarComputeTwoName());

        // Example: with the position at -1 and beans flagged 0, 1, 0, only row 1 shows the mark;
        // after setSelectedPosition(2), only row 2 shows it, whatever the flags say.
        if (selectedPosition == -1) {
            // Only a flag of exactly 1 counts as default; any other value hides the mark.
            if (bean.getIsDefault() == 1) {
                holder.mIvSelected.setVisibility(View.VISIBLE);
            } else {
                // Every branch sets the visibility explicitly, because a recycled row may still
                // show the mark from an earlier row.
                holder.mIvSelected.setVisibility(View.GONE);
            }
        } else {
            if (selectedPosition == i) {
                holder.mIvSelected.setVisibility(View.VISIBLE);
            } else {
                holder.mIvSelected.setVisibility(View.GONE);
            }
        }
        holder.name = bean.getCarComputeTwoName();
        holder.price = bean.getCarComputeTwoPrice();
        holder.scale = bean.getScaleTwo();

        return view;
    }

    public static class ViewHolder {
        @InjectView(R.id.tv_content)
        TextView mTvContent;
        @InjectView(R.id.iv_selected)
        ImageView mIvSelected;

        public String name;
        public String price;
        public String scale;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
