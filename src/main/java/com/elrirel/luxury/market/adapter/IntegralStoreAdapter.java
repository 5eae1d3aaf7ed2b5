/*
 * Lists IntegralStoreBean items as icon, name and price rows, with the list fixed at construction.
 * getView loads the icon from BaseValue.baseUrl joined with the item's photo path, formats the
 * price, and copies the item's ids and HTML text onto the row's ViewHolder, where code holding the
 * row view can read them through its tag.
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
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.ArrayList;

public class IntegralStoreAdapter extends BaseAdapter {

    private ArrayList<IntegralStoreBean> items;
    private Context context;

    public IntegralStoreAdapter(Context context, ArrayList<IntegralStoreBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_icon_text, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        IntegralStoreBean item = items.get(position);

        // The photo path is appended directly to baseUrl, so it must carry any separator it needs.
        String imageUrl = BaseValue.baseUrl + item.getPhotoUrl();
        CommonUtil.loadImage(context, imageUrl, viewHolder.mIvItemIcon);
        viewHolder.mTvItemName.setText(item.getIntegraName());
        // A blank price shows the price string resource filled with 0 instead of going through
        // formatIntegralPrice.
        if (StringUtil.isNotBlank(item.getIthreePrice())) {
            viewHolder.mTvItemPrice.setText(StringUtils.formatIntegralPrice(context, item.getIthreePrice()));
        } else {
            viewHolder.mTvItemPrice.setText(context.getString(R.string.tv_integral_price, String.valueOf(0)));
        }
        // Integer.parseInt throws NumberFormatException when either id is null or not a decimal
        // integer, which aborts binding this row.
        viewHolder.detailId = Integer.parseInt(item.getDetailId());
        viewHolder.integralId = Integer.parseInt(item.getIntegraId());
        viewHolder.teletextHtml = item.getTeletextHtml();

        return convertView;
    }

    public static class ViewHolder {
        @InjectView(R.id.iv_item_icon)
        ImageView mIvItemIcon;
        @InjectView(R.id.tv_item_name)
        TextView mTvItemName;
        @InjectView(R.id.tv_item_price)
        TextView mTvItemPrice;
        /**
         * Filled on every bind, so they describe the item last bound to this row.
         */
        public int detailId;
        public int integralId;
        public String teletextHtml;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
