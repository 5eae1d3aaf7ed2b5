package com.elrirel.luxury.market.ui.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.ShoppingCartBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.GlideUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

/**
 * ------❤------
 * 功能描述：订单界面
 * ------❤------
 */

public class OrderAdapter extends BaseQuickAdapter<ShoppingCartBean,BaseViewHolder> {

    private int orderType;

    public OrderAdapter(int layoutResId) {
        super(layoutResId);
    }


    public OrderAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.orderType = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean item) {

        TextView orderNum = helper.getView(R.id.tv_order_num);
        TextView orderStatus = helper.getView(R.id.tv_order_status);
        ImageView trashCan = helper.getView(R.id.iv_trash_can);
        ImageView goodsPhoto = helper.getView(R.id.iv_goods_photo);
        TextView goodsName = helper.getView(R.id.tv_goods_name);
        TextView carPrice = helper.getView(R.id.tv_car_price);
        TextView buyType = helper.getView(R.id.tv_buy_type);
        LinearLayout integralPriceLayout = helper.getView(R.id.ll_integral_price);
        TextView carAddress = helper.getView(R.id.tv_parameter);
        TextView disbursements = helper.getView(R.id.tv_disbursements);
        Button immediatePayment = helper.getView(R.id.btn_immediate_payment);
        Button cancellationOrder = helper.getView(R.id.btn_cancellation_order);
        TextView orderNumber = helper.getView(R.id.tv_order_number);
        TextView remark = helper.getView(R.id.tv_remark);
        TextView mTvPriceType = helper.getView(R.id.tv_price_type);
        LinearLayout mLlSecondHandCarPrice = helper.getView(R.id.ll_second_hand_car_price);
        TextView mTvSecondHandCarPrice = helper.getView(R.id.tv_second_hand_car_price);
        TextView mTvPriceRemark = helper.getView(R.id.tv_price_remark);
        TextView mTvCarAddress = helper.getView(R.id.tv_car_address);


        //图片地址
        String imaUrl = BaseValue.baseUrl + item.getPhotoUrl();

        // The photo URL is the base URL joined with the item's relative path.
        GlideUtil.loadImage(mContext, goodsPhoto, imaUrl);

        //订单编码
        orderNum.setText(mContext.getResources().getString(R.string.order_num, item.getOrderNo()));
        //套数
        orderNumber.setText(mContext.getResources().getString(R.string.tv_order_number, item.getOrderNumber()));

        //订单状态 19--待支付 20--待完成，21--交易成功, 23--待发货 24--待收货
        if (19 == item.getOrderStatus()) {
            // Waiting for payment: cancellationOrder is shown as cancel and immediatePayment is
            // labelled pay.
            orderStatus.setText(R.string.string_wait_for_payment);
            cancellationOrder.setVisibility(View.VISIBLE);
            cancellationOrder.setVisibility(View.VISIBLE);
            immediatePayment.setText(R.string.immediate_payment);
            cancellationOrder.setText(R.string.cancellation_order);

        } else if (23 == item.getOrderStatus()) {
            // Waiting for delivery: there is only one action, a shipping reminder, and the cancel
            // button is hidden.
            orderStatus.setText(R.string.string_waiting_for_delivery);
            immediatePayment.setText(R.string.string_reminding_shipments);
            immediatePayment.setVisibility(View.VISIBLE);
            cancellationOrder.setVisibility(View.GONE);

        } else if (24 == item.getOrderStatus()) {
            // Waiting for receipt: the two buttons become complete-receipt and check-logistics.
            orderStatus.setText(R.string.string_waiting_receipt_goods);
            cancellationOrder.setVisibility(View.VISIBLE);
            cancellationOrder.setVisibility(View.VISIBLE);
            immediatePayment.setText(R.string.string_complete_receipt_goods);
            cancellationOrder.setText(mContext.getString(R.string.tx_check_logistics));

        } else if (21 == item.getOrderStatus()) {
            // Traded successfully: the main button reads comment-now when isAdd is 0 and
            // add-comment otherwise. Then orderType refines it. Types 4 and 5 add a return button.
            // Types 7 and 3 overwrite the label with delete and hide the second button. All other
            // types show delete on the second button.
            orderStatus.setText(R.string.string_successful_trade);
            if (item.getIsAdd() == 0) {
                immediatePayment.setText(mContext.getString(R.string.tx_immediately_comment));
            } else {
                immediatePayment.setText(mContext.getString(R.string.tx_add_comment));
            }

            if (orderType == 4 || orderType == 5) {
                //礼品和积分
                cancellationOrder.setVisibility(View.VISIBLE);
                cancellationOrder.setText(R.string.tx_apply_sales_return);

            } else if (orderType == 7) {
                immediatePayment.setText(mContext.getString(R.string.tx_delete_order));
                immediatePayment.setVisibility(View.VISIBLE);
                cancellationOrder.setVisibility(View.GONE);

            } else if (orderType == 3) {

                immediatePayment.setText(mContext.getString(R.string.tx_delete_order));
                immediatePayment.setVisibility(View.VISIBLE);
                cancellationOrder.setVisibility(View.GONE);

            } else {

                cancellationOrder.setVisibility(View.VISIBLE);
                cancellationOrder.setText(mContext.getString(R.string.tx_delete_order));
            }
        } else if (99 == item.getOrderStatus()) {
            // Status 99 is shown as a failed transaction. For types 3 and 7 the buttons depend on
            // styleType: 1 gives check-refund plus delete, 2 gives delete alone, and any other
            // style type leaves both buttons as they were. All other types get check-refund plus
            // delete.
            orderStatus.setText(R.string.string_transaction_failure);

            if (orderType == 3 || orderType == 7) {
                if (item.getStyleType() == 1) {
                    immediatePayment.setText(mContext.getString(R.string.tx_check_refund));
                    cancellationOrder.setText(mContext.getString(R.string.tx_delete_order));
                    cancellationOrder.setVisibility(View.VISIBLE);
                } else if (item.getStyleType() == 2) {
                    immediatePayment.setText(mContext.getString(R.string.tx_delete_order));
                    cancellationOrder.setVisibility(View.GONE);
                }
            } else {
                immediatePayment.setText(mContext.getString(R.string.tx_check_refund));
                cancellationOrder.setText(mContext.getString(R.string.tx_delete_order));
                cancellationOrder.setVisibility(View.VISIBLE);
            }

        } else if (20 == item.getOrderStatus()) {

            // For type 7, isAdd is read as a second state here. With 0 the row shows cancel group
            // purchase and complete; with 1 the cancel button is hidden and the row shows check
            // refund. All other types show cancel shopping and complete.
            if (orderType == 7) {
                orderStatus.setText(R.string.string_wait_for_completion);
                if (item.getIsAdd() == 0) {
                    cancellationOrder.setText(mContext.getString(R.string.tx_cancel_group_purchase));
                    cancellationOrder.setVisibility(View.VISIBLE);
                    immediatePayment.setText(R.string.string_complete_the_lift);
                }else if (1 == item.getIsAdd()){
                    cancellationOrder.setVisibility(View.GONE);
                    immediatePayment.setText(mContext.getString(R.string.tx_check_refund));
                }

            } else {
                orderStatus.setText(R.string.string_wait_for_completion);
                cancellationOrder.setText(R.string.tx_cancel_shopping);
                cancellationOrder.setVisibility(View.VISIBLE);
                immediatePayment.setText(R.string.string_complete_the_lift);
            }
        }

        // The status block only sets buttons; this switch fills the name, address, price and
        // remark views for the adapter's fixed orderType. Types 0 and 8 and above have no case, so
        // for them these views keep whatever they held before.
        switch (orderType) {
            case 1:
            case 2:
            case 6:
                //商家地址
                if (item.getBusinessName() != null) {
                    mTvCarAddress.setText(mContext.getString(R.string.tv_car_address, item.getBusinessName()));
                    mTvCarAddress.setVisibility(View.VISIBLE);
                } else {
                    mTvCarAddress.setVisibility(View.GONE);
                }

                //商品名称
                goodsName.setText(item.getCommodityName());
                mTvPriceType.setText(mContext.getString(R.string.tx_intention_price));

                //1--积分购 2--vip购买
                if (1 == item.getShoppingType()) {
                    buyType.setText(mContext.getResources().getString(R.string.tx_integral_price));
                    carPrice.setText(StringUtils.integralPerUnit(mContext, item.getTotalPrice(), item.getOrderNumber()));
                    //待支付
                    if (item.getOrderStatus() == 19) {

                        // The two totals are added as doubles. For example, "1000" and "200" give
                        // 1200.0, so "1200.0" is passed to formatIntegralPrice. If either total is
                        // blank, disbursements keeps its earlier text; a non-numeric value makes
                        // parseDouble throw NumberFormatException.
                        if (StringUtil.isNotBlank(item.getTotalIntentPrice()) && StringUtil.isNotBlank(item.getTotalIntegral())) {
                            double multiple = Double.parseDouble(item.getTotalIntentPrice()) + Double.parseDouble(item.getTotalIntegral());
                            disbursements.setText(StringUtils.formatIntegralPrice(mContext, Double.toString(multiple)));
                        }
                        remark.setVisibility(View.VISIBLE);
                        remark.setText(mContext.getResources().getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(item.getTotalIntegral())));

                    } else {
                        // Past payment, the paid line shows both the intent price and the
                        // integral, and the remark is hidden.
                        remark.setVisibility(View.GONE);
                        disbursements.setText(mContext.getString(R.string.tv_actually_paid,
                                StringUtils.formatPrice(item.getTotalIntentPrice()), StringUtils.formatPlain(item.getTotalIntegral())));
                    }
                    //vip购买
                } else if (2 == item.getShoppingType()) {
                    buyType.setText(R.string.tx_vip_price);
                    remark.setVisibility(View.GONE);
                    carPrice.setText(StringUtils.integralPerUnit(mContext, item.getTotalPrice(), item.getOrderNumber()));

                    if (!TextUtils.isEmpty(item.getIntentPrice())) {
                        String originalPrice = StringUtils.stripSeparators(item.getIntentPrice());
                        String multiple = Double.toString(Double.parseDouble(originalPrice) * item.getOrderNumber());
                    }

                    // For VIP, only the total intent price is shown as paid.
                    disbursements.setText(mContext.getResources().getString(R.string.tv_integral_price,
                            StringUtils.formatPrice(item.getTotalIntentPrice())));
                }

                // Types 1, 2 and 6 show the integral price block and the set count, and hide the
                // parameter line and the second-hand price block.
                integralPriceLayout.setVisibility(View.VISIBLE);
                carAddress.setVisibility(View.GONE);
                mLlSecondHandCarPrice.setVisibility(View.GONE);
                orderNumber.setVisibility(View.VISIBLE);//显示套数
                break;

            case 3:
                //商家地址
                if (item.getBusinessName() != null) {
                    mTvCarAddress.setText(mContext.getString(R.string.tv_car_address, item.getBusinessName()));
                    mTvCarAddress.setVisibility(View.VISIBLE);
                } else {
                    mTvCarAddress.setVisibility(View.GONE);
                }
                //商品名称
                goodsName.setText(item.getCommodityName());
                mTvPriceType.setText(mContext.getString(R.string.tx_intention_price));

                //1--积分购 2--vip购买
                if (1 == item.getShoppingType()) {
                    buyType.setText(mContext.getResources().getString(R.string.tx_integral_price));
                    // The second-hand price text is set only when integralPrice is non-blank,
                    // although the shown value is built from totalPrice.
                    if (StringUtil.isNotBlank(item.getIntegralPrice())) {
                        mTvSecondHandCarPrice.setText(StringUtils.formatWanText(mContext, item.getTotalPrice()));
                    }
                    //待支付
                    if (item.getOrderStatus() == 19) {
                        // As for types 1, 2 and 6, the sum is parsed only when both totals are
                        // non-blank.
                        if (StringUtil.isNotBlank(item.getTotalIntentPrice()) && StringUtil.isNotBlank(item.getTotalIntegral())) {
                            double multiple = Double.parseDouble(item.getTotalIntentPrice()) + Double.parseDouble(item.getTotalIntegral());
                            disbursements.setText(StringUtils.formatIntegralPrice(mContext, Double.toString(multiple)));
                        }
                        remark.setVisibility(View.VISIBLE);
                        remark.setText(mContext.getResources().getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(item.getTotalIntegral())));
                    } else {
                        remark.setVisibility(View.GONE);
                        disbursements.setText(mContext.getString(R.string.tv_actually_paid,
                                StringUtils.formatPrice(item.getTotalIntentPrice()), StringUtils.formatPlain(item.getTotalIntegral())));
                    }

                    //vip购买
                } else if (2 == item.getShoppingType()) {
                    buyType.setText(R.string.tx_vip_price);
                    remark.setVisibility(View.GONE);
                    // The VIP second-hand price is formatted for a count of 1, not for the order
                    // count.
                    mTvSecondHandCarPrice.setText(StringUtils.integralForCount(mContext, item.getTotalPrice(), 1));
                    disbursements.setText(mContext.getString(R.string.tv_integral_price, StringUtils.formatPrice(item.getTotalIntentPrice())));
                }

                // The market-price remark line appears only when the item carries a non-blank
                // remark.
                if (StringUtil.isNotBlank(item.getRemark())) {
                    mTvPriceRemark.setText(mContext.getString(R.string.tv_market, item.getRemark()));
                    mTvPriceRemark.setVisibility(View.VISIBLE);
                } else {
                    mTvPriceRemark.setVisibility(View.GONE);
                }

                // Type 3 swaps in the second-hand price block and hides the set count.
                mLlSecondHandCarPrice.setVisibility(View.VISIBLE);
                integralPriceLayout.setVisibility(View.GONE);
                carAddress.setVisibility(View.GONE);
                orderNumber.setVisibility(View.GONE);   //不显示套数
                break;

            // Case 4 has no break and falls into case 5, so gifts and integral goods share this
            // code. orderType then picks the name source further down.
            case 4:
                //礼品
            case 5:
                //积分
                mTvCarAddress.setVisibility(View.GONE);

                //规格参数
                String parameter = "";

                // Non-blank spec parts are joined with spaces. For example, "Red", blank and "XL"
                // give "Red XL", while "Red", "XL" and blank give "Red XL " with a trailing space.
                if (StringUtil.isNotBlank(item.getOneContent())) {
                    parameter += item.getOneContent() + " ";
                }

                if (StringUtil.isNotBlank(item.getTwoContent())) {
                    parameter += item.getTwoContent() + " ";
                }

                if (StringUtil.isNotBlank(item.getThreeContent())) {
                    parameter += item.getThreeContent();
                }

                carAddress.setText(parameter);

                // Here the price label uses the disbursements text instead of the intention-price
                // text used by the other types.
                mTvPriceType.setText(mContext.getString(R.string.tv_disbursements));
                //显示规格参数
                carAddress.setVisibility(View.VISIBLE);

                integralPriceLayout.setVisibility(View.GONE);
                mLlSecondHandCarPrice.setVisibility(View.GONE);
                orderNumber.setVisibility(View.VISIBLE);

                // Gifts take their name from giftsName and integral goods from integraName.
                if (4 == orderType) {
                    goodsName.setText(item.getGiftsName());
                } else if (5 == orderType) {
                    goodsName.setText(item.getIntegraName());
                }
                //1--积分购 2--vip购买
                if (1 == item.getShoppingType()) {
                    buyType.setText(mContext.getResources().getString(R.string.tx_integral_price));

                    //待支付
                    if (item.getOrderStatus() == 19) {

                        // A blank total price leaves disbursements as it was.
                        if (StringUtil.isNotBlank(item.getTotalPrice())) {
                            disbursements.setText(StringUtils.formatIntegralPrice(mContext, item.getTotalPrice()));
                        }

                        remark.setVisibility(View.VISIBLE);
                        // totalIntegral has to be a numeric string here. When it is not positive,
                        // the remark falls back to firstIntegra times the count, for example "50"
                        // and 3 sets give 150.0.
                        if (Double.valueOf(item.getTotalIntegral()) > 0) {
                            remark.setText(mContext.getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(item.getTotalIntegral())));
                        } else {
                            double fistIntegra = Double.valueOf(item.getFirstIntegra()) * item.getOrderNumber();
                            remark.setText(mContext.getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(String.valueOf(fistIntegra))));
                        }


                    } else {
                        // The intent price is shown as paid only when it is above 0; otherwise
                        // totalPrice takes its place, with the integral shown in both cases.
                        if (Double.valueOf(item.getTotalIntentPrice()) > 0) {
                            disbursements.setText(mContext.getString(R.string.tv_actually_paid, StringUtils.formatPrice(item.getTotalIntentPrice()),
                                    StringUtils.formatPlain(item.getTotalIntegral())));
                        } else {
                            disbursements.setText(mContext.getString(R.string.tv_actually_paid, StringUtils.formatPrice(item.getTotalPrice()),
                                    StringUtils.formatPlain(item.getTotalIntegral())));
                        }
                        remark.setVisibility(View.GONE);
                    }

                    //vip购买
                } else if (2 == item.getShoppingType()) {
                    buyType.setText(R.string.tx_vip_price);
                    if (!TextUtils.isEmpty(item.getOriginalPrice())) {
                        StringUtils.formatMultiplied(mContext, item.getOriginalPrice(), item.getOrderNumber());
                    }

                    // VIP purchases of types 4 and 5 show only the total intent price, with no
                    // remark.
                    disbursements.setText(StringUtils.formatIntegralPrice(mContext, item.getTotalIntentPrice()));
                    remark.setVisibility(View.GONE);
                }
                break;

            case 7:
                // Type 7 takes its name from the title and hides the second-hand, integral price
                // and count views.
                mLlSecondHandCarPrice.setVisibility(View.GONE);
                if (item.getBusinessName() != null) {
                    mTvCarAddress.setText(mContext.getString(R.string.tv_car_address, item.getBusinessName()));
                    mTvCarAddress.setVisibility(View.VISIBLE);
                } else {
                    mTvCarAddress.setVisibility(View.GONE);
                }
                //商品名称
                goodsName.setText(item.getTitle());
                mTvPriceType.setText(mContext.getString(R.string.tx_intention_price));
                integralPriceLayout.setVisibility(View.GONE);
                orderNumber.setVisibility(View.GONE);

                // Amounts are shown only when the total integral is non-blank and above 0.
                // Otherwise the remark is hidden and disbursements is cleared.
                if (StringUtil.isNotBlank(item.getTotalIntegral()) && Double.parseDouble(item.getTotalIntegral()) > 0) {
                    // While waiting for payment, the total price and an integral remark are shown.
                    // Later statuses show the paid line with the intent price and the integral.
                    if (item.getOrderStatus() == 19) {
                        disbursements.setText(StringUtils.formatIntegralPrice(mContext, item.getTotalPrice()));
                        remark.setVisibility(View.VISIBLE);
                        remark.setText(mContext.getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(item.getTotalIntegral())));
                    } else {
                        remark.setVisibility(View.GONE);
                        disbursements.setText(mContext.getString(R.string.tv_actually_paid,
                                StringUtils.formatPrice(item.getTotalIntentPrice()), StringUtils.formatPlain(item.getTotalIntegral())));
                    }

                } else {
                    remark.setVisibility(View.GONE);
                    disbursements.setText("");
                }

                break;
        }

        // Both buttons are registered as child click targets on every bind, so the host handles
        // taps through the adapter's item-child click listener using these ids.
        helper.addOnClickListener(R.id.btn_cancellation_order);
        helper.addOnClickListener(R.id.btn_immediate_payment);

    }
}
