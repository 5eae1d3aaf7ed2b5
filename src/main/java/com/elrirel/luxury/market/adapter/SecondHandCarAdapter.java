/*
 * Lists second-hand cars from a list the caller sets, recycling rows through a ViewHolder kept in
 * each row view's tag. For each row it loads a photo from either a bundled drawable or the server
 * and shows the name. It shows a price converted to wan, plus registration date, mileage and
 * location through string templates. The holder also keeps the bean and its id, so the car shown
 * in a row can be read back from the view.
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
import com.elrirel.luxury.market.bean.SecondHandCarBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.ArrayList;

/**
 * 二手车
 */
public class SecondHandCarAdapter extends BaseAdapter {
    /**
     * Package-private and stored by reference. Null means an empty list.
     */
    ArrayList<SecondHandCarBean> carList;
    private Context context;

    public SecondHandCarAdapter(Context context) {
        this.context = context;
    }

    public void setCarList(ArrayList<SecondHandCarBean> carList) {
        this.carList = carList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return carList != null ? carList.size() : 0;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_second_hand_car, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SecondHandCarBean bean = carList.get(position);
        holder.secondHandId = bean.getSecondHandId();
        holder.bean = bean;
        // Only a null photo path selects the bean's drawable id. Any other value, empty included,
        // is joined to the base URL and loaded from the server.
        if (bean.getPhotoUrl() == null) {
            CommonUtil.loadResourceImage(context, bean.getDrawableId(), holder.mIvPhoto);
        } else {
            String imageUrl = BaseValue.baseUrl + bean.getPhotoUrl();
            CommonUtil.loadImage(context, imageUrl, holder.mIvPhoto);
        }
        holder.mTvTitle.setText(bean.getCommodityName());
        // Starts empty so the blank-price branch clears text left by a recycled row.
        String priceText = "";
        // A blank sales price clears the price view. Otherwise the price is converted to
        // wan and placed in the tv_integral_price format.
        if (StringUtil.isNotBlank(bean.getSalesPrice())) {
            priceText = StringUtils.toWanString(bean.getSalesPrice());
            holder.mTvIntegralPrice.setText(context.getString(R.string.tv_integral_price, priceText));
        } else {
            holder.mTvIntegralPrice.setText(priceText);
        }
        holder.mTvBrandDate.setText(context.getString(R.string.tv_registration_date, bean.getBrandDate()));
        holder.mTvMileage.setText(context.getString(R.string.tv_second_hand_cart_run_mileage, bean.getMileage()));
        holder.mTvLocation.setText(context.getString(R.string.tv_second_hand_cart_location, bean.getLocation()));
        return convertView;
    }

    public static class ViewHolder {
        @InjectView(R.id.iv_photo)
        ImageView mIvPhoto;
        @InjectView(R.id.tv_title)
        TextView mTvTitle;
        @InjectView(R.id.tv_brandDate)
        TextView mTvBrandDate;
        @InjectView(R.id.tv_mileage)
        TextView mTvMileage;
        @InjectView(R.id.tv_integral_price)
        TextView mTvIntegralPrice;
        @InjectView(R.id.tv_location)
        TextView mTvLocation;
        /**
         * Copied from the bean on every bind, so it always matches the car currently shown in this
         * row.
         */
        public int secondHandId;
        public SecondHandCarBean bean;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
