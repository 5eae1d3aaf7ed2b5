/*
 * Binds a car listing to a row: photo, name, price, payment and collection counts, and a
 * struck-through original price. The collect-payment and price-type views are hidden for every
 * row. Each if/else that sets a view on one path also resets it on the other, so a recycled row
 * never keeps values from an earlier item.
 */
package com.elrirel.luxury.market.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.response.SelectCarBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

public class NewSelectCarAdapter extends BaseQuickAdapter<SelectCarBean, BaseViewHolder> {

    public NewSelectCarAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCarBean item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvPaymentCount = helper.getView(R.id.tv_payment_count);
        TextView tvCommentCount = helper.getView(R.id.tv_comment_count);
        TextView tvIntegralPrice = helper.getView(R.id.tv_integral_price);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        TextView tvPriceType = helper.getView(R.id.tv_price_type);
        LinearLayout llCollectPayment = helper.getView(R.id.ll_collect_payment);
        // An empty photo URL skips loading and clears the image view.
        if (!TextUtils.isEmpty(item.getPhotoUrl())) {
            String imageUrl = BaseValue.baseUrl + item.getPhotoUrl();
            CommonUtil.loadImage(mContext, imageUrl, ivPhoto);
        } else {
            ivPhoto.setImageDrawable(null);
        }
        // Hidden on every bind, so in this list the layout's collect-payment block never shows.
        llCollectPayment.setVisibility(View.GONE);
        tvTitle.setText(item.getCommodityName());

        // A non-blank getIthreePrice makes formatVipOrAmount combine it with getOnePrice.
        // Otherwise a literal "¥0" is shown.
        if (StringUtil.isNotBlank(item.getIthreePrice())) {
            tvIntegralPrice.setText(StringUtils.formatVipOrAmount(mContext, item.getOnePrice(), item.getIthreePrice()));
        } else {
            tvIntegralPrice.setText("¥0");
        }
        tvPriceType.setVisibility(View.GONE);
        // Both counts go in as format arguments to string resources; the tv_comment_count view is
        // filled from the tv_collect_num template with the collect count.
        tvPaymentCount.setText(mContext.getString(R.string.tv_payment_count, item.getPaymentCount()));
        tvCommentCount.setText(mContext.getString(R.string.tv_collect_num, item.getCollectCount()));
        // The sell price is shown in wan and struck through as the original price. An empty value
        // clears the field.
        if (!TextUtils.isEmpty(item.getSellPrice())) {
            tvOriginalPrice.setText(StringUtils.toWanString(item.getSellPrice()));
            // OR-ing keeps any other paint flags on the view. The matching AND-NOT below matters
            // because the view may come from a row that set the strike-through.
            tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvOriginalPrice.setText("");
            tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
