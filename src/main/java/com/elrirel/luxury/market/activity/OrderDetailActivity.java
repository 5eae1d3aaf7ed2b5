/*
 * Shows one order's details and drives its follow-up actions: paying, deleting, cancelling,
 * confirming pick-up or receipt, commenting and after-sales. initView wires the click listeners,
 * and readIntent takes the ShoppingCartBean passed under "orderDetail" and calls
 * requestOrderDetail. Every request goes through VolleyUtil with the shared handler and a
 * HandlerBean what code, and handler parses each reply. A successful detail reply stores
 * orderDetail and runs bindOrderStatus, bindTypeTitle, bindPaymentWay and bindCommodityInfo in
 * that order, with later steps overwriting price strings chosen earlier. onClick dispatches on the
 * button labels that binding wrote, and status changes and cancellations end by requesting the
 * detail again, which rebinds the views.
 */
package com.elrirel.luxury.market.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.utils.Des3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CancelCarBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.OrderDetailBean;
import com.elrirel.luxury.market.bean.ShoppingCartBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.ui.order.ApplySalesReturnActivity;
import com.elrirel.luxury.market.ui.order.PublishCommentActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.UIHelper;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.ReboundScrollView;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends BaseCompatActivity implements View.OnClickListener {
    /**
     * initView dereferences these fields at once, so they must be bound before it runs. The
     * $$ViewInjector helper assigns them by direct field access, which is why none of them is
     * private.
     */
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @InjectView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @InjectView(R.id.iv_goods_photo)
    ImageView mIvGoodsPhoto;
    @InjectView(R.id.tv_contactslabel)
    TextView mTvContactslabel;
    @InjectView(R.id.tv_contacts)
    TextView mTvContacts;
    @InjectView(R.id.tv_tel)
    TextView mTvTel;
    @InjectView(R.id.tv_shipping_address_label)
    TextView mTvShippingAddressLabel;
    @InjectView(R.id.tv_shipping_address)
    TextView mTvShippingAddress;
    @InjectView(R.id.iv_title)
    ImageView mIvTitle;
    @InjectView(R.id.tv_title_name)
    TextView mTvTitleName;
    @InjectView(R.id.ll_title)
    LinearLayout mLlTitle;
    @InjectView(R.id.iv_car_photo)
    ImageView mIvCarPhoto;
    @InjectView(R.id.tv_commodity_name)
    TextView mTvCommodityName;
    @InjectView(R.id.tv_parameter)
    TextView mTvParameter;
    @InjectView(R.id.tv_price)
    TextView mTvPrice;
    @InjectView(R.id.tv_price_type)
    TextView mTvPriceType;
    @InjectView(R.id.tv_shopping_num)
    TextView mTvShoppingNum;
    @InjectView(R.id.tv_buy_type)
    TextView mTvBuyType;
    @InjectView(R.id.rl_buy_type)
    RelativeLayout mRlBuyType;
    @InjectView(R.id.tv_distribution_type)
    TextView mTvDistributionType;
    @InjectView(R.id.rl_distribution_type)
    RelativeLayout mRlDistributionType;
    @InjectView(R.id.iv_payment_way)
    ImageView mIvPaymentWay;
    @InjectView(R.id.tv_payment_way)
    TextView mTvPaymentWay;
    @InjectView(R.id.rl_payment_way)
    RelativeLayout mRlPaymentWay;
    @InjectView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @InjectView(R.id.tv_shopping_type)
    TextView mTvShoppingType;
    @InjectView(R.id.tv_intent_price)
    TextView mTvIntentPrice;
    @InjectView(R.id.tv_need_price)
    TextView mTvNeedPrice;
    @InjectView(R.id.tv_need_integral)
    TextView mTvNeedIntegral;
    @InjectView(R.id.ll_integral_price)
    LinearLayout mLlIntegralPrice;
    @InjectView(R.id.tv_practical_pay)
    TextView mTvPracticalPay;
    @InjectView(R.id.tv_remark)
    TextView mTvRemark;
    @InjectView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @InjectView(R.id.sv_luxury_shopping)
    ReboundScrollView mSvLuxuryShopping;
    @InjectView(R.id.tv_time_left)
    TextView mTvTimeLeft;
    @InjectView(R.id.ll_left_time)
    LinearLayout mLlLeftTime;
    @InjectView(R.id.btn_cancellation_order)
    Button mBtnCancellationOrder;
    @InjectView(R.id.btn_cancel)
    Button mBtnCancel;
    @InjectView(R.id.btn_sales_return)
    Button mBtnSalesReturn;
    @InjectView(R.id.btn_immediate_payment)
    Button mBtnImmediatePayment;
    @InjectView(R.id.tv_carriage)
    TextView mTvCarriage;
    @InjectView(R.id.rl_carriage)
    RelativeLayout mRlCarriage;
    @InjectView(R.id.tv_price_remark)
    TextView mTvPriceRemark;
    @InjectView(R.id.rl_price)
    RelativeLayout mRlPrice;
    @InjectView(R.id.rl_total_price)
    RelativeLayout mRlTotalPrice;
    @InjectView(R.id.rl_intent_price)
    RelativeLayout mRlIntentPrice;
    @InjectView(R.id.ll_price)
    LinearLayout mLlPrice;
    @InjectView(R.id.tv_integral_type)
    TextView mTvIntegralType;  //所需积分
    @InjectView(R.id.ll_second_hand_car_price)
    LinearLayout mLlSecondHandCarPrice;
    @InjectView(R.id.tv_second_hand_car_price)
    TextView mTvSecondHandCarPrice; //二手车销售价
    @InjectView(R.id.tv_used_car_remark)
    TextView mTvUsedCarRemark;  //二手车-备注
    @InjectView(R.id.tv_commodityDemand)
    TextView mCommodityDemand;

    /**
     * Values kept between binding and clicks. photoUrl is built when the detail arrives, and
     * bindCommodityInfo fills commodityName and parameter. All three feed the comment and
     * re-purchase intents, and parameter stays null unless typeId is 4 or 5. cash is set to "0" in
     * readIntent and changes only for integral (shoppingType 1) orders. orderNo keys the detail
     * and shipping-reminder requests.
     */
    private String photoUrl, parameter, commodityName, cash, orderNo;
    private int orderNumber;
    private CountDownTimer countDownTimer;
    private OrderDetailBean orderDetail;
    /**
     * typeId picks the category branch in every bind step and in several click paths. position is
     * the list index handed back to the caller and is -1 when absent. isAdd comes from the cart
     * bean and steers the status 20 group-sale buttons.
     */
    private int typeId, position, status, isAdd;
    /**
     * Sent as vipPrice on re-purchase when no bind step replaces it, which is the case for typeId
     * 7 and for type ids outside 1 to 6.
     */
    private String vipPrice = "0";
    /**
     * bindTypeTitle sets integralSellPrice and sellPrice for some types, and bindCommodityInfo
     * then overwrites them for types 1, 2, 4, 5 and 6, so only typeId 3 keeps the bindTypeTitle
     * values. firstIntegra is numeric text that the price math multiplies by the order quantity.
     */
    private String integralSellPrice, sellPrice, integralName, firstIntegra;
    private int isAddValue = -1; //是否追评 (0-否，1-是)
    /**
     * Order snapshot from the launching screen. It supplies the order number, photo path, ids and
     * list prices used by the payment and re-purchase intents, while orderDetail holds the
     * server's reply for the same order.
     */
    private ShoppingCartBean shoppingCart;
    /**
     * Created once in readIntent. It is closed at the start of every handler message and on the
     * no-token path of requestOrderDetail.
     */
    private Dialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Keeps the soft keyboard hidden on entry and resizes the window for it, and the title shows
     * the activity's label. readIntent runs last because it starts the request whose reply writes
     * into the views wired here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        CommonUtil.initStatusBarColor(this);

        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mBtnCancellationOrder.setOnClickListener(this);
        mBtnImmediatePayment.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnSalesReturn.setOnClickListener(this);

        readIntent();
    }

    /**
     * 读取Intent携带的数据
     */
    private void readIntent() {
        // Reads the cart bean without a null check, so this screen must be started with a
        // Serializable ShoppingCartBean under "orderDetail". typeId defaults to 0, which matches
        // no branch in the bind steps, and position defaults to -1. The loading dialog is created
        // before requestOrderDetail so that the reply, or the no-token path, can close it.
        Intent intent = getIntent();
        shoppingCart = (ShoppingCartBean) intent.getSerializableExtra("orderDetail");
        orderNumber = shoppingCart.getOrderNumber();
        orderNo = shoppingCart.getOrderNo();
        isAdd = shoppingCart.getIsAdd();
        integralName = shoppingCart.getIntegraName();
        firstIntegra = shoppingCart.getFirstIntegra();
        cash = "0";
        typeId = intent.getIntExtra("typeId", 0);
        position = intent.getIntExtra("position", -1);
        loadingDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");

        requestOrderDetail();
    }

    /**
     * 请求订单详情
     */
    public void requestOrderDetail() {
        // Without an access token the user is sent to login and no request is made, so handler
        // never fires for that call. The reply is routed to handler as HANDLE_WHAT2.
        // onActivityResult and the status and cancel replies call this again to rebind the screen.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo", orderNo);
            if (CommonUtil.getAccessToken(this) != null) {
                jsonObject.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                WeiboDialogUtils.closeDialog(loadingDialog);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "order/get_order_detail";
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * 删除订单确认框
     */
    private void confirmDeleteOrder() {
        // Shared by the cancellation button and by the "delete order" label on the payment button.
        // The request is sent only after the user confirms, and the reply arrives as HANDLE_WHAT1,
        // which finishes the screen on success.
        CommonUtil.showConfirmDialog(OrderDetailActivity.this, "确定取消该订单吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("access_token", CommonUtil.getAccessToken(OrderDetailActivity.this));
                    jsonObject.put("orderNo", shoppingCart.getOrderNo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String url = BaseValue.apiUrl + "order/delete_shopping_order";
                VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT1);
                dialog.dismiss();
            }
        });
    }

    /**
     * 修改订单状态
     */
    private void updateOrderStatus(int orderStatus) {
        // Unlike the other requests, the JSON text goes through Des3.encrypt and the result is
        // sent as the single "body" key. The reply arrives as HANDLE_WHAT3, which reloads the
        // detail on success. Confirm-receipt and the pick-up path both pass
        // BaseValue.pageSizeDefault as the status.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", CommonUtil.getAccessToken(this));
            jsonObject.put("orderNo", shoppingCart.getOrderNo());
            jsonObject.put("status", orderStatus);

            String encryptContent = Des3.encrypt(jsonObject.toString());
            jsonObject = new JSONObject();
            jsonObject.put("body", encryptContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "order/update_order_status";
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT3);
    }

    /**
     * 用户取消拼团接口
     */
    private void cancelGroupParticipate(String participateId, String cancelOrderNo) {
        // Sends the cart's participateId with the server's order number. On a HANDLE_WHAT5
        // success, isAdd becomes 1 and the detail is reloaded, so status 20 rebinds to the refund
        // view.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", CommonUtil.getAccessToken(this));
            jsonObject.put("orderNo", cancelOrderNo);
            jsonObject.put("participateId", participateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "group/add_group_cancel_participate";
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT5);
    }

    /**
     * 查看退款信息
     */
    private void openRefundInfo(OrderDetailBean orderDetail) {
        // Status 99 maps to refundStatus 2 and every other status to 1. The amount passed is the
        // order's total intent price, not its total price. onClick calls this only for typeId 7.
        Intent intent = new Intent(OrderDetailActivity.this, RefundInfoActivity.class);
        if (99 == orderDetail.getStatus()) {
            intent.putExtra("refundStatus", 2);
        } else {
            intent.putExtra("refundStatus", 1);
        }
        intent.putExtra("price", orderDetail.getTotalIntentPrice());
        startActivity(intent);
    }

    /**
     * 请求取消详情
     */
    private void requestCancelCarDetail(String orderNoValue) {
        // Unlike the other order calls here, this one sends no access token. The HANDLE_WHAT6
        // reply decides whether pick-up may be completed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo", orderNoValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "cancel/get_cancel_car_detail";
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT6);
    }

    /**
     * 绑定商品信息
     */
    private void bindCommodityInfo() {
        // Fills the name and price views for the order's category, then overlays labels by
        // shoppingType. The overlay runs after the switch, so for shoppingType 1 it rewrites
        // practical-pay, need-integral and remark text that case 7 already set. It needs
        // orderDetail parsed and bindTypeTitle already run, because it replaces the price strings
        // that step chose.
        switch (typeId) {
            case 1:
            case 2:
            case 6:
                commodityName = shoppingCart.getCommodityName();
                mTvCommodityName.setText(commodityName);
                // Per-unit figures divide the order total by orderDetail's quantity through
                // StringUtils. The result also becomes the sell price offered when the user buys
                // again.
                mTvPrice.setText(StringUtils.integralPerUnit(this, orderDetail.getTotalPrice(), orderDetail.getNumber()));
                integralSellPrice = StringUtils.divideAmount(this, orderDetail.getTotalPrice(), orderDetail.getNumber());
                sellPrice = integralSellPrice;
                mTvTotalPrice.setText(getString(R.string.tv_integral_price, StringUtils.formatPrice(orderDetail.getTotalPrice())));
                break;
            case 3:
                // Used-car orders take the name from relatedName and show the total through
                // formatWanText in the used-car price row that bindTypeTitle made visible. Their
                // sell prices keep the sales price bindTypeTitle read from the cart.
                commodityName = orderDetail.getRelatedName();
                mTvCommodityName.setText(commodityName);
                mTvTotalPrice.setText(getString(R.string.tv_integral_price, StringUtils.formatPrice(orderDetail.getTotalPrice())));
                mTvSecondHandCarPrice.setText(StringUtils.formatWanText(this, orderDetail.getTotalPrice()));
                // The remark row is hidden for a blank cart remark and shown otherwise, so for
                // this type it always ends in a set state.
                if (StringUtil.isNotBlank(shoppingCart.getRemark())) {
                    mTvUsedCarRemark.setText(getString(R.string.tv_market, shoppingCart.getRemark()));
                    mTvUsedCarRemark.setVisibility(View.VISIBLE);
                } else {
                    mTvUsedCarRemark.setVisibility(View.GONE);
                }
                break;
            case 4:
            case 5:
                // The order's own commodity name wins, and relatedName is the fallback when it is
                // blank.
                if (!StringUtil.isBlank(orderDetail.getCommodityName())) {
                    commodityName = orderDetail.getCommodityName();
                } else {
                    commodityName = orderDetail.getRelatedName();
                }
                mTvCommodityName.setText(commodityName);
                // The same per-unit value becomes the integral, cash and VIP sell prices for
                // re-purchase. It replaces the originalPrice vipPrice that bindTypeTitle set for
                // these types.
                String price = StringUtils.divideAmount(this, orderDetail.getTotalPrice(), orderDetail.getNumber());
                integralSellPrice = price;
                sellPrice = price;
                vipPrice = price;
                // Integral orders show only the cart's total and hide the total row. VIP orders
                // show the original price times 1 and the total intent price. Any other shopping
                // type leaves both views untouched.
                if (1 == orderDetail.getShoppingType()) {
                    mTvPrice.setText(StringUtils.formatIntegralPrice(this, shoppingCart.getTotalPrice()));
                    mTvTotalPrice.setVisibility(View.GONE);
                } else if (2 == orderDetail.getShoppingType()) {
                    mTvPrice.setText(StringUtils.formatMultiplied(this, shoppingCart.getOriginalPrice(), 1));
                    mTvTotalPrice.setText(StringUtils.formatIntegralPrice(this, orderDetail.getTotalIntentPrice()));
                }
                // Joins up to three spec values, skipping blanks, with a space after the first
                // two. For example "Red", blank, "XL" gives "Red XL", while "Red", "XL", blank
                // gives "Red XL " with a trailing space.
                parameter = "";
                if (StringUtil.isNotBlank(shoppingCart.getOneContent())) {
                    parameter += shoppingCart.getOneContent() + " ";
                }
                if (StringUtil.isNotBlank(shoppingCart.getTwoContent())) {
                    parameter += shoppingCart.getTwoContent() + " ";
                }
                if (StringUtil.isNotBlank(shoppingCart.getThreeContent())) {
                    parameter += shoppingCart.getThreeContent();
                }
                mTvParameter.setText(parameter);
                mLlPrice.setVisibility(View.GONE);
                mTvParameter.setVisibility(View.VISIBLE);
                break;
            // Group-sale orders show the cart title and hide the buy-type row. Status 19 shows the
            // total price as the amount to pay plus an integral remark; any other status shows
            // cash and integral together in the tv_actually_paid format.
            case 7:
                mTvCommodityName.setText(shoppingCart.getTitle());
                mRlBuyType.setVisibility(View.GONE);
                mTvTotalPrice.setText(StringUtils.formatIntegralPrice(this, orderDetail.getTotalPrice()));
                mTvNeedPrice.setText(StringUtils.formatIntegralPrice(this, orderDetail.getTotalIntentPrice()));
                if (orderDetail.getStatus() == 19) {
                    mTvPracticalPay.setText(StringUtils.formatIntegralPrice(this, orderDetail.getTotalPrice()));
                    mTvRemark.setVisibility(View.VISIBLE);
                    mTvRemark.setText(getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(orderDetail.getTotalIntegral())));
                    mTvNeedIntegral.setText(StringUtils.formatIntegralPrice(this, orderDetail.getTotalIntegral()));
                } else {
                    mTvNeedIntegral.setText(StringUtils.formatPrice(orderDetail.getTotalIntegral()));
                    mTvPracticalPay.setText(getString(R.string.tv_actually_paid, StringUtils.formatPrice(orderDetail.getTotalIntentPrice()), StringUtils.formatPrice(orderDetail.getTotalIntegral())));
                }
                mLlIntegralPrice.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // For integral orders, cash is the per-unit total intent price, kept for re-purchase. For
        // a type 4 or 5 order in status 19, the cash due is totalPrice minus firstIntegra times
        // the cart quantity. For example, totalPrice "300", firstIntegra "50" and quantity 2 give
        // 300 - 100 = 200.0, and both branches of the intent-price test compute this same value.
        // These parses throw NumberFormatException on non-numeric text.
        if (1 == orderDetail.getShoppingType()) {
            mTvPriceType.setText(getString(R.string.tx_integral_price));
            mTvBuyType.setText(getString(R.string.tx_integral_price));
            mLlIntegralPrice.setVisibility(View.VISIBLE);
            cash = StringUtils.divideAmount(this, orderDetail.getTotalIntentPrice(), orderDetail.getNumber());
            if (orderDetail.getStatus() == 19) {
                mTvRemark.setVisibility(View.VISIBLE);
                if (typeId == 4 || typeId == 5) {
                    double total = Double.parseDouble(orderDetail.getTotalPrice());
                    mTvPracticalPay.setText(StringUtils.formatIntegralPrice(this, Double.toString(total)));
                    if (Double.valueOf(orderDetail.getTotalIntentPrice()) > 0) {
                        mTvNeedPrice.setText(StringUtils.formatIntegralPrice(this, Double.toString(Double.valueOf(total) - Double.valueOf(firstIntegra) * shoppingCart.getOrderNumber())));
                    } else {
                        mTvNeedPrice.setText(StringUtils.formatIntegralPrice(this, Double.toString(Double.valueOf(total) - Double.valueOf(firstIntegra) * shoppingCart.getOrderNumber())));
                    }
                    // A positive server integral total is shown as it is. Otherwise the integral
                    // is recomputed as firstIntegra times the cart quantity, 50 × 2 = 100.0 in the
                    // example above.
                    if (Double.valueOf(orderDetail.getTotalIntegral()) > 0) {
                        mTvNeedIntegral.setText(StringUtils.formatPrice(orderDetail.getTotalIntegral()));
                        mTvRemark.setText(getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(orderDetail.getTotalIntegral())));
                    } else {
                        mTvRemark.setText(getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(String.valueOf(Double.valueOf(firstIntegra) * shoppingCart.getOrderNumber()))));
                        String price1 = String.valueOf(Double.valueOf(firstIntegra) * shoppingCart.getOrderNumber());
                        mTvNeedIntegral.setText((StringUtils.formatPrice(price1)));
                    }

                } else {
                    // Other types awaiting payment show cash plus integral as the amount to pay;
                    // for example, intent price "1000" and integral "200" show 1200.0.
                    double total = Double.parseDouble(orderDetail.getTotalIntentPrice()) + Double.parseDouble(orderDetail.getTotalIntegral());
                    mTvPracticalPay.setText(StringUtils.formatIntegralPrice(this, Double.toString(total)));
                    mTvRemark.setText(getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(orderDetail.getTotalIntegral())));
                    mTvNeedIntegral.setText(StringUtils.formatIntegralPrice(this, orderDetail.getTotalIntegral()));
                }

            } else {
                // Outside status 19, types 4 and 5 show the intent price when it is positive and
                // fall back to the total price when it is zero or below. All other types show the
                // intent price.
                mTvNeedIntegral.setText(StringUtils.formatPrice(orderDetail.getTotalIntegral()));
                if (typeId == 4 || typeId == 5) {
                    if (Double.valueOf(orderDetail.getTotalIntentPrice()) > 0) {
                        mTvNeedPrice.setText(StringUtils.formatIntegralPrice(this, orderDetail.getTotalIntentPrice()));
                        mTvPracticalPay.setText(getString(R.string.tv_actually_paid, StringUtils.formatPrice(orderDetail.getTotalIntentPrice()), StringUtils.formatPrice(orderDetail.getTotalIntegral())));
                    } else {
                        mTvNeedPrice.setText(StringUtils.formatIntegralPrice(this, orderDetail.getTotalPrice()));
                        mTvPracticalPay.setText(getString(R.string.tv_actually_paid, StringUtils.formatPrice(orderDetail.getTotalPrice()), StringUtils.formatPrice(orderDetail.getTotalIntegral())));
                    }

                } else
                    mTvPracticalPay.setText(getString(R.string.tv_actually_paid, StringUtils.formatPrice(orderDetail.getTotalIntentPrice()), StringUtils.formatPrice(orderDetail.getTotalIntegral())));
            }
        } else if (2 == orderDetail.getShoppingType()) {
            // VIP orders show the total intent price both as the intent price and as the amount
            // actually paid.
            mTvPriceType.setText(getString(R.string.tx_vip_price));
            mTvBuyType.setText(getString(R.string.tx_vip_price));
            mTvIntentPrice.setVisibility(View.VISIBLE);
            mTvIntentPrice.setText(StringUtils.formatIntegralPrice(this, orderDetail.getTotalIntentPrice()));
            mTvPracticalPay.setText(StringUtils.formatIntegralPrice(this, orderDetail.getTotalIntentPrice()));
        }
    }

    /**
     * 绑定支付方式
     */
    private void bindPaymentWay() {
        // Maps payMode 1 to 4 to an icon and label and makes the row visible. Any other value
        // leaves the row as it already was.
        if (1 == orderDetail.getPayMode()) {
            mRlPaymentWay.setVisibility(View.VISIBLE);
            mIvPaymentWay.setImageResource(R.drawable.ic_unionpay);
            mTvPaymentWay.setText(R.string.string_unionpay_payment);
        } else if (2 == orderDetail.getPayMode()) {
            mRlPaymentWay.setVisibility(View.VISIBLE);
            mIvPaymentWay.setImageResource(R.drawable.ic_wechat);
            mTvPaymentWay.setText(R.string.string_wechat_payment);
        } else if (3 == orderDetail.getPayMode()) {
            mRlPaymentWay.setVisibility(View.VISIBLE);
            mIvPaymentWay.setImageResource(R.drawable.ic_alipay);
            mTvPaymentWay.setText(R.string.string_alipay);
        } else if (4 == orderDetail.getPayMode()) {
            mRlPaymentWay.setVisibility(View.VISIBLE);
            mIvPaymentWay.setImageResource(R.drawable.ic_wallet_me);
            mTvPaymentWay.setText(R.string.string_purse_balance);
        }
    }

    /**
     * Every button except back dispatches on its current text, which bindOrderStatus set, so the
     * labels compared here must match the ones set there. A label that matches none of the tests
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back: {
                // Returns the latest orderDetail, the list position and typeId under result code
                // typeStatusFive, and onKeyDown builds the same result for the hardware back key.
                // orderDetail is null if no detail reply has succeeded yet.
                Intent intent = new Intent();
                intent.putExtra("orderDetail", orderDetail);
                intent.putExtra("detailPosition", position);
                intent.putExtra("typeId", typeId);
                setResult(BaseValue.typeStatusFive, intent);
                finish();
                break;
            }
            case R.id.btn_cancellation_order:// 订单删除
                confirmDeleteOrder();
                break;
            case R.id.btn_immediate_payment:// 立即支付
                if (getString(R.string.immediate_payment).equals(mBtnImmediatePayment.getText().toString())) {
                    // Integral orders first show a fee notice, and payment opens only from its
                    // positive button. VIP orders go straight to payment. Other shopping types do
                    // nothing.
                    if (1 == orderDetail.getShoppingType()) {
                        CommonDialog dialog = new CommonDialog(OrderDetailActivity.this);
                        dialog.setMessage(getString(R.string.tips_consumption_certain_fee));
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setNegativeButton(getString(R.string.string_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.setPositiveButton(getString(R.string.string_determine),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Intent intent = new Intent(OrderDetailActivity.this, PaymentCenterActivity.class);
                                        // Types 4 and 5 pay the cart total minus firstIntegra
                                        // times quantity, so "300" - 50 × 2 = "200.0". Other types
                                        // pay the cart's total intent price.
                                        if (typeId == 4 || typeId == 5) {
                                            intent.putExtra("price", Double.toString(Double.parseDouble(shoppingCart.getTotalPrice()) -
                                                    Double.parseDouble(shoppingCart.getFirstIntegra()) * shoppingCart.getOrderNumber()));
                                        } else
                                            intent.putExtra("price", shoppingCart.getTotalIntentPrice());
                                        // The integral sent is the server total when positive;
                                        // otherwise it is firstIntegra times quantity as a Double
                                        // string, such as "100.0".
                                        if (Double.valueOf(orderDetail.getTotalIntegral()) > 0) {

                                            intent.putExtra("integral", orderDetail.getTotalIntegral());
                                        } else
                                            intent.putExtra("integral", String.valueOf(Double.parseDouble(firstIntegra) * shoppingCart.getOrderNumber()));
                                        intent.putExtra("orderNo", orderDetail.getOrderNo());
                                        intent.putExtra("remark", orderDetail.getRemark() + orderDetail.getRelatedName());
                                        intent.putExtra("type", typeId);
                                        intent.putExtra("relatedId", orderDetail.getRelatedId());
                                        // Started for a result: onActivityResult reloads the
                                        // detail when payment returns typeStatusSix or
                                        // typeStatusEight.
                                        startActivityForResult(intent, BaseValue.paymentRequestCode);
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                    } else if (2 == orderDetail.getShoppingType()) {
                        Intent intent = new Intent(this, PaymentCenterActivity.class);
                        intent.putExtra("price", orderDetail.getTotalIntentPrice());
                        intent.putExtra("integral", orderDetail.getTotalIntegral());
                        intent.putExtra("orderNo", orderDetail.getOrderNo());
                        intent.putExtra("remark", orderDetail.getRemark() + orderDetail.getRelatedName());
                        intent.putExtra("type", typeId);
                        intent.putExtra("relatedId", orderDetail.getRelatedId());
                        startActivityForResult(intent, BaseValue.paymentRequestCode);
                    }
                } else if (getString(R.string.string_complete_the_lift).equals(mBtnImmediatePayment.getText().toString())) {// 完成提车
                    // Confirming pick-up first asks the server for any cancel-car record
                    // (HANDLE_WHAT6), and that reply decides whether the status update is sent.
                    CommonUtil.showConfirmDialog(OrderDetailActivity.this, getString(R.string.tx_car_order_hinting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestCancelCarDetail(orderDetail.getOrderNo());
                            dialog.dismiss();
                        }
                    });
                } else if (mBtnImmediatePayment.getText().toString().equals(getString(R.string.tx_immediately_comment))) {//去评价
                    Intent intent = new Intent(this, PublishCommentActivity.class);
                    intent.putExtra("detailId", shoppingCart.getDetailId());
                    intent.putExtra("photoUrl", shoppingCart.getPhotoUrl());
                    intent.putExtra("typeId", typeId);
                    intent.putExtra("orderNo", shoppingCart.getOrderNo());
                    intent.putExtra("commodityName", commodityName);
                    // isAdd 0 marks a first comment. It is started for a result so that a
                    // typeStatusTen return reloads the detail, whereas the follow-up comment below
                    // passes 1 and is not awaited.
                    intent.putExtra("isAdd", 0);
                    startActivityForResult(intent, BaseValue.REQUEST_COMMENT);
                } else if (mBtnImmediatePayment.getText().toString().equals(getString(R.string.tx_add_comment))) {//追加评价
                    Intent intent = new Intent(this, PublishCommentActivity.class);
                    intent.putExtra("detailId", shoppingCart.getDetailId());
                    intent.putExtra("photoUrl", shoppingCart.getPhotoUrl());
                    intent.putExtra("typeId", typeId);
                    intent.putExtra("orderNo", shoppingCart.getOrderNo());
                    intent.putExtra("commodityName", commodityName);
                    intent.putExtra("isAdd", 1);
                    startActivity(intent);
                } else if (getString(R.string.string_re_purchase).equals(mBtnImmediatePayment.getText().toString())) {//重新购买
                    // Re-purchase goes ahead only when the cart status is 1; otherwise a toast
                    // reports the item as off the shelf. relatedId goes through Integer.parseInt,
                    // so it must be numeric text. photoUrl, parameter, cash, vipPrice and the sell
                    // prices come from the last detail bind.
                    if (shoppingCart.getStatus() == 1) {
                        Intent intent = new Intent(this, ConfirmOrderActivity.class);
                        intent.putExtra("imageUrl", photoUrl);
                        intent.putExtra("productName", commodityName);
                        intent.putExtra("parameter", parameter);
                        intent.putExtra("shoppingType", shoppingCart.getShoppingType());
                        intent.putExtra("shoppingCartType", typeId);
                        intent.putExtra("shoppingNum", shoppingCart.getOrderNumber());
                        intent.putExtra("cash", cash);
                        intent.putExtra("integral", shoppingCart.getFirstIntegra());
                        intent.putExtra("totalPrice", shoppingCart.getTotalPrice());
                        intent.putExtra("vipPrice", vipPrice);
                        intent.putExtra("relatedId", Integer.parseInt(shoppingCart.getRelatedId()));
                        intent.putExtra("integralSellPrice", integralSellPrice);
                        intent.putExtra("sellPrice", sellPrice);
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "该商品已下架", Toast.LENGTH_SHORT).show();
                    }
                } else if (getString(R.string.string_reminding_shipments).equals(mBtnImmediatePayment.getText().toString())) {//提醒发货
                    // The reminder reply arrives as HANDLE_WHAT4 and only shows the server's
                    // message.
                    CommonUtil.requestShipPrompt(this, orderNo, HandlerBean.HANDLE_WHAT4, handler);
                } else if (getString(R.string.string_complete_receipt_goods).equals(mBtnImmediatePayment.getText().toString())) {// 完成收货
                    CommonUtil.showConfirmDialog(OrderDetailActivity.this, getString(R.string.tx_commodity_order_hinting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the same status value as the pick-up path, and a success
                            // reloads the detail.
                            updateOrderStatus(BaseValue.pageSizeDefault);
                            dialog.dismiss();
                        }
                    });
                } else if (getString(R.string.tx_delete_order).equals(mBtnImmediatePayment.getText().toString())) {// 删除订单
                    confirmDeleteOrder();
                } else if (mBtnImmediatePayment.getText().toString().equals(getString(R.string.tx_check_refund))) {//查看退款
                    // The refund label here leads to the refund info screen for typeId 7 and to
                    // the cancel-car screen for typeId 3. Other types do nothing.
                    if (typeId == 7) {
                        openRefundInfo(orderDetail);
                    } else if (typeId == 3) {
                        UIHelper.startCancelCar(OrderDetailActivity.this, shoppingCart.getOrderNo());
                    }

                }
                break;
            case R.id.btn_cancel:
                // On the secondary button, the refund label routes group sales to refund info and
                // types 4 and 5 to the integral refund screen with the cash and integral totals.
                // All other types go to the cancel-car screen.
                if (getString(R.string.tx_cancel_shopping).equals(mBtnCancel.getText().toString())) {//取消购买
                    UIHelper.startCancelCar(this, shoppingCart.getOrderNo());
                } else if (mBtnCancel.getText().toString().equals(getString(R.string.tx_check_refund))) {//查看退款
                    if (typeId == 7) {
                        openRefundInfo(orderDetail);
                    } else if (typeId != 4 && typeId != 5) {
                        UIHelper.startCancelCar(this, shoppingCart.getOrderNo());
                    } else {
                        UIHelper.startApplyRefundWithIntegral(OrderDetailActivity.this, orderDetail.getOrderNo(), orderDetail.getTotalIntentPrice(),
                                orderDetail.getTotalIntegral(), shoppingCart.getBusinessId());
                    }
                } else if (getString(R.string.tx_check_logistics).equals(mBtnCancel.getText().toString())) {//查看物流
                    UIHelper.showLogistics(OrderDetailActivity.this, orderDetail.getLogisticsNo(), orderDetail.getWaybillNumber());
                } else if (mBtnCancel.getText().toString().equals(getString(R.string.tx_cancel_group_purchase))) {// 取消拼团
                    // The group cancellation is sent only after the user confirms the prompt.
                    CommonUtil.showConfirmDialog(OrderDetailActivity.this, getString(R.string.tips_cancel_group_purchase),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelGroupParticipate(shoppingCart.getParticipateId(), orderDetail.getOrderNo());
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.btn_sales_return://申请售后
                // Started for a result: onActivityResult reloads the detail when it returns
                // typeStatusFour.
                Intent refundIntent = new Intent(this, ApplySalesReturnActivity.class);
                refundIntent.putExtra("orderNo", orderDetail.getOrderNo());
                refundIntent.putExtra("price", orderDetail.getTotalIntentPrice());
                refundIntent.putExtra("integral", orderDetail.getTotalIntegral());
                refundIntent.putExtra("businessId", shoppingCart.getBusinessId());
                startActivityForResult(refundIntent, BaseValue.REQUEST_SALES_RETURN);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定订单状态
     */
    private void bindOrderStatus() {
        // Sets the status text and which buttons show with which labels. Statuses other than 19,
        // 20, 21, 23, 24 and 99 change nothing. Views are not reset first, so after a reload a
        // button shown earlier stays visible unless a branch hides it.
        switch (orderDetail.getStatus()) {
            // The payment button's text is not changed here. onClick starts payment only while
            // that text equals immediate_payment.
            case 19:
                mTvOrderStatus.setText(R.string.string_wait_for_payment);
                mBtnImmediatePayment.setVisibility(View.VISIBLE);
                mBtnCancellationOrder.setVisibility(View.VISIBLE);
                mTvIntegralType.setText(R.string.string_pay_integral_amount);
                break;
            case 20:// 待完成
                mBtnCancellationOrder.setVisibility(View.GONE);
                // For group sales, isAdd (set to 1 after a successful group cancel) chooses
                // between cancel-group plus pick-up and a refund view; a value other than 0 or 1
                // sets neither label. Other types show the cancel button with its existing text
                // beside pick-up.
                if (typeId == 7) {
                    mTvOrderStatus.setText(R.string.string_wait_for_completion);
                    //0:正常,1:退款类型
                    if (isAdd == 0) {
                        mBtnCancel.setText(getString(R.string.tx_cancel_group_purchase));
                        mBtnCancel.setVisibility(View.VISIBLE);
                        mBtnImmediatePayment.setText(R.string.string_complete_the_lift);
                    } else if (1 == isAdd) {
                        mBtnCancel.setVisibility(View.GONE);
                        mBtnImmediatePayment.setText(getString(R.string.tx_check_refund));
                    }
                } else {
                    mTvOrderStatus.setText(R.string.string_wait_for_completion);
                    mBtnCancel.setVisibility(View.VISIBLE);
                    mBtnImmediatePayment.setText(R.string.string_complete_the_lift);
                }
                mBtnImmediatePayment.setVisibility(View.VISIBLE);
                break;
            case 21:// 交易成功
                mTvOrderStatus.setText(R.string.string_successful_trade);
                mBtnImmediatePayment.setVisibility(View.VISIBLE);
                // Uses orderDetail's isAdd, not the cart's isAdd field: 0 offers a first comment
                // and any other value offers a follow-up comment.
                if (0 == orderDetail.getIsAdd()) {
                    mBtnImmediatePayment.setText(getString(R.string.tx_immediately_comment));
                } else {
                    mBtnImmediatePayment.setText(getString(R.string.tx_add_comment));
                }

                if (typeId == 4 || typeId == 5) {
                    mBtnCancellationOrder.setText(getString(R.string.tx_delete_order));
                    // For types 4 and 5, delete is shown when akType is 0, when akType is 1 and
                    // akStatus is 2 or 3, or when akType is 2 or 3 and rStatus is 2 or 3. For
                    // example, akType 2 with rStatus 1 leaves the delete button's visibility as it
                    // was. Logistics and after-sales buttons are shown in every case.
                    if (orderDetail.getAkType() != 0) {
                        if (orderDetail.getAkType() == 1
                                && (2 == orderDetail.getAkStatus() || 3 == orderDetail.getAkStatus())) {
                            mBtnCancellationOrder.setVisibility(View.VISIBLE);
                        }
                        if ((orderDetail.getAkType() == 2
                                || orderDetail.getAkType() == 3)
                                && (2 == orderDetail.getrStatus() || 3 == orderDetail.getrStatus())) {
                            mBtnCancellationOrder.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mBtnCancellationOrder.setVisibility(View.VISIBLE);
                    }

                    mBtnCancel.setVisibility(View.VISIBLE);
                    mBtnCancel.setText(R.string.tx_check_logistics);
                    mBtnSalesReturn.setVisibility(View.VISIBLE);
                    mBtnSalesReturn.setText(R.string.tx_apply_sales_return);
                } else if (typeId == 7) {
                    // For group-sale and used-car types, delete moves onto the main button and the
                    // secondary button is hidden. Other types show delete on the cancellation
                    // button.
                    mBtnImmediatePayment.setText(getString(R.string.tx_delete_order));
                    mBtnCancel.setVisibility(View.GONE);
                } else if (typeId == 3) {
                    mBtnImmediatePayment.setText(getString(R.string.tx_delete_order));
                    mBtnCancel.setVisibility(View.GONE);
                } else {
                    mBtnCancellationOrder.setText(getString(R.string.tx_delete_order));
                    mBtnCancellationOrder.setVisibility(View.VISIBLE);
                    mBtnCancel.setVisibility(View.GONE);
                }
                break;
            case 99:// 交易失败
                // For failed orders of types 3 and 7, styleType 1 offers the refund view plus
                // delete, and styleType 2 offers only delete on the main button. Other types offer
                // the refund view, re-purchase and delete.
                mTvOrderStatus.setText(R.string.string_transaction_failure);
                mBtnCancellationOrder.setText(getString(R.string.tx_delete_order));
                if (typeId == 3) {
                    if (orderDetail.getStyleType() == 1) {
                        mBtnCancellationOrder.setVisibility(View.VISIBLE);
                        mBtnImmediatePayment.setText(getString(R.string.tx_check_refund));
                    } else if (orderDetail.getStyleType() == 2) {
                        mBtnImmediatePayment.setText(getString(R.string.tx_delete_order));
                        mBtnCancellationOrder.setVisibility(View.GONE);
                    }
                } else if (typeId == 7) {
                    if (orderDetail.getStyleType() == 1) {
                        mBtnImmediatePayment.setText(getString(R.string.tx_check_refund));
                        mBtnCancellationOrder.setVisibility(View.VISIBLE);
                    } else if (orderDetail.getStyleType() == 2) {
                        mBtnImmediatePayment.setText(getString(R.string.tx_delete_order));
                        mBtnCancellationOrder.setVisibility(View.GONE);
                        mTvPriceRemark.setText(R.string.string_car_purchase_intention);
                    }
                } else {
                    mBtnCancel.setVisibility(View.VISIBLE);
                    mBtnCancel.setText(getString(R.string.tx_check_refund));
                    mBtnImmediatePayment.setText(R.string.string_re_purchase);
                    mBtnCancellationOrder.setVisibility(View.VISIBLE);
                }
                mBtnImmediatePayment.setVisibility(View.VISIBLE);
                break;
            case 23:// 等待发货
                // Waiting for delivery leaves only the shipping reminder, hiding both other
                // buttons.
                mTvOrderStatus.setText(R.string.string_waiting_for_delivery);
                mBtnImmediatePayment.setText(R.string.string_reminding_shipments);
                mBtnImmediatePayment.setVisibility(View.VISIBLE);
                mBtnCancel.setVisibility(View.GONE);
                mBtnCancellationOrder.setVisibility(View.GONE);
                break;
            case 24:// 等待收货
                // Waiting for receipt offers logistics alongside confirm receipt.
                mTvOrderStatus.setText(R.string.string_waiting_receipt_goods);
                mBtnCancel.setVisibility(View.VISIBLE);
                mBtnCancel.setText(R.string.tx_check_logistics);
                mBtnImmediatePayment.setText(R.string.string_complete_receipt_goods);
                mBtnImmediatePayment.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定分类标题
     */
    private void bindTypeTitle() {
        // Sets the category icon, name and address label, and chooses the initial vipPrice and
        // sell prices. It runs before bindCommodityInfo, which may replace those prices. typeId
        // values outside 1 to 7 change nothing.
        switch (typeId) {
            case 1:
                vipPrice = shoppingCart.getIntentPrice();
                mIvTitle.setImageResource(R.drawable.ic_new_car);
                mTvTitleName.setText(orderDetail.getTypeName());
                mTvShoppingType.setText(R.string.string_car_purchase_intention);
                mTvShippingAddressLabel.setText(getString(R.string.tx_car_address));
                break;
            case 2:
                vipPrice = shoppingCart.getIntentPrice();
                mIvTitle.setImageResource(R.drawable.ic_parallel_import_car);
                mTvTitleName.setText(orderDetail.getTypeName());
                mTvShoppingType.setText(R.string.string_car_purchase_intention);
                mTvShippingAddressLabel.setText(getString(R.string.tx_car_address));
                break;
            case 3:
                // Used cars hide the normal price row and show the used-car one. Their cart sales
                // price is the only sell price that survives bindCommodityInfo.
                mRlPrice.setVisibility(View.GONE);
                mLlSecondHandCarPrice.setVisibility(View.VISIBLE);
                vipPrice = shoppingCart.getIntentPrice();
                integralSellPrice = shoppingCart.getSalesPrice();
                sellPrice = shoppingCart.getSalesPrice();
                mIvTitle.setImageResource(R.drawable.ic_second_hand_car);
                mTvTitleName.setText(orderDetail.getTypeName());
                mTvShoppingType.setText(R.string.string_car_purchase_intention);
                mTvShippingAddressLabel.setText(getString(R.string.tx_car_address));
                break;
            case 4:
                // Goods types 4 and 5 use the cart's original price as vipPrice, hide the intent
                // price, and show the carriage and distribution rows.
                vipPrice = shoppingCart.getOriginalPrice();
                mRlIntentPrice.setVisibility(View.GONE);
                mIvTitle.setImageResource(R.drawable.ic_gift);
                mTvTitleName.setText(orderDetail.getTypeName());
                mRlCarriage.setVisibility(View.VISIBLE);
                mRlDistributionType.setVisibility(View.VISIBLE);
                mTvPriceRemark.setText(R.string.tv_disbursements);
                mTvShippingAddressLabel.setText(getString(R.string.tx_shipping_address));
                break;
            case 5:
                vipPrice = shoppingCart.getOriginalPrice();
                mRlIntentPrice.setVisibility(View.GONE);
                mIvTitle.setImageResource(R.drawable.ic_title_integral_store);
                mTvTitleName.setText(orderDetail.getTypeName());
                mRlCarriage.setVisibility(View.VISIBLE);
                mRlDistributionType.setVisibility(View.VISIBLE);
                mTvPriceRemark.setText(R.string.tv_disbursements);
                mTvShippingAddressLabel.setText(getString(R.string.tx_shipping_address));
                break;
            case 6:
                vipPrice = shoppingCart.getIntentPrice();
                // For type 6, bindCommodityInfo later overwrites this integralSellPrice with the
                // per-unit total.
                integralSellPrice = shoppingCart.getIntegralSellPrice();
                mIvTitle.setImageResource(R.drawable.ic_finance_car);
                mTvTitleName.setText(orderDetail.getTypeName());
                mTvShoppingType.setText(R.string.string_car_purchase_intention);
                mTvShippingAddressLabel.setText(getString(R.string.tx_car_address));
                break;
            case 7:
                mIvTitle.setImageResource(R.drawable.ic_gropu_sale);
                mTvTitleName.setText(orderDetail.getTypeName());
                mTvShoppingType.setText(R.string.string_car_purchase_intention);
                // Group sales hide both price rows and set no vipPrice, so re-purchase would send
                // the "0" default.
                mRlPrice.setVisibility(View.GONE);
                mRlTotalPrice.setVisibility(View.GONE);
                mTvShippingAddressLabel.setText(getString(R.string.tx_car_address));
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the detail only for these pairs: payment with typeStatusSix or typeStatusEight,
     * first comment with typeStatusTen, and after-sales with typeStatusFour. Any other result is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseValue.paymentRequestCode) {
            if (resultCode == BaseValue.typeStatusSix) {
                requestOrderDetail();
            } else if (resultCode == BaseValue.typeStatusEight) {
                requestOrderDetail();
            }
        } else if (requestCode == BaseValue.REQUEST_COMMENT) {
            if (resultCode == BaseValue.typeStatusTen) {
                requestOrderDetail();
            }
        } else if (requestCode == BaseValue.REQUEST_SALES_RETURN) {
            if (resultCode == BaseValue.typeStatusFour) {
                requestOrderDetail();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super. Back finishes with the same result as
        // the on-screen back row.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("orderDetail", orderDetail);
            intent.putExtra("detailPosition", position);
            intent.putExtra("typeId", typeId);
            setResult(BaseValue.typeStatusFive, intent);
            finish();
        }
        return false;
    }

    /**
     * Created by an activity field initializer, so it uses the main thread's looper and its
     * handling runs there. Every reply first closes the loading dialog and casts msg.obj to
     * JSONObject, so each request must deliver a JSONObject. JSON errors are printed and the
     * screen keeps its previous state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WeiboDialogUtils.closeDialog(loadingDialog);
            JSONObject jsonObject = (JSONObject) msg.obj;
            if (msg.what == HandlerBean.HANDLE_WHAT1) {// 删除订单
                try {
                    // A successful delete returns typeStatusFour with the key "position" (the back
                    // path uses "detailPosition") and finishes; a failure shows the server's msg.
                    if (jsonObject.getBoolean("success")) {
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        setResult(BaseValue.typeStatusFour, intent);
                        finish();
                    } else {
                        String msg1 = jsonObject.getString("msg");
                        Toast.makeText(OrderDetailActivity.this, msg1, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {// 获取订单详情
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<OrderDetailBean>() {
                    }.getType();
                    if (jsonObject.getBoolean("success")) {
                        JSONObject json = jsonObject.getJSONObject("json");
                        // orderDetail is replaced wholesale by the "detail" object inside "json".
                        // The bind order below matters because bindCommodityInfo overwrites prices
                        // that bindTypeTitle chose. isAddValue changes only when isAdd is zero or
                        // more.
                        orderDetail = gson.fromJson(json.getJSONObject("detail").toString(), type);
                        status = orderDetail.getStatus();//订单状态
                        if (orderDetail.getIsAdd() > -1) {
                            isAddValue = orderDetail.getIsAdd();
                        }
                        bindOrderStatus();
                        bindTypeTitle();
                        // The image URL is the base URL plus the cart's relative photo path, and
                        // re-purchase reuses it.
                        photoUrl = BaseValue.baseUrl + shoppingCart.getPhotoUrl();
                        CommonUtil.loadImage(OrderDetailActivity.this, photoUrl, mIvCarPhoto);

                        mTvContacts.setText(orderDetail.getRealName());
                        mTvTel.setText(orderDetail.getPhoneNo());
                        mTvShippingAddress.setText(orderDetail.getAddress());
                        mTvOrderNo.setText(getResources().getString(R.string.order_num, orderDetail.getOrderNo()));
                        mTvShoppingNum.setText(getResources().getString(R.string.tv_order_number, orderDetail.getNumber()));
                        mTvOrderTime.setText(getResources().getString(R.string.tv_order_time, orderDetail.getCreatedDate()));
                        //显示购车表单信息
                        if (StringUtil.isNotBlank(orderDetail.getCommodityDemand())) {
                            mCommodityDemand.setText(orderDetail.getCommodityDemand());
                        } else {
                            // A blank demand shows the literal "无" (none) instead of leaving stale
                            // text.
                            mCommodityDemand.setText("无");
                        }
                        bindPaymentWay();
                        bindCommodityInfo();
                    } else {
                        String msg1 = jsonObject.getString("msg");
                        Toast.makeText(OrderDetailActivity.this, msg1, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {// 修改订单状态

                try {
                    if (jsonObject.getBoolean("success")) {
                        requestOrderDetail(); // 修改后去服务端重新获取订单详情
                    } else {
                        String msg1 = jsonObject.getString("msg");
                        Toast.makeText(OrderDetailActivity.this, msg1, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT4) {// 提醒发货
                try {
                    // The server's message is shown whether or not success is true.
                    boolean success = jsonObject.getBoolean("success");
                    String str = jsonObject.getString("msg");
                    Toast.makeText(OrderDetailActivity.this, str, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT5) {// 用户取消拼团
                try {
                    if (jsonObject.getBoolean("success")) {
                        // isAdd is set before reloading so that bindOrderStatus switches status 20
                        // to the refund view. The broadcast with this action goes to any
                        // registered receiver, and the message toast shows in both outcomes.
                        isAdd = 1;//0:正常,1:退款类型
                        requestOrderDetail();
                        Intent intent = new Intent("com.elrirel.luxury.market.order");
                        sendBroadcast(intent);
                    }
                    String str = jsonObject.getString("msg");
                    Toast.makeText(OrderDetailActivity.this, str, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT6) {// 请求取消购车详情
                try {
                    if (jsonObject.getBoolean("success")) {
                        JSONObject json = jsonObject.getJSONObject("json");
                        // Pick-up completes through updateOrderStatus when there is no cancel-car
                        // record, when the record's status is 0, or when status is 1 with
                        // refundStatus 2. refundStatus 1 shows a toast that the cancellation
                        // already succeeded, and refundStatus 3 or any other value does nothing. A
                        // failed reply does nothing, and any exception, including Gson parse
                        // errors, is caught below.
                        if (json.has("cancelCar")) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<CancelCarBean>() {
                            }.getType();
                            CancelCarBean bean = gson.fromJson(json.getJSONObject("cancelCar").toString(), type);
                            //订单状态
                            if (bean.getStatus() == 0) {
                                updateOrderStatus(BaseValue.pageSizeDefault);
                            } else if (1 == bean.getStatus()) {
                                if (2 == bean.getRefundStatus()) {
                                    updateOrderStatus(BaseValue.pageSizeDefault);
                                } else if (1 == bean.getRefundStatus()) {
                                    Toast.makeText(OrderDetailActivity.this, "您的取消购车已成功，不能完成提车", Toast.LENGTH_SHORT).show();
                                } else if (3 == bean.getRefundStatus()) {
                                }
                            }
                        } else {
                            updateOrderStatus(BaseValue.pageSizeDefault);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
