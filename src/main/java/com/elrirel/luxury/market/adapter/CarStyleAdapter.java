/*
 * Shows commodity styles as rows, and marks the row at the selected position with a selected text
 * state and a visible check image. setStyles and setSelectedPosition both redraw the list. Each
 * holder keeps the whole style bean, so code holding a row view can get the chosen bean from its
 * tag.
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
import com.elrirel.luxury.market.bean.CommidutyStyleBean;

import java.util.ArrayList;

public class CarStyleAdapter extends BaseAdapter {
    public CarStyleAdapter(Context context) {
        this.context = context;
    }

    private Context context;
    private ArrayList<CommidutyStyleBean> styles;
    /**
     * Starts at 0, so the first style shows as chosen until another position is set; a position
     * outside the list marks no row.
     */
    private int selectedPosition;

    public void setStyles(ArrayList<CommidutyStyleBean> styles) {
        this.styles = styles;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return styles !=null? styles.size():0;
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
            view = LayoutInflater.from(context).inflate(R.layout.item_car_style, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CommidutyStyleBean style = styles.get(i);
        holder.mTvStyle.setText(style.getStyle());
        // Reassigned on every bind, so a recycled row's holder always refers to the bean it now
        // displays.
        holder.style=style;

        //根据是否被选择改变颜色和显示图片
        if (selectedPosition == i) {
            holder.mTvStyle.setSelected(true);
            holder.mIvSelected.setVisibility(View.VISIBLE);
        } else {
            // Both states are cleared here, because a recycled row keeps the look of the row it
            // showed before.
            holder.mTvStyle.setSelected(false);
            holder.mIvSelected.setVisibility(View.GONE);
        }
        return view;
    }

    public static class ViewHolder {
        @InjectView(R.id.tv_style)
        TextView mTvStyle;
        @InjectView(R.id.iv_selected)
        ImageView mIvSelected;

        //将样式保存到holder里
        public CommidutyStyleBean style;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
