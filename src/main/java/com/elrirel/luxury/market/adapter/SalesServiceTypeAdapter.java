/*
 * Shows sales service types as a single-choice list. Each row shows its type name, and the check
 * image is visible only on the row whose position equals selectedIndex. setTypeList and
 * setSelectedIndex each store their value and refresh the list. Each holder also keeps the row's
 * type name and id, so both can be read back from the row view.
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
import com.elrirel.luxury.market.bean.SalesServiceTypeBean;

import java.util.List;

/**
 * 销售服务类型
 */
public class SalesServiceTypeAdapter extends BaseAdapter {
    private Context context;
    private List<SalesServiceTypeBean> typeList;
    /**
     * An int field defaults to 0, so the first type is marked until a selection is set.
     */
    private int selectedIndex;

    public SalesServiceTypeAdapter(Context context) {
        this.context = context;
    }

    public void setTypeList(List<SalesServiceTypeBean> typeList) {
        this.typeList = typeList;
        notifyDataSetChanged();
    }

    /**
     * An index outside 0 to count-1 matches no position, so no row shows the check image; for
     * example, -1 leaves every row unmarked.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return typeList != null ? typeList.size() : 0;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_calculation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SalesServiceTypeBean bean = typeList.get(position);
        holder.mTvContent.setText(bean.getType());

        // Both branches set visibility so a recycled row hides a check left over from another
        // position.
        if (selectedIndex == position) {
            holder.mIvSelected.setVisibility(View.VISIBLE);
        } else {
            holder.mIvSelected.setVisibility(View.GONE);
        }
        holder.type = bean.getType();
        holder.typeId = bean.getTypeId();

        return convertView;
    }

    public static class ViewHolder {
        @InjectView(R.id.tv_content)
        TextView mTvContent;
        @InjectView(R.id.iv_selected)
        ImageView mIvSelected;
        public String type;
        public int typeId;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
