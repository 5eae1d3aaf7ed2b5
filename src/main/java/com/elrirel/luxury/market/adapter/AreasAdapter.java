package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.AreaBean;

import java.util.List;

/**
 * 区县列表 adapter（选择地址侧滑栏的第三级），行 view 的 tag 是 ViewHolder，areaBean 为该行的区县。
 */
public class AreasAdapter extends BaseAdapter {
    private Context context;
    private List<AreaBean> areas;

    public AreasAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AreaBean> areas) {
        this.areas = areas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areas != null ? areas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AreaBean area = areas.get(position);
        holder.areaBean = area;
        holder.tvName.setText(area.getDistrictName());
        return convertView;
    }

    public static class ViewHolder {
        TextView tvName;

        public AreaBean areaBean;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
