/*
 * Binds product search results. The name and price fields depend on the viewType fixed at
 * construction, while the image, purchase count and collection count are bound the same way for
 * every type.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.ShoppingCartBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.GlideUtil;
import com.elrirel.luxury.market.util.StringUtils;

/**
 * 描述：商品搜索结果的adapter
 */
public class SearchResultAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {

    /**
     * Chooses the name and price sources. 0, 1, 2 and 5 use the commodity name with getIthreePrice
     * in wan. 3 uses the commodity name with the sales price in wan. 4 uses the gift name with an
     * integral-formatted getIthreePrice.
     */
    private int viewType;

    public SearchResultAdapter(int layoutResId, int viewType) {
        super(layoutResId);
        this.viewType = viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean item) {
        ImageView ivGoodsPhoto = helper.getView(R.id.iv_goods_photo);
        TextView tvName = helper.getView(R.id.tv_product_name);
        TextView tvBuyNum = helper.getView(R.id.tv_buy_num);
        TextView tvCollectNum = helper.getView(R.id.tv_collect_num);
        TextView tvPrice = helper.getView(R.id.tv_price);

        String imageUrl = BaseValue.baseUrl + item.getPhotoUrl();
        GlideUtil.loadImage(mContext, ivGoodsPhoto, imageUrl);

        // For a viewType outside 0 to 5, neither name nor price is set here, so those views keep
        // whatever text they held before.
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 5:
                tvName.setText(item.getCommodityName());
                tvPrice.setText(StringUtils.formatWanText(mContext, item.getIthreePrice()));
                break;
            case 3:
                tvName.setText(item.getCommodityName());
                tvPrice.setText(StringUtils.formatWanText(mContext, item.getSalesPrice()));
                break;
            case 4:
                tvName.setText(item.getGiftsName());
                tvPrice.setText(StringUtils.formatIntegralPrice(mContext, item.getIthreePrice()));
                break;
        }
        tvBuyNum.setText(mContext.getString(R.string.tv_payment_count, item.getPaymentCount()));
        tvCollectNum.setText(mContext.getResources().getString(R.string.tv_collect_num, item.getCollectCount()));
    }
}
