/*
 * Renders a list of color strings as swatches, one item_commodity_color view per string, setting
 * each swatch's background from the parsed string.
 */
package com.elrirel.luxury.market.ui.commodity.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;

/**
 * @name 商品颜色规格
 */
public class CommodityColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommodityColorAdapter() {
        super(R.layout.item_commodity_color);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // white is left at the layout's default
        if (!TextUtils.equals(item, "#ffffff")) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse; the
            // match above is case-sensitive, so "#FFFFFF" is still painted.
            helper.setBackgroundColor(R.id.iv_commodity_color, Color.parseColor(item));
        }
    }
}
