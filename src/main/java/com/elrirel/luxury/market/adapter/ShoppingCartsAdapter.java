/*
 * Binds a list of cart entries to item_shopping_cart rows, tracks which entries are selected and
 * lets the user change each entry's quantity. getView fills a row by the adapter's list type (1,
 * 2, 6, 9; 4, 5; 3) and by the entry's shopping type (1 or 2). It picks tier integral and member
 * prices through tierIntegral and memberPrice. The plus and minus buttons rewrite only the price
 * texts through updatePrices. selectedBeans is rebuilt from each bean's selected flag as rows are
 * bound and is cleared by setCartBeans. Every selection or quantity change reports the
 * all-selected state and the selected count through RefreshViewInterface.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.ShoppingCartBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ShoppingCartsAdapter
 */
public class ShoppingCartsAdapter extends BaseAdapter {

    /**
     * Null until setCartBeans is called; getCount then reports 0, so getView is not asked for
     * rows.
     */
    private List<ShoppingCartBean> cartBeans;
    private Context context;

    private RefreshViewInterface refreshListener;
    /**
     * Fixed for the adapter's life and picks the getView and updatePrices branches. A value
     * outside 1 to 6 and 9 leaves the row's texts as the layout or a recycled row had them.
     */
    private int listType;
    /**
     * Holds only beans whose rows have been bound or clicked since the last setCartBeans. Its size
     * is compared with cartBeans' size to decide the all-selected state.
     */
    private List<ShoppingCartBean> selectedBeans;
    /**
     * Read once at construction, so a later change of level is not seen until a new adapter is
     * built. Values 1 to 5 pick a member price; any other value gives "".
     */
    private int memberLevel;
    /**
     * Values 1 to 3 pick the tier integral and tier price fields; other values fall back to
     * defaults or "¥0".
     */
    private int priceLevel;

    public interface RefreshViewInterface {
        /**
         * 选中和全选状态改变的方法
         *
         * @param selectAllStatus
         * @param selectSize
         */
        void onSelectionChanged(boolean selectAllStatus, int selectSize);
    }

    /**
     * The listener is called on every select toggle and on every quantity change that takes
     * effect, so it must be non-null.
     */
    public ShoppingCartsAdapter(Context context, int type, int priceLevel, RefreshViewInterface refreshViewInterface) {
        this.context = context;
        this.listType = type;
        this.refreshListener = refreshViewInterface;
        this.priceLevel = priceLevel;
        selectedBeans = new ArrayList<>();
        memberLevel = CommonUtil.getVipLevel(context);
    }

    /**
     * Selection is cleared because the new list may hold other beans. The rebind then re-adds
     * beans whose selected flag is already true, as their rows are drawn.
     */
    public void setCartBeans(List<ShoppingCartBean> cartBeans) {
        this.cartBeans = cartBeans;
        selectedBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cartBeans != null ? cartBeans.size() : 0;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position is always below getCount, so cartBeans is non-null here.
        final ShoppingCartBean bean = cartBeans.get(position);
        final ViewHolder holder = viewHolder;
        // Recycled holders are re-pointed at the current bean on every bind.
        holder.bean = bean;
        // The bean's photo path is relative and is joined to BaseValue.baseUrl.
        final String photoUrl = BaseValue.baseUrl + bean.getPhotoUrl();
        CommonUtil.loadImage(context, photoUrl, holder.mIvCarPhoto);
        // Keeps selectedBeans in step with the flag each time a row is bound. The contains checks
        // stop a bean being added twice when its row is rebound after notifyDataSetChanged.
        if (bean.isSelected()) {
            holder.mIvSelect.setSelected(true);
            if (!selectedBeans.contains(bean)) {
                selectedBeans.add(bean);
            }
        } else {
            holder.mIvSelect.setSelected(false);
            if (selectedBeans.contains(bean)) {
                selectedBeans.remove(bean);
            }
        }
        // This text is the quantity the plus and minus buttons later parse, so it must always hold
        // a plain integer.
        holder.mTvShoppingNum.setText(Integer.toString(bean.getNumber()));

        switch (listType) {
            case 1:
            case 2:
            case 6:
            case 9:
                holder.mTvCommodityName.setText(bean.getCommodityName());
                holder.mTvPriceType.setText(context.getString(R.string.tx_intention_price));
                // Shopping type 1 shows integral pricing; type 2 shows member pricing. Any other
                // type leaves the price views as a recycled row left them.
                if (1 == bean.getShoppingType()) {
                    holder.mTvBuyType.setText(context.getResources().getString(R.string.tx_integral_price));
                    // Both values default to "0" so the parseDouble and totalAmount calls below
                    // get a number when the bean fields are empty.
                    String cash = "0";
                    String integral = "0";
                    if (StringUtil.isNotEmpty(bean.getCash())) {
                        cash = bean.getCash();
                    }
                    if (StringUtil.isNotEmpty(bean.getIntegra())) {
                        integral = bean.getIntegra();
                    }
                    // A non-empty tier integral overrides the base one. With priceLevel 2, integra
                    // "100" and secondIntegra "80", the result is "80"; if secondIntegra is empty,
                    // it stays "100".
                    integral = tierIntegral(bean, integral);
                    holder.mTvRemark.setVisibility(View.VISIBLE);
                    // Shows the integral for the whole quantity: with integral "80" and quantity
                    // 3, formatPrice receives "240.0".
                    holder.mTvRemark.setText(context.getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(Double.toString(Double.parseDouble(integral) * bean.getNumber()))));
                    String totalPrice = StringUtils.totalAmount(cash, integral, bean.getNumber());
                    holder.mTvIntentPrice.setText(StringUtils.formatIntegralPrice(context, totalPrice));
                    // The car price comes from the tier price that matches priceLevel. When that
                    // tier is empty or the level is outside 1 to 3, the row shows "¥0".
                    if (priceLevel == 1 && StringUtil.isNotEmpty(bean.getIonePrice())) {
                        holder.mTvCarPrice.setText(StringUtils.formatIntegralPrice(context, bean.getIonePrice()));
                    } else if (priceLevel == 2 && StringUtil.isNotEmpty(bean.getItwoPrice())) {
                        holder.mTvCarPrice.setText(StringUtils.formatIntegralPrice(context, bean.getItwoPrice()));
                    } else if (priceLevel == 3 && StringUtil.isNotEmpty(bean.getIthreePrice())) {
                        holder.mTvCarPrice.setText(StringUtils.formatIntegralPrice(context, bean.getIthreePrice()));
                    } else holder.mTvCarPrice.setText("\u00a50");
                } else if (2 == bean.getShoppingType()) {
                    holder.mTvBuyType.setText("会员价");
                    holder.mTvRemark.setVisibility(View.GONE);
                    // Uses the member level read at construction.
                    String memberPrice = memberPrice(bean);
                    holder.mTvCarPrice.setText(StringUtils.toWanString(memberPrice));
                    // The intent price is parsed after StringUtils.stripSeparators and multiplied
                    // by the quantity. An empty or non-numeric result makes parseDouble throw.
                    holder.mTvIntentPrice.setText(StringUtils.formatIntegralPrice(context, Double.toString(Double.parseDouble(StringUtils.stripSeparators(bean.getIntentPrice())) * bean.getNumber())));
                }
                holder.mRlIntegralPrice.setVisibility(View.VISIBLE);
                holder.mTvParameter.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
                // Joins up to three non-empty parameter texts, each of the first two followed by a
                // space. For "A", "", "C" the result is "A C".
                String parameter = "";
                if (StringUtil.isNotEmpty(bean.getOneContent())) {
                    parameter = bean.getOneContent() + " ";
                }
                if (StringUtil.isNotEmpty(bean.getTwoContent())) {
                    parameter += bean.getTwoContent() + " ";
                }
                if (StringUtil.isNotEmpty(bean.getThreeContent())) {
                    parameter += bean.getThreeContent();
                }
                holder.mTvPriceType.setText(context.getString(R.string.tx_shopping_price));
                holder.mTvParameter.setText(parameter);
                holder.mTvParameter.setVisibility(View.VISIBLE);
                holder.mRlIntegralPrice.setVisibility(View.GONE);

                // List 5 names the row by its integral name; list 4 uses the gifts name.
                if (5 == listType) {
                    holder.mTvCommodityName.setText(bean.getIntegraName());
                } else
                    holder.mTvCommodityName.setText(bean.getGiftsName());

                if (1 == bean.getShoppingType()) {
                    holder.mTvBuyType.setText(context.getResources().getString(R.string.tx_integral_price));
                    // Unlike lists 1, 2, 6 and 9, the base integra is not used here. Without a
                    // tier value, the integral stays "0" and the remark shows 0.
                    String integral = "0";
                    integral = tierIntegral(bean, integral);
                    holder.mTvRemark.setVisibility(View.VISIBLE);
                    holder.mTvRemark.setText(context.getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(Double.toString(Double.parseDouble(integral) * bean.getNumber()))));
                    // The tier price times the quantity: with priceLevel 2, ItwoPrice "50" and
                    // quantity 2, this gives 100.0. When no tier matches, it stays 0 and the car
                    // price shows "¥0".
                    double integralPrice = 0;
                    if (priceLevel == 1 && StringUtil.isNotEmpty(bean.getIonePrice())) {
                        integralPrice = Double.parseDouble(bean.getIonePrice()) * bean.getNumber();
                    } else if (priceLevel == 2 && StringUtil.isNotEmpty(bean.getItwoPrice())) {
                        integralPrice = Double.parseDouble(bean.getItwoPrice()) * bean.getNumber();
                    } else if (priceLevel == 3 && StringUtil.isNotEmpty(bean.getIthreePrice())) {
                        integralPrice = Double.parseDouble(bean.getIthreePrice()) * bean.getNumber();
                    } else holder.mTvCarPrice.setText("\u00a50");
                    holder.mTvIntentPrice.setText(StringUtils.formatIntegralPrice(context, Double.toString(integralPrice)));
                } else if (2 == bean.getShoppingType()) {
                    holder.mTvBuyType.setText("会员价");
                    holder.mTvRemark.setVisibility(View.GONE);
                    // For these lists the member price is shown as it is, without multiplying by
                    // the quantity.
                    String memberPrice = memberPrice(bean);
                    holder.mTvIntentPrice.setText(StringUtils.formatIntegralPrice(context, memberPrice));
                }
                break;
            case 3:
                // List 3 disables and greys out both quantity buttons, so the quantity cannot
                // change and updatePrices is not reached from these rows.
                holder.mTvShoppingNumAdd.setEnabled(false);
                holder.mTvShoppingNumAdd.setBackgroundColor(context.getResources().getColor(R.color.main_color_bg));
                holder.mTvShoppingNumSubtract.setEnabled(false);
                holder.mTvShoppingNumSubtract.setBackgroundColor(context.getResources().getColor(R.color.main_color_bg));
                holder.mTvCommodityName.setText(bean.getCommodityName());
                holder.mTvPriceType.setText(context.getString(R.string.tx_intention_price));
                if (1 == bean.getShoppingType()) {
                    holder.mTvBuyType.setText(context.getResources().getString(R.string.tx_integral_price));
                    String cash = "0";
                    String integral = "0";
                    if (StringUtil.isNotEmpty(bean.getCash())) {
                        cash = bean.getCash();
                    }
                    // Only the tier integral is used here; the base integra is ignored, so with no
                    // tier value the integral is "0".
                    integral = tierIntegral(bean, integral);
                    String totalPrice = StringUtils.totalAmount(cash, integral, bean.getNumber());
                    holder.mTvRemark.setVisibility(View.VISIBLE);
                    holder.mTvRemark.setText(context.getResources().getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(Double.toString(Double.parseDouble(integral) * bean.getNumber()))));
                    holder.mTvIntentPrice.setText(StringUtils.formatIntegralPrice(context, totalPrice));
                    // The car price is the sales price passed through toWanString and shown inside
                    // tv_integral_price.
                    String carPrice = StringUtils.toWanString(bean.getSalesPrice());
                    holder.mTvCarPrice.setText(context.getString(R.string.tv_integral_price, carPrice));
                } else if (2 == bean.getShoppingType()) {
                    holder.mTvBuyType.setText("会员价");
                    holder.mTvRemark.setVisibility(View.GONE);
                    holder.mTvCarPrice.setText(StringUtils.integralByRate(context, bean.getSalesPrice()));
                    holder.mTvIntentPrice.setText(StringUtils.formatIntegralPrice(context, Double.toString(Double.parseDouble(StringUtils.stripSeparators(bean.getIntentPrice())) * bean.getNumber())));
                }
                holder.mRlIntegralPrice.setVisibility(View.VISIBLE);
                holder.mTvParameter.setVisibility(View.GONE);
                break;
        }

        // Flips the bean's flag and its membership in selectedBeans, then compares sizes for the
        // all-selected state. With 3 beans and 2 selected, selecting the third gives
        // onSelectionChanged(true, 3). notifyDataSetChanged rebinds the rows so the check images
        // follow the flags.
        holder.mLlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isSelected()) {
                    bean.setIsSelected(false);
                    selectedBeans.remove(bean);
                } else {
                    bean.setIsSelected(true);
                    selectedBeans.add(bean);
                }
                if (cartBeans.size() == selectedBeans.size()) {
                    refreshListener.onSelectionChanged(true, selectedBeans.size());
                } else {
                    refreshListener.onSelectionChanged(false, selectedBeans.size());
                }
                notifyDataSetChanged();
            }
        });

        // The current count is read from the row text, incremented and written to both the text
        // and the bean. setNumber must come before updatePrices, because the list 4 and 5 branch
        // there reads bean.getNumber(). There is no upper bound on the count.
        holder.mTvShoppingNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(holder.mTvShoppingNum.getText().toString());
                holder.mTvShoppingNum.setText(Integer.toString(++number));
                bean.setNumber(number);
                updatePrices(bean, number, holder);
                // Selection is unchanged here, but the same callback is sent again after the
                // quantity change.
                if (cartBeans.size() == selectedBeans.size()) {
                    refreshListener.onSelectionChanged(true, selectedBeans.size());
                } else {
                    refreshListener.onSelectionChanged(false, selectedBeans.size());
                }
            }
        });
        // The quantity never goes below 1. A click at 1 changes nothing and sends no callback.
        holder.mTvShoppingNumSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(holder.mTvShoppingNum.getText().toString());
                if (num > 1) {
                    holder.mTvShoppingNum.setText(Integer.toString(--num));
                    bean.setNumber(num);
                    updatePrices(bean, num, holder);
                    if (cartBeans.size() == selectedBeans.size()) {
                        refreshListener.onSelectionChanged(true, selectedBeans.size());
                    } else {
                        refreshListener.onSelectionChanged(false, selectedBeans.size());
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * The tier integral for priceLevel 1 to 3 when that tier value is non-empty, else fallback.
     */
    private String tierIntegral(ShoppingCartBean bean, String fallback) {
        // Only the tier that matches priceLevel is checked. With priceLevel 3 and thirdIntegra
        // empty, the fallback is returned even when firstIntegra is set.
        if (priceLevel == 1 && StringUtil.isNotEmpty(bean.getFirstIntegra())) {
            return bean.getFirstIntegra();
        } else if (priceLevel == 2 && StringUtil.isNotEmpty(bean.getSecondIntegra())) {
            return bean.getSecondIntegra();
        } else if (priceLevel == 3 && StringUtil.isNotEmpty(bean.getThirdIntegra())) {
            return bean.getThirdIntegra();
        }
        return fallback;
    }

    /**
     * The member price for memberLevel 1 to 5, else "".
     */
    private String memberPrice(ShoppingCartBean bean) {
        // The tier getter's value is returned as it is, so an empty tier price reaches the caller
        // unchanged.
        if (1 == memberLevel) {
            return bean.getOnePrice();
        } else if (2 == memberLevel) {
            return bean.getTwoPrice();
        } else if (3 == memberLevel) {
            return bean.getThreePrice();
        } else if (4 == memberLevel) {
            return bean.getFourPrice();
        } else if (5 == memberLevel) {
            return bean.getFivePrice();
        }
        return "";
    }

    /**
     * Rewrites price texts after a quantity change without rebinding the row. For type 1 the
     * integral is chosen the same way as at bind, else "0".
     */
    private void updatePrices(ShoppingCartBean bean, int num, ViewHolder holder) {
        if (1 == bean.getShoppingType()) {
            String cash = "0";
            String integrals = "0";
            if (StringUtil.isNotEmpty(bean.getCash())) {
                cash = bean.getCash();
            }
            // The base integra is used only for lists 1, 2, 6 and 9, as at bind; lists 3, 4 and 5
            // start from "0" before the tier override.
            if ((listType == 1 || listType == 2 || listType == 6 || listType == 9) && StringUtil.isNotEmpty(bean.getIntegra())) {
                integrals = bean.getIntegra();
            }
            integrals = tierIntegral(bean, integrals);
            switch (listType) {
                case 1:
                case 2:
                case 6:
                case 9:
                case 3:
                    String totalPrice = StringUtils.totalAmount(cash, integrals, num);
                    holder.mTvIntentPrice.setText(context.getString(R.string.tv_integral_price, StringUtils.formatPrice(totalPrice)));
                    break;
                case 4:
                case 5:
                    double integralPrice = 0;
                    if (priceLevel == 1 && StringUtil.isNotEmpty(bean.getIonePrice())) {
                        // The price uses bean.getNumber() rather than num, so it relies on the
                        // caller having called setNumber first.
                        integralPrice = Double.parseDouble(bean.getIonePrice()) * bean.getNumber();
                    } else if (priceLevel == 2 && StringUtil.isNotEmpty(bean.getItwoPrice())) {
                        integralPrice = Double.parseDouble(bean.getItwoPrice()) * bean.getNumber();
                    } else if (priceLevel == 3 && StringUtil.isNotEmpty(bean.getIthreePrice())) {
                        integralPrice = Double.parseDouble(bean.getIthreePrice()) * bean.getNumber();
                    } else holder.mTvCarPrice.setText("\u00a50");
                    holder.mTvIntentPrice.setText(StringUtils.formatIntegralPrice(context, Double.toString(integralPrice)));
                    break;
            }
            // The remark is rewritten for every list with the integral times the new quantity:
            // integral "80" with quantity 4 gives "320.0".
            holder.mTvRemark.setText(context.getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(Double.toString(Double.parseDouble(integrals) * num))));
        } else if (2 == bean.getShoppingType()) {
            // Shopping types other than 1 and 2 update nothing.
            switch (listType) {
                case 1:
                case 2:
                case 6:
                case 9:
                case 3:
                    // As at bind, the intent price is parsed after stripSeparators and multiplied
                    // by the new quantity.
                    double price = Double.parseDouble(StringUtils.stripSeparators(bean.getIntentPrice())) * num;
                    holder.mTvIntentPrice.setText(context.getResources().getString(R.string.tv_integral_price, StringUtils.formatPrice(Double.toString(price))));
                    break;
                case 4:
                case 5:
                    // Lists 4 and 5 show the member-level price, as at bind.
                    String memberPrice = memberPrice(bean);
                    holder.mTvIntentPrice.setText(StringUtils.formatIntegralPrice(context, memberPrice));
                    break;
            }
        }
    }

    /**
     * The widget fields are package-private, so the injector class in the same package can assign
     * and clear them. bean is reassigned on every bind.
     */
    public static class ViewHolder {
        public ShoppingCartBean bean;
        @InjectView(R.id.iv_select)
        ImageView mIvSelect;
        @InjectView(R.id.ll_select)
        LinearLayout mLlSelect;
        @InjectView(R.id.iv_car_photo)
        ImageView mIvCarPhoto;
        @InjectView(R.id.tv_commodity_name)
        TextView mTvCommodityName;
        @InjectView(R.id.tv_car_price)
        TextView mTvCarPrice;
        @InjectView(R.id.tv_intent_price)
        TextView mTvIntentPrice;
        @InjectView(R.id.tv_shopping_num_subtract)
        TextView mTvShoppingNumSubtract;
        @InjectView(R.id.tv_shopping_num)
        TextView mTvShoppingNum;
        @InjectView(R.id.tv_shopping_num_add)
        TextView mTvShoppingNumAdd;
        @InjectView(R.id.tv_parameter)
        TextView mTvParameter;
        @InjectView(R.id.rl_integral_price)
        RelativeLayout mRlIntegralPrice;
        @InjectView(R.id.tv_buy_type)
        TextView mTvBuyType;
        @InjectView(R.id.tv_remark)
        TextView mTvRemark;
        @InjectView(R.id.tv_price_type)
        TextView mTvPriceType;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
