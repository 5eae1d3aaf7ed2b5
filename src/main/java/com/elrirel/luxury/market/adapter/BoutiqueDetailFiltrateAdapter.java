/*
 * Feeds a list of filter options to a list widget as one text row per bean, and highlights the row
 * at the selected position by marking its TextView selected. Callers replace the list with
 * setBeans and move the highlight with setSelectedPosition, and both redraw the list. Each row's
 * holder also keeps the bean's filter id and content, so code holding the row view can read them
 * from its tag.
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
import com.elrirel.luxury.market.bean.BoutiqueDetailFiltrateBean;

import java.util.ArrayList;

public class BoutiqueDetailFiltrateAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BoutiqueDetailFiltrateBean> beans;
    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    private int selectedPosition;

    public BoutiqueDetailFiltrateAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(ArrayList<BoutiqueDetailFiltrateBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget can show this adapter before setBeans is
        // called.
        return beans != null ? beans.size() : 0;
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
            // Inflated with a null parent, so layout params on the row layout's root are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_car_detail_select, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        BoutiqueDetailFiltrateBean bean = beans.get(i);
        String filtrate = bean.getContent();
        holder.mTvItemName.setText(filtrate);
        holder.filterId = bean.getFilterId();
        holder.content = bean.getContent();

        // Both branches are needed because a recycled view keeps the selected state of the row it
        // last showed.
        if (selectedPosition == i) {
            holder.mTvItemName.setSelected(true);
        } else {
            holder.mTvItemName.setSelected(false);
        }
        return view;
    }

    public static class ViewHolder {
        @InjectView(R.id.tv_item_name)
        TextView mTvItemName;

        public int filterId;
        public String content;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
