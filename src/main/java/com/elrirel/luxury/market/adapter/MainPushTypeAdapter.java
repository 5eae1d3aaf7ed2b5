/*
 * Binds a recommended car to a row: its photo, name, a formatted price and a struck-through sell
 * price converted by StringUtils.toWanString. The layout id comes from the constructor, and
 * convert takes its context from BaseQuickAdapter's mContext.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.response.SelectCarBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.GlideUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

/**
 * 主页上推荐的几个车
 */
public class MainPushTypeAdapter extends BaseQuickAdapter<SelectCarBean, BaseViewHolder> {

    public MainPushTypeAdapter(int layoutResId, Context context) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCarBean item) {
        ImageView photo = helper.getView(R.id.iv_photo);
        TextView typeName = helper.getView(R.id.tv_main_push_type_name);
        TextView tv_integral_price = helper.getView(R.id.tv_integral_price);
        TextView originalPrice = helper.getView(R.id.tv_original_price);
        // A load through GlideUtil, with BaseValue.baseUrl prefixed, starts only when the photo
        // path is non-empty.
        if (!TextUtils.isEmpty(item.getPhotoUrl())) {
            String photoUrl = BaseValue.baseUrl + item.getPhotoUrl();
            GlideUtil.loadImage(mContext, photo, photoUrl);
        }
        typeName.setText(item.getCommodityName());
        // The displayed price needs ithreePrice; when it is empty, the text falls back to ¥0
        // without reading onePrice.
        if (StringUtil.isNotEmpty(item.getIthreePrice())) {
            tv_integral_price.setText(StringUtils.formatVipOrAmount(mContext, item.getOnePrice(), item.getIthreePrice()));
        } else {
            tv_integral_price.setText("¥0");
        }
        if (!TextUtils.isEmpty(item.getSellPrice())) {
            originalPrice.setText(StringUtils.toWanString(item.getSellPrice()));
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags, and both branches set
            // it, so the sell price is struck through even for the 0万 fallback.
            originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            originalPrice.setText("0万");
            originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
