/*
 * Shows a list of SnatchBean items as item_snatch rows, each with the car name, a progress figure
 * and an action text. A tap on the action text is reported to the showPopupWindow listener given
 * to the constructor. getView reuses rows through a SnatchViewHolder kept in the row tag, and it
 * sets the text and the listener again on every call.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.SnatchBean;

import java.util.List;

public class SnatchAdapter extends BaseAdapter {

    /**
     * Implemented by the hosting screen. This adapter calls it with true whenever a row's action
     * text is tapped.
     */
    public interface showPopupWindow{
        void onSnatchClicked(boolean flag);
    }

    private showPopupWindow listener;
    private Context context;
    private List<SnatchBean> items;

    /**
     * Leaves all three fields null, so getCount returns 0 and no rows are built.
     */
    public SnatchAdapter() {
    }

    public SnatchAdapter(Context context, List<SnatchBean> items, showPopupWindow listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return null!=items? items.size():0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SnatchViewHolder viewHolder;
        if (null == convertView) {

            // Inflating with the parent but without attaching lets the list apply the row root's
            // layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_snatch,parent, false);
            viewHolder = new SnatchViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SnatchViewHolder) convertView.getTag();
        }

        SnatchBean bean=items.get(position);
        viewHolder.mCarStyle.setText(bean.getCarName());
        // Every row shows the same 60 in both the text and the bar, whatever the bean holds.
        viewHolder.mSchedule.setText("60%");
        viewHolder.mPbSnatch.setProgress(60);
        viewHolder.mImmediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSnatchClicked(true);
            }
        });

        return convertView;
    }

    static class SnatchViewHolder {
        @InjectView(R.id.iv_snatch_car) ImageView mSnatchCar;
        @InjectView(R.id.iv_snatch_type) ImageView mSnatchType;
        @InjectView(R.id.tv_car_style) TextView mCarStyle;
        @InjectView(R.id.tv_lottery_schedule)TextView mSchedule;
        @InjectView(R.id.pb_snatch) ProgressBar mPbSnatch;
        @InjectView(R.id.tv_immediately_snatch) TextView mImmediately;

        public SnatchViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
