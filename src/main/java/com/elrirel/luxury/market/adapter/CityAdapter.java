package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CityBean;

import java.util.List;

/**
 * 城市列表 adapter（选择城市侧滑栏的第二级）。
 * 行 view 的 tag 是 ViewHolder，city 与 cityBean 指向同一个 CityBean（各页面读的名字不同）。
 */
public class CityAdapter extends BaseAdapter {
    private Context context;
    private List<CityBean> cities;

    public CityAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CityBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    /**
     * 同 setData
     */
    public void setCities(List<CityBean> cities) {
        setData(cities);
    }

    @Override
    public int getCount() {
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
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
        CityBean city = cities.get(position);
        holder.city = city;
        holder.cityBean = city;
        holder.tvName.setText(city.getCityName());
        return convertView;
    }

    public static class ViewHolder {
        TextView tvName;

        public CityBean city;
        public CityBean cityBean;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
