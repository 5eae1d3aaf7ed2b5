/*
 * Lists filter options where each bean carries one of four kinds of value (level, color, style or
 * amount), and shows the first non-empty one together with its matching id. A row is highlighted
 * only once setSelectedPosition has been called, which hasSelection records, so the default
 * position 0 highlights nothing at start. Each holder keeps the shown text and id for code that
 * reads the row view's tag.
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
import com.elrirel.luxury.market.bean.FiltrateBean;

import java.util.List;

public class CarDetailItemAdapter extends BaseAdapter {
    private Context context;
    private List<FiltrateBean> filtrates;
    private int selectedPosition;
    /**
     * Set to true by setSelectedPosition and never cleared in this class.
     */
    private boolean hasSelection;

    public CarDetailItemAdapter(Context context) {
        this.context = context;
    }

    public void setFiltrates(List<FiltrateBean> filtrates) {
        this.filtrates = filtrates;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        hasSelection = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filtrates != null ? filtrates.size() : 0;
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
            view = LayoutInflater.from(context).inflate(R.layout.item_car_detail_select, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        FiltrateBean bean = filtrates.get(i);
        // Reset for every row, so a bean with all four values empty shows empty text with id 0
        // instead of what the recycled holder last held.
        String filtrate = "";
        holder.id = 0;
        // The order matters: a bean with both a level and a color shows only the level and
        // levelId. TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(bean.getLevel())) {
            filtrate = bean.getLevel();
            holder.id = bean.getLevelId();
        } else if (!TextUtils.isEmpty(bean.getColor())) {
            filtrate = bean.getColor();
            holder.id = bean.getColorId();
        } else if (!TextUtils.isEmpty(bean.getStyle())) {
            filtrate = bean.getStyle();
            holder.id = bean.getStyleId();
        } else if (!TextUtils.isEmpty(bean.getAmount())) {
            filtrate = bean.getAmount();
            holder.id = bean.getAmountId();
        }
        holder.mTvItemName.setText(filtrate);
        holder.text = filtrate;

        // Without hasSelection, the int default of 0 would highlight the first row before any
        // choice.
        if (selectedPosition == i && hasSelection) {
            holder.mTvItemName.setSelected(true);
        } else {
            holder.mTvItemName.setSelected(false);
        }
        return view;
    }

    public static class ViewHolder {
        @InjectView(R.id.tv_item_name)
        TextView mTvItemName;

        public int id;
        public String text;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
