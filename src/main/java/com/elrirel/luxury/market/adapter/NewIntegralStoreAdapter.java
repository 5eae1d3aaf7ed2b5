/*
 * Binds each integral-store item to a list row. It builds the image address from the shared base
 * URL plus the item's photo path, loads it at half width, and shows the name and a formatted
 * price. A blank price string falls back to the tv_integral_price template filled with "0".
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

public class NewIntegralStoreAdapter extends BaseQuickAdapter<IntegralStoreBean, BaseViewHolder> {

    /**
     * The row layout comes from the caller, so any layout that holds iv_item_icon, tv_item_name
     * and tv_item_price works with this binding.
     */
    public NewIntegralStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralStoreBean item) {
        ImageView ivItemIcon = helper.getView(R.id.iv_item_icon);
        TextView tvName = helper.getView(R.id.tv_item_name);
        TextView tvPrice = helper.getView(R.id.tv_item_price);

        String imageUrl = BaseValue.baseUrl + item.getPhotoUrl();
        CommonUtil.loadHalfWidthImage(mContext, imageUrl, ivItemIcon);
        tvName.setText(item.getIntegraName());
        if (StringUtil.isNotBlank(item.getIthreePrice())) {
            tvPrice.setText(StringUtils.formatIntegralPrice(mContext, item.getIthreePrice()));
        } else {
            tvPrice.setText(mContext.getString(R.string.tv_integral_price, String.valueOf(0)));
        }
    }
}
