package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.ProvinceBean;

import java.util.List;

/**
 * 省份列表 adapter（选择城市侧滑栏的第一级）。
 * 每行的 ViewHolder 存在行 view 的 tag 里，点击时从中读 provinceId 和 provinceName。
 */
public class ProvinceAdapter extends BaseAdapter {
    private Context context;
    private List<ProvinceBean> provinces;

    public ProvinceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ProvinceBean> provinces) {
        this.provinces = provinces;
        notifyDataSetChanged();
    }

    /**
     * 同 setData
     */
    public void setProvinces(List<ProvinceBean> provinces) {
        setData(provinces);
    }

    @Override
    public int getCount() {
        return provinces != null ? provinces.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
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
        ProvinceBean province = provinces.get(position);
        holder.provinceId = province.getProvinceId();
        holder.provinceName = province.getProvinceName();
        holder.tvName.setText(province.getProvinceName());
        return convertView;
    }

    public static class ViewHolder {
        TextView tvName;

        public int provinceId;
        public String provinceName;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
