/*
 * Binds BusinessBean shops into rows of a BaseQuickAdapter list whose layout id comes from the
 * caller. Each row shows the shop photo, name and a distance label. convert runs once per row with
 * that row's holder and item, and each call sets all three views so a reused row shows no stale
 * data.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.response.BusinessBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtils;

public class Shop16sAdapter extends BaseQuickAdapter<BusinessBean, BaseViewHolder> {

    public Shop16sAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessBean item) {

        TextView tv_shop_distance = (TextView) holder.getView(R.id.tv_shop_distance);
        TextView tv_shop_name = (TextView) holder.getView(R.id.tv_shop_name);
        ImageView iv_photo = (ImageView) holder.getView(R.id.iv_photo);
        // The photo URL is BaseValue.baseUrl followed by the item's list image path, loaded with
        // the image view's own context.
        CommonUtil.loadImage(iv_photo.getContext(), BaseValue.baseUrl + item.getListImg(), iv_photo);

        // A distance of zero or less leaves the label empty. A positive distance is divided by
        // 1000, passed through StringUtils.formatPrice and given a km suffix.
        if (item.getDistance() > 0) {
            String distance = StringUtils.formatPrice(String.valueOf(item.getDistance() / 1000)) + "km";
            tv_shop_distance.setText(distance);
        } else {
            tv_shop_distance.setText("");
        }
        tv_shop_name.setText(item.getBusinessName());
    }
}
