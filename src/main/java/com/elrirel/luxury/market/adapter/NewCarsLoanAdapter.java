/*
 * Lists CarLoanBean options as rows with one highlighted choice. The constructor takes the list
 * and a layout mode. getView shows each bean's value and remark, aligns the content by mode, and
 * selects the image of the row at selectedPosition. setSelectedPosition moves the highlight and
 * redraws.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CarLoanBean;
import com.elrirel.luxury.market.util.StringUtil;

import java.util.ArrayList;

public class NewCarsLoanAdapter extends BaseAdapter {
    private ArrayList<CarLoanBean> data;
    private Context context;
    /**
     * -1 selects no row; any value outside 0 to count-1 has the same effect.
     */
    private int selectedPosition = -1;// 选中的位置
    private int layoutMode;

    public NewCarsLoanAdapter(Context context, ArrayList<CarLoanBean> data, int layoutMode) {
        this.context = context;
        this.data = data;
        this.layoutMode = layoutMode;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so neither identifies a row;
        // the holder's key does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_cars_loan, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarLoanBean bean = data.get(position);
        // The bean's key is kept on the holder, which sits in the row's tag, so code holding the
        // row view can tell which option it shows.
        holder.key = bean.getKey();
        holder.mTvContent.setText(bean.getValue());
        // Mode 2 aligns every row left. Mode 3 cycles left, centre, right by position, so position
        // 4 gives 4 % 3 = 1 and is centred. Other modes never set gravity and keep the layout's
        // own.
        if (layoutMode == 2) {
            holder.mLlContent.setGravity(Gravity.LEFT);
        } else if (layoutMode == 3) {
            if (position % 3 == 0) {
                holder.mLlContent.setGravity(Gravity.LEFT);
            } else if (position % 3 == 1) {
                holder.mLlContent.setGravity(Gravity.CENTER);
            } else if (position % 3 == 2) {
                holder.mLlContent.setGravity(Gravity.RIGHT);
            }

        }
        // The remark is hidden when blank, so a recycled row does not show the previous option's
        // remark.
        if (StringUtil.isNotBlank(bean.getRemark())) {
            holder.mTvRemark.setVisibility(View.VISIBLE);
            holder.mTvRemark.setText(bean.getRemark());
        } else
            holder.mTvRemark.setVisibility(View.GONE);
        if (position == selectedPosition) {
            holder.mIvSelected.setSelected(true);
        } else {
            holder.mIvSelected.setSelected(false);
        }

        return convertView;
    }

    public static class ViewHolder {

        public int key;
        @InjectView(R.id.iv_selected)
        ImageView mIvSelected;

        @InjectView(R.id.tv_content)
        TextView mTvContent;

        @InjectView(R.id.ll_content)
        LinearLayout mLlContent;

        @InjectView(R.id.tv_remark)
        TextView mTvRemark;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
