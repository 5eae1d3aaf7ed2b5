/*
 * Binds a mixed list of HomeDataBean rows for the home screen, drawing each row by its item type.
 * The six registered types come in pairs that share one layout: 1 and 2 show a SelectCarBean as a
 * car card, 3 and 4 show a NewsBean, and 5 and 6 show a BusinessBean as a shop card. Odd types
 * also make the layout's top section visible, while even types leave it as the layout declares.
 * Every row registers its content view as a child click target, so taps reach the adapter's
 * item-child click listener instead of being handled here.
 */
package com.elrirel.luxury.market.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HomeDataBean;
import com.elrirel.luxury.market.bean.response.BusinessBean;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.bean.response.SelectCarBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DateUtil;
import com.elrirel.luxury.market.util.GlideUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeDataBean, BaseViewHolder> {

    /**
     * Used for image loading and for the price formatting calls during every bind.
     */
    private Context context;

    /**
     * Each HomeDataBean must report one of the codes 1 to 6 as its item type. The base adapter
     * inflates the layout registered here for that code, and RecyclerView reuses holders only
     * within the same code.
     */
    public HomeAdapter(List<HomeDataBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_main_push_type);
        addItemType(2, R.layout.item_main_push_type);
        addItemType(3, R.layout.item_news_home);
        addItemType(4, R.layout.item_news_home);
        addItemType(5, R.layout.item_16s_shop);
        addItemType(6, R.layout.item_16s_shop);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean item) {
        switch (helper.getItemViewType()) {
            case 1: {

                LinearLayout topLayout =helper.getView(R.id.top);
                // Only the odd codes switch the header on. Holders are recycled per type, so a
                // type-1 holder never has to hide it again.
                topLayout.setVisibility(View.VISIBLE);

                ImageView ivPhoto = helper.getView(R.id.iv_photo);
                TextView tvMainName = helper.getView(R.id.tv_main_push_type_name);
                TextView tvIntegralPrice = helper.getView(R.id.tv_integral_price);
                TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);

                SelectCarBean selectCarBean = item.getSelectCarBean();

                // An empty photo path skips the load entirely, so the ImageView keeps its current
                // image.
                if (!TextUtils.isEmpty(selectCarBean.getPhotoUrl())) {
                    // The path is appended to BaseValue.baseUrl with no separator added between
                    // them.
                    String imgUrl = BaseValue.baseUrl + selectCarBean.getPhotoUrl();
                    GlideUtil.loadImage(context, ivPhoto, imgUrl);
                }

                //车名
                tvMainName.setText(selectCarBean.getCommodityName());

                //椅币抵用
                if (StringUtil.isNotBlank(selectCarBean.getIthreePrice()))
                    tvIntegralPrice.setText(StringUtils.formatVipOrAmount(context, selectCarBean.getOnePrice(), selectCarBean.getIthreePrice()));
                else
                    tvIntegralPrice.setText("¥0");
                //车原价
                if (!TextUtils.isEmpty(selectCarBean.getSellPrice())) {
                    // A non-empty sell price is converted by StringUtils.toWanString and shown
                    // struck through as the crossed-out price.
                    tvOriginalPrice.setText(StringUtils.toWanString(selectCarBean.getSellPrice()));
                    // OR-ing in the strike flag keeps the paint's other flags, and repeating it on
                    // a recycled view changes nothing.
                    tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // With no sell price the same struck-through style shows a zero amount, so the
                    // field is never left blank.
                    tvOriginalPrice.setText("0万");
                    tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // Registers R.id.content with the base adapter, so a tap on it is dispatched as a
                // child click for this position.
                helper.addOnClickListener(R.id.content);
                break;
            }

            // Same binding as type 1, except that the header is not touched and the image goes
            // through CommonUtil.loadImage instead of GlideUtil.
            case 2: {

                ImageView ivPhoto = helper.getView(R.id.iv_photo);
                TextView tvMainName = helper.getView(R.id.tv_main_push_type_name);
                TextView tvIntegralPrice = helper.getView(R.id.tv_integral_price);
                TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);

                SelectCarBean selectCarBean = item.getSelectCarBean();

                if (!TextUtils.isEmpty(selectCarBean.getPhotoUrl())) {
                    String imgUrl = BaseValue.baseUrl + selectCarBean.getPhotoUrl();
                    CommonUtil.loadImage(context, imgUrl, ivPhoto);
                }

                //车名
                tvMainName.setText(selectCarBean.getCommodityName());

                //椅币抵用
                if (StringUtil.isNotBlank(selectCarBean.getIthreePrice()))
                    tvIntegralPrice.setText(StringUtils.formatVipOrAmount(context, selectCarBean.getOnePrice(), selectCarBean.getIthreePrice()));
                else
                    tvIntegralPrice.setText("¥0");
                //车原价
                if (!TextUtils.isEmpty(selectCarBean.getSellPrice())) {
                    tvOriginalPrice.setText(StringUtils.toWanString(selectCarBean.getSellPrice()));
                    tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvOriginalPrice.setText("0万");
                    tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                helper.addOnClickListener(R.id.content);
                break;
            }

            case 3: {

                LinearLayout toplayout =helper.getView(R.id.top);
                toplayout.setVisibility(View.VISIBLE);


                ImageView ivNewsImg = helper.getView(R.id.iv_news_img);
                TextView tvNewsTitle = helper.getView(R.id.tv_news_title);
                TextView tvNewsTime = helper.getView(R.id.tv_news_time);
                TextView tvNewsSource = helper.getView(R.id.tv_news_source);

                NewsBean newsBean = item.getNewsBean();

                // Unlike the car rows, the photo path is not checked first, so an empty path loads
                // BaseValue.baseUrl alone.
                GlideUtil.loadImage(context, ivNewsImg, BaseValue.baseUrl + newsBean.getPhotoUrl());
                tvNewsTitle.setText(newsBean.getTitle());
                // The creation date is turned into relative text by DateUtil.formatRelativeTime
                // instead of being shown as stored.
                tvNewsTime.setText(DateUtil.formatRelativeTime(newsBean.getCreatedDate()));
                tvNewsSource.setText(newsBean.getArticleSource());
                helper.addOnClickListener(R.id.content);
                break;
            }

            // Identical to type 3, apart from leaving the header's visibility untouched.
            case 4: {

                ImageView ivNewsImg = helper.getView(R.id.iv_news_img);
                TextView tvNewsTitle = helper.getView(R.id.tv_news_title);
                TextView tvNewsTime = helper.getView(R.id.tv_news_time);
                TextView tvNewsSource = helper.getView(R.id.tv_news_source);

                NewsBean newsBean = item.getNewsBean();

                GlideUtil.loadImage(context, ivNewsImg, BaseValue.baseUrl + newsBean.getPhotoUrl());
                tvNewsTitle.setText(newsBean.getTitle());
                tvNewsTime.setText(DateUtil.formatRelativeTime(newsBean.getCreatedDate()));
                tvNewsSource.setText(newsBean.getArticleSource());
                helper.addOnClickListener(R.id.content);
                break;
            }

            case 5: {


                LinearLayout toplayout1 =helper.getView(R.id.top);
                toplayout1.setVisibility(View.VISIBLE);

                TextView tvDistance = helper.getView(R.id.tv_shop_distance);
                TextView tvShopName = helper.getView(R.id.tv_shop_name);
                ImageView ivPhoto1 = helper.getView(R.id.iv_photo);

                BusinessBean businessBean = item.getBusinessBean();

                // The list image path is loaded without an empty check, as in the news rows.
                GlideUtil.loadImage(context, ivPhoto1, BaseValue.baseUrl + businessBean.getListImg());

                //距离
                if (businessBean.getDistance()>0.0f) {
                    // The value is cast to float before dividing, so the division by 1000 is
                    // floating point. For example, 2500 gives 2.5, and String.valueOf yields "2.5"
                    // before formatPlain and the km suffix are applied.
                    float distance = (float) businessBean.getDistance() / 1000;
                    tvDistance.setText(StringUtils.formatPlain(String.valueOf(distance))+ "km");
                }else {
                    // Zero or negative distances show nothing. Clearing the text matters because a
                    // recycled holder would otherwise keep the previous shop's distance.
                    tvDistance.setText("");
                }
                //商户名
                tvShopName.setText(businessBean.getBusinessName());

                helper.addOnClickListener(R.id.content);
                // Only type 5 also makes the header a child click target, so a tap on it reaches
                // the same listener as a tap on the content.
                helper.addOnClickListener(R.id.top);
                break;
            }

            // Same as type 5, but without showing the header or registering it for clicks.
            case 6: {

                TextView tvDistance = helper.getView(R.id.tv_shop_distance);
                TextView tvShopName = helper.getView(R.id.tv_shop_name);
                ImageView ivPhoto1 = helper.getView(R.id.iv_photo);

                BusinessBean businessBean = item.getBusinessBean();

                GlideUtil.loadImage(context, ivPhoto1, BaseValue.baseUrl + businessBean.getListImg());

                //距离
                if (businessBean.getDistance()>0.0f) {
                    float distance = (float) businessBean.getDistance() / 1000;
                    tvDistance.setText(StringUtils.formatPlain(String.valueOf(distance))+ "km");
                }else {
                    tvDistance.setText("");
                }
                //商户名
                tvShopName.setText(businessBean.getBusinessName());

                helper.addOnClickListener(R.id.content);
                break;
            }

            // Codes outside 1 to 6 bind nothing here.
            default:
                break;
        }
    }
}
