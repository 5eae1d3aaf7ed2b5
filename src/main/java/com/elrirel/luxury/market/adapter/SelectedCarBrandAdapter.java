/*
 * Shows the car series of a chosen brand as rows with a photo, series name and price. The list
 * starts empty and is replaced as a whole through updateCars, which triggers a redraw. getView
 * recycles rows through the tagged ViewHolder and copies the series id and name onto it, so code
 * holding the row view can read them.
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
import com.elrirel.luxury.market.bean.SelectedBrandCarsBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.List;

public class SelectedCarBrandAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until updateCars is first called; getCount treats null as zero rows.
     */
    private List<SelectedBrandCarsBean> cars;

    public SelectedCarBrandAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown list with the given one and asks the attached views to redraw.
     */
    public void updateCars(List<SelectedBrandCarsBean> cars, String brandName) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cars != null ? cars.size() : 0;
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
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selected_cars, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SelectedBrandCarsBean carsBean = cars.get(position);

        viewHolder.seriesId = carsBean.getSeriesId();
        viewHolder.seriesName = carsBean.getSeriesName();

        // The photo URL is BaseValue.baseUrl with the bean's image path appended.
        String carPhoto = BaseValue.baseUrl + carsBean.getImage();
        CommonUtil.loadImage(context, carPhoto, viewHolder.mIvCarPhoto);
        viewHolder.mTvCarType.setText(carsBean.getSeriesName());

        // The price text from getCarPrice is shown as given, with no formatting.
        viewHolder.mTvCarPrice.setText(carsBean.getCarPrice());

        return convertView;
    }

    /**
     * Row view cache stored as the row's tag. It also carries the series id and name of the bound
     * bean.
     */
    public static class ViewHolder {
        @InjectView(R.id.iv_car_photo)
        ImageView mIvCarPhoto;
        @InjectView(R.id.tv_car_type)
        TextView mTvCarType;
        @InjectView(R.id.tv_car_price)
        TextView mTvCarPrice;
        public int seriesId;
        public String seriesName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
