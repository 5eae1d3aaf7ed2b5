/*
 * Feeds a list of car models to a list widget, one row per ProductDetailBean. setProducts swaps
 * the list and triggers a redraw, and getCount and getView then read that list. getView inflates a
 * row only when no recycled one is offered, caches its widgets in a ViewHolder, and rewrites every
 * field from the bean at the given position. The display mode fixed at construction decides
 * whether the market value block is shown, and each holder also keeps the row's detail and
 * commodity ids.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.ProductDetailBean;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.ArrayList;

/*****
 *
 * 车型适配器
 *
 */

public class ChooseCarsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProductDetailBean> products;
    /**
     * Assigned only in the constructor; the value 2 hides the market-value block in every row of
     * this adapter.
     */
    private int displayMode;

    public ChooseCarsAdapter(Context context, int displayMode) {
        this.context = context;
        this.displayMode = displayMode;
    }

    //设置集合
    public void setProducts(ArrayList<ProductDetailBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before the first setProducts call, gives an empty list instead of a
        // crash.
        return products != null ? products.size() : 0;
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
        ViewHolder holder = null;
        // A null convertView means no row is free for reuse, so a new one is inflated and its
        // holder is stored as the tag; otherwise the holder saved earlier is read back, which
        // avoids repeating the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_cars, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductDetailBean bean = products.get(position);
        // The ids are copied onto the holder so that code holding only the row view can tell which
        // car it shows.
        holder.detailId = bean.getDetailId();
        holder.commodityId = bean.getCommodityId();
        //显示模式为2时，隐藏市场价
        if (displayMode == 2) {
            // No branch sets the block back to visible. This holds because displayMode cannot
            // change after construction, so every row of one adapter gets the same choice.
            holder.mMarketValue.setVisibility(View.GONE);
        }
        //判断该车型是否已经选择
        if (bean.isSelect()) {
            // Both branches are needed because a recycled row may still carry the selected state
            // of the car it showed before.
            holder.mLlSelect.setSelected(true);
        } else {
            holder.mLlSelect.setSelected(false);
        }
        //设置车型名
        holder.mTvCarName.setText(bean.getCommodityName());
        //设置中划线效果
        holder.mTvGuidancePrice.getPaint().setFlags(holder.mTvGuidancePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //设置车型积分
        if (StringUtil.isNotBlank(bean.getIonePrice()) && StringUtil.isNotBlank(bean.getIthreePrice())) {
            String price = StringUtils.formatVipOrAmount(context, bean.getIonePrice(), bean.getIthreePrice());
            holder.mTvIntegralPrice.setText(price);
        }else{
            holder.mTvIntegralPrice.setText(context.getString(R.string.tv_integral_price,String.valueOf(0)));
        }
        //设置会员价
        String s = StringUtils.formatVipOrAmount(context, bean.getOnePrice(), bean.getFivePrice());
        holder.mTvMemberPrice.setText(s);
        //设置指导价
        if (bean.getSellPrice() != null) {
            String guidancePrice = StringUtils.toWanString(bean.getSellPrice());
            holder.mTvGuidancePrice.setText(guidancePrice);
        } else {
            holder.mTvGuidancePrice.setText("0.00");
        }
        return convertView;
    }

    static public class ViewHolder {
        public int detailId;//车型的ID
        public int commodityId;//车型的commodityId(商品编号)
        @InjectView(R.id.ll_select)
        LinearLayout mLlSelect;
        @InjectView(R.id.tv_car_name)
        TextView mTvCarName;
        @InjectView(R.id.tv_integral_price)
        TextView mTvIntegralPrice;
        @InjectView(R.id.tv_member_price)
        TextView mTvMemberPrice;
        @InjectView(R.id.tv_guidance_price)
        TextView mTvGuidancePrice;
        @InjectView(R.id.ll_market_value)
        LinearLayout mMarketValue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
