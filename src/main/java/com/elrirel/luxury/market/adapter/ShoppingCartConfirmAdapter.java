/*
 * Supplies the rows of an order-confirmation list, one ShoppingCartBean per row, and works out the
 * unit price, totals, integral amounts and quantity each row shows. The caller fixes the page
 * type, member level and a price-refresh listener at construction, then hands over the items with
 * setShoppingCarts. getView inflates or reuses a row and picks a branch by page type and by the
 * item's shopping type, where 1 means integral pricing and 2 means member pricing. Tapping the
 * buy-type row opens a single-choice dialog that rewrites the item's shopping type, rebinds the
 * list and asks the listener to refresh totals. Tapping the address row posts the row position on
 * the default EventBus.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.ShoppingCartBean;
import com.elrirel.luxury.market.bean.response.BusinessBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Every row reads the same pageType, memberLevel and priceTier, so only the item's shopping type
 * differs from row to row within one adapter.
 */
public class ShoppingCartConfirmAdapter extends BaseAdapter {
    /**
     * 1、2、3、6 为商品
     * 4.礼品兑换, 5.积分兑换
     */
    private int pageType;
    /**
     * Kept by reference, not copied, so shopping-type changes made from the dialog land in the
     * caller's own beans. A null list means no rows.
     */
    private List<ShoppingCartBean> shoppingCarts;
    private Context context;
    /**
     * Selects the first, second or third integral amount and the Ione, Itwo or Ithree price. Only
     * 1, 2 and 3 are matched; any other level leaves the integral at "0" and the price at zero.
     */
    private int memberLevel;

    /**
     * Read once in the constructor from CommonUtil.getVipLevel. Only 1 to 5 pick a member price; any
     * other value leaves it empty.
     */
    private int priceTier;

    /**
     * Labels for the buy-type dialog, loaded once from R.array.shopping_buy_type. The index chosen
     * there plus one becomes the item's shopping type, so entry 0 stands for type 1 and entry 1
     * for type 2.
     */
    private CharSequence[] buyTypeNames;

    /**
     * Called after every buy-type change without a null check, so it must be non-null.
     */
    private RefreshPriceInterface refreshListener;

    /**
     * @param context   上下文
     * @param pageType  1、2、3、6 为商品, 4.礼品兑换, 5.积分兑换
     */
    public ShoppingCartConfirmAdapter(Context context, int pageType, int memberLevel, RefreshPriceInterface listener) {
        this.context = context;
        this.pageType = pageType;
        this.memberLevel = memberLevel;
        this.refreshListener = listener;
        priceTier = CommonUtil.getVipLevel(context);
        buyTypeNames = context.getResources().getStringArray(R.array.shopping_buy_type);
    }

    /**
     * Replaces the list and redraws the rows. Passing null empties the list, because getCount then
     * returns 0.
     */
    public void setShoppingCarts(List<ShoppingCartBean> localBeans) {
        shoppingCarts = localBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null != shoppingCarts ? shoppingCarts.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are reused. A view is inflated and its holder stored in the tag only the first
        // time; later binds take the holder from the tag. Every visibility or enabled state set
        // below must therefore be set on each bind, or a recycled row keeps the state of the item
        // it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_confirm, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView is only asked for positions below getCount, so the list is non-null here.
        final ShoppingCartBean cart = shoppingCarts.get(position);

        /*加载网络图片*/
        String photoUrl = BaseValue.baseUrl + cart.getPhotoUrl();
        CommonUtil.loadImage(context, photoUrl, holder.mIvCarPhoto);

        // A page type outside 1 to 6 matches no case. Only the image and the two click listeners
        // are then bound.
        switch (pageType) {
            case 1:
            case 2:
            case 6:
                // Pages 1, 2 and 6 put the business name in the address row. Page 3 below makes
                // that row visible but leaves its text as it was.
                holder.mTvCarAddress.setText(cart.getBusinessName());
                holder.mRlCarAddress.setVisibility(View.VISIBLE);
                holder.mRlBuyType.setEnabled(true);
                holder.mTvCommodityName.setText(cart.getCommodityName());
                // Integral pricing: cash and integral default to "0" when blank, then each is
                // multiplied by the quantity. Example: memberLevel 2, cash "10", secondIntegra
                // "50" and number 3 give a need price of 30.0 and a need integral of 150.0.
                if (1 == cart.getShoppingType()) {
                    holder.mTvBuyType.setText(context.getResources().getString(R.string.tx_integral_price));
                    holder.mTvShoppingType.setText(context.getResources().getString(R.string.tx_integral_price));
                    holder.mLlIntegralPrice.setVisibility(View.VISIBLE);
                    holder.mTvIntentPrice.setVisibility(View.GONE);
                    String cash = "0";
                    String integra = "0";
                    if (memberLevel == 1) {
                        if (StringUtil.isNotBlank(cart.getFirstIntegra())) {
                            integra = cart.getFirstIntegra();
                        }
                    } else if (memberLevel == 2) {
                        if (StringUtil.isNotBlank(cart.getSecondIntegra())) {
                            integra = cart.getSecondIntegra();
                        }
                    } else if (memberLevel == 3) {
                        if (StringUtil.isNotBlank(cart.getThirdIntegra())) {
                            integra = cart.getThirdIntegra();
                        }
                    }
                    if (StringUtil.isNotBlank(cart.getCash())) {
                        cash = cart.getCash();
                    }
                    // Double.toString produces text such as "30.0", which is passed to
                    // StringUtils.formatIntegralPrice. A cash or integral value that is not
                    // numeric throws NumberFormatException here.
                    holder.mTvNeedPrice.setText(StringUtils.formatIntegralPrice(context, Double.toString(Double.parseDouble(cash) * cart.getNumber())));
                    holder.mTvNeedIntegral.setText(StringUtils.formatIntegralPrice(context, Double.toString(Double.parseDouble(integra) * cart.getNumber())));
                    double price = 0;
                    // The unit price shown is the level's Ione, Itwo or Ithree price, and the
                    // total is that price times the quantity. For example, memberLevel 2,
                    // itwoPrice "200" and number 3 show 200 and a total of 600.0. With no level
                    // match or a blank price, the row shows ¥0 and a total of 0.0.
                    if (memberLevel == 1 && StringUtil.isNotBlank(cart.getIonePrice())) {
                        holder.mTvCarPrice.setText(StringUtils.formatIntegralPrice(context, cart.getIonePrice()));
                        price = Double.parseDouble(cart.getIonePrice()) * cart.getNumber();
                    } else if (memberLevel == 2 && StringUtil.isNotBlank(cart.getItwoPrice())) {
                        holder.mTvCarPrice.setText(StringUtils.formatIntegralPrice(context, cart.getItwoPrice()));
                        price = Double.parseDouble(cart.getItwoPrice()) * cart.getNumber();
                    } else if (memberLevel == 3 && StringUtil.isNotBlank(cart.getIthreePrice())) {
                        holder.mTvCarPrice.setText(StringUtils.formatIntegralPrice(context, cart.getIthreePrice()));
                        price = Double.parseDouble(cart.getIthreePrice()) * cart.getNumber();
                    } else {
                        holder.mTvCarPrice.setText("¥0");
                    }
                    holder.mTvTotalPrice.setText(StringUtils.formatIntegralPrice(context, Double.toString(price)));
                    holder.mTvShoppingNum.setText(context.getString(R.string.tv_order_number, cart.getNumber()));
                } else if (2 == cart.getShoppingType()) {
                    holder.mTvBuyType.setText("会员价");
                    holder.mTvShoppingType.setText("会员价");
                    holder.mLlIntegralPrice.setVisibility(View.GONE);
                    holder.mTvIntentPrice.setVisibility(View.VISIBLE);
                    String handsel = "";
                    if (1 == priceTier) {
                        handsel = cart.getOnePrice();
                    } else if (2 == priceTier) {
                        handsel = cart.getTwoPrice();
                    } else if (3 == priceTier) {
                        handsel = cart.getThreePrice();
                    } else if (4 == priceTier) {
                        handsel = cart.getFourPrice();
                    } else if (5 == priceTier) {
                        handsel = cart.getFivePrice();
                    }
                    holder.mTvCarPrice.setText(StringUtils.formatIntegralPrice(context, handsel));
                    // A blank tier price gives a total of 0. Otherwise the total is the tier price
                    // times the quantity, so "120" with number 2 gives 240.0.
                    double price = StringUtil.isNotBlank(handsel) ? Double.parseDouble(handsel) * cart.getNumber() : 0;
                    holder.mTvTotalPrice.setText(StringUtils.formatIntegralPrice(context, Double.toString(price)));

                    // The intent price goes through StringUtils.stripSeparators, is parsed, and is
                    // multiplied by the quantity. It is parsed with no blank check, so it must
                    // reduce to numeric text.
                    price = Double.parseDouble(StringUtils.stripSeparators(cart.getIntentPrice())) * cart.getNumber();
                    holder.mTvIntentPrice.setText(StringUtils.formatIntegralPrice(context, Double.toString(price)));

                    holder.mTvShoppingNum.setText(context.getString(R.string.tv_order_number, cart.getNumber()));
                }
                break;
            // Page 3 repeats the integral branch of pages 1, 2 and 6. Its member branch uses the
            // item's sales price instead of a price chosen by priceTier.
            case 3:
                holder.mRlCarAddress.setVisibility(View.VISIBLE);
                holder.mRlBuyType.setEnabled(true);
                holder.mTvCommodityName.setText(cart.getCommodityName());
                if (1 == cart.getShoppingType()) {
                    holder.mTvBuyType.setText(context.getResources().getString(R.string.tx_integral_price));
                    holder.mTvShoppingType.setText(context.getResources().getString(R.string.tx_integral_price));
                    holder.mLlIntegralPrice.setVisibility(View.VISIBLE);
                    holder.mTvIntentPrice.setVisibility(View.GONE);
                    String cash = "0";
                    String integra = "0";
                    if (StringUtil.isNotBlank(cart.getCash())) {
                        cash = cart.getCash();
                    }
                    if (memberLevel == 1) {
                        if (StringUtil.isNotBlank(cart.getFirstIntegra())) {
                            integra = cart.getFirstIntegra();
                        }
                    } else if (memberLevel == 2) {
                        if (StringUtil.isNotBlank(cart.getSecondIntegra())) {
                            integra = cart.getSecondIntegra();
                        }
                    } else if (memberLevel == 3) {
                        if (StringUtil.isNotBlank(cart.getThirdIntegra())) {
                            integra = cart.getThirdIntegra();
                        }
                    }
                    holder.mTvNeedPrice.setText(StringUtils.formatIntegralPrice(context, Double.toString(Double.parseDouble(cash) * cart.getNumber())));
                    holder.mTvNeedIntegral.setText(StringUtils.formatIntegralPrice(context, Double.toString(Double.parseDouble(integra) * cart.getNumber())));
                    double price = 0;
                    if (memberLevel == 1 && StringUtil.isNotBlank(cart.getIonePrice())) {
                        holder.mTvCarPrice.setText(StringUtils.formatIntegralPrice(context, cart.getIonePrice()));
                        price = Double.parseDouble(cart.getIonePrice()) * cart.getNumber();
                    } else if (memberLevel == 2 && StringUtil.isNotBlank(cart.getItwoPrice())) {
                        holder.mTvCarPrice.setText(StringUtils.formatIntegralPrice(context, cart.getItwoPrice()));
                        price = Double.parseDouble(cart.getItwoPrice()) * cart.getNumber();
                    } else if (memberLevel == 3 && StringUtil.isNotBlank(cart.getIthreePrice())) {
                        holder.mTvCarPrice.setText(StringUtils.formatIntegralPrice(context, cart.getIthreePrice()));
                        price = Double.parseDouble(cart.getIthreePrice()) * cart.getNumber();
                    } else {
                        holder.mTvCarPrice.setText("¥0");
                    }
                    holder.mTvTotalPrice.setText(StringUtils.formatIntegralPrice(context, Double.toString(price)));
                    holder.mTvShoppingNum.setText(context.getString(R.string.tv_order_number, cart.getNumber()));
                } else if (2 == cart.getShoppingType()) {
                    holder.mTvBuyType.setText("会员价");
                    holder.mTvShoppingType.setText("会员价");
                    holder.mLlIntegralPrice.setVisibility(View.GONE);
                    holder.mTvIntentPrice.setVisibility(View.VISIBLE);
                    // getSalesPrice is parsed with no blank check, so it must hold numeric text.
                    holder.mTvCarPrice.setText(StringUtils.formatIntegralPrice(context, cart.getSalesPrice()));
                    double price = Double.parseDouble(cart.getSalesPrice()) * cart.getNumber();
                    holder.mTvTotalPrice.setText(StringUtils.formatIntegralPrice(context, Double.toString(price)));

                    price = Double.parseDouble(StringUtils.stripSeparators(cart.getIntentPrice())) * cart.getNumber();
                    holder.mTvIntentPrice.setText(StringUtils.formatIntegralPrice(context, Double.toString(price)));
                    holder.mTvShoppingNum.setText(context.getString(R.string.tv_order_number, cart.getNumber()));
                }

                break;
            // Gift and integral-exchange pages hide the price block and the intent price and show
            // the parameter line and carriage row instead. Only page 4 leaves the buy-type row
            // enabled; page 5 disables it, so its dialog cannot be opened.
            case 4:
            case 5:
                holder.mLlPrice.setVisibility(View.GONE);
                holder.mRlIntentPrice.setVisibility(View.GONE);
                holder.mTvParameter.setVisibility(View.VISIBLE);
                holder.mRlCarriage.setVisibility(View.VISIBLE);

                if (4 == pageType) {
                    holder.mRlBuyType.setEnabled(true);
                    holder.mTvCommodityName.setText(cart.getGiftsName());
                } else if (5 == pageType) {
                    holder.mRlBuyType.setEnabled(false);
                    holder.mTvCommodityName.setText(cart.getIntegraName());
                }
                holder.mTvShoppingNum.setText(context.getString(R.string.tv_order_number, cart.getNumber()));

                // Joins up to three non-blank content fields, each of the first two followed by a
                // space. For example, "Red", a blank, then "XL" gives "Red XL".
                String parameter = "";
                if (StringUtil.isNotBlank(cart.getOneContent())) {
                    parameter += cart.getOneContent() + " ";
                }
                if (StringUtil.isNotBlank(cart.getTwoContent())) {
                    parameter += cart.getTwoContent() + " ";
                }
                if (StringUtil.isNotBlank(cart.getThreeContent())) {
                    parameter += cart.getThreeContent();
                }
                holder.mTvParameter.setText(parameter);
                // Integral pricing on these pages: the cash due per unit is the level's price
                // minus the integral, floored at 0, then multiplied by the quantity. Example:
                // memberLevel 1, ionePrice "100", firstIntegra "30" and number 2 give an integral
                // of 60.0 and a price of (100 − 30) × 2 = 140.0. An integral of 130 would floor
                // the unit cash at 0.
                if (1 == cart.getShoppingType()) {
                    holder.mLlIntegralPrice.setVisibility(View.VISIBLE);

                    // The total is hidden here and shown again in the member branch, because a
                    // reused row may arrive in either state.
                    holder.mTvTotalPrice.setVisibility(View.GONE);
                    holder.mTvBuyType.setText(context.getResources().getString(R.string.tx_integral_price));
                    String integra = "0";
                    if (memberLevel == 1) {
                        if (StringUtil.isNotBlank(cart.getFirstIntegra())) {
                            integra = cart.getFirstIntegra();
                        }
                    } else if (memberLevel == 2) {
                        if (StringUtil.isNotBlank(cart.getSecondIntegra())) {
                            integra = cart.getSecondIntegra();
                        }
                    } else if (memberLevel == 3) {
                        if (StringUtil.isNotBlank(cart.getThirdIntegra())) {
                            integra = cart.getThirdIntegra();
                        }
                    }
                    double price;
                    String integral;
                    if (!TextUtils.isEmpty(integra)) {
                        integral = Double.toString(Double.parseDouble(integra) * cart.getNumber());
                        if (memberLevel == 1 && StringUtil.isNotBlank(cart.getIonePrice())) {
                            price = Double.parseDouble(cart.getIonePrice()) -
                                    Double.parseDouble(integra);
                        } else if (memberLevel == 2 && StringUtil.isNotBlank(cart.getItwoPrice())) {
                            price = Double.parseDouble(cart.getItwoPrice()) -
                                    Double.parseDouble(integra);
                        } else if (memberLevel == 3 && StringUtil.isNotBlank(cart.getIthreePrice())) {
                            price = Double.parseDouble(cart.getIthreePrice()) -
                                    Double.parseDouble(integra);
                        } else {
                            price = 0;
                        }
                        if (price < 0) {
                            price = 0;
                        }
                        price = price * cart.getNumber();
                    } else {
                        price = 0;
                        integral = "0";
                    }

                    holder.mTvNeedPrice.setText(StringUtils.formatIntegralPrice(context, Double.toString(price)));
                    holder.mTvNeedIntegral.setText(StringUtils.formatIntegralPrice(context, integral));
                } else if (2 == cart.getShoppingType()) {
                    // Member pricing on these pages shows only a total, built by
                    // StringUtils.formatMultiplied from the tier price and the quantity. The tier
                    // price is empty when priceTier is outside 1 to 5.
                    holder.mLlIntegralPrice.setVisibility(View.GONE);

                    holder.mTvTotalPrice.setVisibility(View.VISIBLE);
                    holder.mTvBuyType.setText("会员价");
                    String handsel = "";

                    if (1 == priceTier) {
                        handsel = cart.getOnePrice();
                    } else if (2 == priceTier) {
                        handsel = cart.getTwoPrice();
                    } else if (3 == priceTier) {
                        handsel = cart.getThreePrice();
                    } else if (4 == priceTier) {
                        handsel = cart.getFourPrice();
                    } else if (5 == priceTier) {
                        handsel = cart.getFivePrice();
                    }
                    holder.mTvTotalPrice.setText(StringUtils.formatMultiplied(context, handsel, cart.getNumber()));
                }
                break;
        }

        // Listeners are set again on every bind so that a reused row acts on the cart and position
        // captured here, not on the item it showed earlier.
        holder.mRlBuyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonDialog commonDialog = new CommonDialog(context);
                int selection;
                // The dialog preselects entry 0 for integral pricing and entry 1 for member
                // pricing. Any other shopping type also preselects 0.
                if(1 == cart.getShoppingType()){
                    selection = 0;
                }else if(2 == cart.getShoppingType()){
                    selection = 1;
                }else{
                    selection = 0;
                }
                commonDialog.setCanceledOnTouchOutside(true);
                commonDialog.setSingleChoiceItems(buyTypeNames, selection, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Entry i becomes shopping type i + 1 and is written straight into the
                        // bean. notifyDataSetChanged then rebinds the rows with the new branch,
                        // and the listener lets the host recompute its totals before the dialog
                        // closes.
                        cart.setShoppingType(i + 1);
                        notifyDataSetChanged();
                        refreshListener.onPriceRefresh();
                        commonDialog.dismiss();
                    }
                });
                commonDialog.show();
            }
        });

        holder.mRlCarAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row position travels in the event, so the subscriber must map it back
                // into the same list to find the item.
                BusinessBean bean = new BusinessBean();
                bean.setPosition(position);
                EventBus.getDefault().post(bean);
            }
        });

        return convertView;
    }

    /**
     * One holder per inflated row caches its views so that reused rows skip the id lookups. The
     * fields are package-private so the injector can assign them.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_car_photo)
        ImageView mIvCarPhoto;
        @InjectView(R.id.tv_commodity_name)
        TextView mTvCommodityName;
        @InjectView(R.id.tv_parameter)
        TextView mTvParameter;
        @InjectView(R.id.tv_shopping_num)
        TextView mTvShoppingNum;
        @InjectView(R.id.tv_buy_type)
        TextView mTvBuyType;
        @InjectView(R.id.rl_buy_type)
        RelativeLayout mRlBuyType;
        @InjectView(R.id.rl_delivery_method)
        RelativeLayout mRlDeliveryMethod;
        @InjectView(R.id.tv_total_price)
        TextView mTvTotalPrice;
        @InjectView(R.id.tv_intent_price)
        TextView mTvIntentPrice;
        @InjectView(R.id.tv_need_price)
        TextView mTvNeedPrice;
        @InjectView(R.id.tv_need_integral)
        TextView mTvNeedIntegral;
        @InjectView(R.id.ll_integral_price)
        LinearLayout mLlIntegralPrice;
        @InjectView(R.id.tv_actually_pay)
        TextView mTvActuallyPay;
        @InjectView(R.id.tv_actually_integral)
        TextView mTvActuallyIntegral;
        @InjectView(R.id.rl_integral_pay)
        RelativeLayout mRlIntegralPay;
        @InjectView(R.id.tv_car_price)
        TextView mTvCarPrice;
        @InjectView(R.id.tv_shopping_type)
        TextView mTvShoppingType;
        @InjectView(R.id.ll_price)
        LinearLayout mLlPrice;
        @InjectView(R.id.rl_intent_price)
        RelativeLayout mRlIntentPrice;
        @InjectView(R.id.rl_carriage)
        RelativeLayout mRlCarriage;

        @InjectView(R.id.rl_car_address)
        RelativeLayout mRlCarAddress;
        @InjectView(R.id.tv_car_address)
        TextView mTvCarAddress;


        ViewHolder(View view) {
            // Fills every @InjectView field from the given view. A missing id fails here, when the
            // row is first inflated.
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Implemented by the adapter's host. Its single method runs after the user switches an item's
     * buy type in the dialog.
     */
    public interface RefreshPriceInterface {
        void onPriceRefresh();
    }
}
