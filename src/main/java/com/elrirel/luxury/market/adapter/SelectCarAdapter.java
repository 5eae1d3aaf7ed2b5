/*
 * Fills a list view with car product rows from the cars list, one SelectCarBean per row. getView
 * reuses a row's ViewHolder through the view tag. It then sets the photo, title, price, payment
 * and collect counts and a struck-through original price. It also copies the bean's ids, module
 * and teletext HTML onto the holder, so code holding the row view can read them through its tag.
 * The context is taken from the parent on the first getView call, and while cars is null the list
 * shows no rows.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.response.SelectCarBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.ArrayList;

public class SelectCarAdapter extends BaseAdapter {

    /**
     * 需要展示的数据
     */
    ArrayList<SelectCarBean> cars;
    /**
     * Null until the first getView, which fills it from the parent view's context; every later
     * call reuses that value.
     */
    private Context context;

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for any row until cars is
        // assigned.
        return null != cars ? cars.size() : 0;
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
        if (null == context) {
            context = parent.getContext();
        }
        // A new row inflates the layout and stores its holder as the tag, while a recycled row
        // gets its holder back from that tag. Every field below must therefore be set on each
        // call, or it keeps the previous row's value.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_car, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SelectCarBean carBean = cars.get(position);
        //展示图片
        if (!TextUtils.isEmpty(carBean.getPhotoUrl())) {
            String url = BaseValue.baseUrl + carBean.getPhotoUrl();
            CommonUtil.loadImage(context, url, viewHolder.mIvPhoto);
        } else {
            // Clearing the image keeps a recycled row from showing the previous car's photo when
            // this bean has no photo URL.
            viewHolder.mIvPhoto.setImageDrawable(null);
        }

        viewHolder.detailId = carBean.getDetailId();

        viewHolder.teletextHtml = carBean.getTeletextHtml();
        viewHolder.commodityId = carBean.getCommodityId();
        viewHolder.financialCarId = carBean.getFinancialCarId();
        viewHolder.module = carBean.getModule();
        //模块为2时隐藏市场价
        if (carBean.getModule() == 2) {
            viewHolder.mMarketValue.setVisibility(View.GONE);
        } else {
            viewHolder.mMarketValue.setVisibility(View.VISIBLE);
        }

        //设置车品标题
        viewHolder.mTvTitle.setText(carBean.getCommodityName());
        //设置价格

        if (StringUtil.isNotBlank(carBean.getIthreePrice())) {
            // The price text comes from StringUtils.formatVipOrAmount, given onePrice and
            // ithreePrice. A blank ithreePrice falls to the else branch, which shows ¥0.
            viewHolder.mTvIntegralPrice.setText(StringUtils.formatVipOrAmount(context, carBean.getOnePrice(), carBean.getIthreePrice()));
        } else {
            viewHolder.mTvIntegralPrice.setText("¥" + 0);
        }
        // The price type label is hidden on every row, whatever the bean holds.
        viewHolder.mTvPriceType.setVisibility(View.GONE);
        //设置付款
        viewHolder.mTvPaymentCount.setText(context.getString(R.string.tv_payment_count, carBean.getPaymentCount()));
        //设置收藏数
        viewHolder.mTvCommentCount.setText(context.getString(R.string.tv_collect_num, carBean.getCollectCount()));
        //设置原始价格,带中划线
        if (!TextUtils.isEmpty(carBean.getSellPrice())) {
            // StringUtils.toWanString turns the raw sell price string into the display text before
            // it is struck through.
            String sellPrice = StringUtils.toWanString(carBean.getSellPrice());
            viewHolder.mTvOriginalPrice.setText(sellPrice);
            // The strike-through flag is ORed onto the paint's existing flags so the other paint
            // flags stay set. It is not cleared on the empty-price branch, where the text is empty
            // and nothing is drawn.
            viewHolder.mTvOriginalPrice.getPaint().setFlags(viewHolder.mTvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.mTvOriginalPrice.setText("");
        }

        // Storing the position lets code that holds only the row view find which list index it
        // shows.
        viewHolder.position = position;

        return convertView;
    }

    /**
     * Holds the row's injected views plus the ids and data copied from the bound bean. One
     * instance lives as the tag of each inflated row.
     */
    public static class ViewHolder {

        @InjectView(R.id.iv_photo)
        ImageView mIvPhoto;
        @InjectView(R.id.tv_title)
        TextView mTvTitle;
        @InjectView(R.id.tv_payment_count)
        TextView mTvPaymentCount;
        @InjectView(R.id.tv_comment_count)
        TextView mTvCommentCount;
        @InjectView(R.id.tv_integral_price)
        TextView mTvIntegralPrice;
        @InjectView(R.id.tv_original_price)
        TextView mTvOriginalPrice;
        @InjectView(R.id.tv_price_type)
        TextView mTvPriceType;

        //详细Id
        public int detailId;
        //商品Id
        public int commodityId;
        //金融车Id
        public int financialCarId;

        public int module;

        //车辆图文详情
        public String teletextHtml;

        public int position;
        @InjectView(R.id.ll_market_value)
        LinearLayout mMarketValue;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
