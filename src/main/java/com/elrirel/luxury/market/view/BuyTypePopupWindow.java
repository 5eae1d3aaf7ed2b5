/*
 * Bottom-sheet popup in which the shopper picks an integral-discount price or a member price, sets
 * a quantity, and then adds the item to the cart, buys directly, or pays by loan or cash. Each of
 * the three constructors fills shared fields (prices, points, cash, image, name, related id) from
 * a boutique, product or second-hand detail bean. onClick changes shoppingType and shoppingNum and
 * calls updatePrice to redraw the labels. goToConfirmOrder copies the shared fields into an Intent
 * for ConfirmOrderActivity. Server replies come back through the Handler, keyed by message code,
 * and the activity window stays dimmed from construction until onDismiss.
 */
package com.elrirel.luxury.market.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ConfirmOrderActivity;
import com.elrirel.luxury.market.bean.AuthenticationStatusBean;
import com.elrirel.luxury.market.bean.BoutiqueDetailBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ProductDetailBean;
import com.elrirel.luxury.market.bean.SecondHandDetailBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择购买方式的弹窗
 */
public class BuyTypePopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Filled by ButterKnife.inject in each constructor. Every annotated field here must also be
     * set in the generated injector, and it is null after reset.
     */
    @InjectView(R.id.iv_image)
    ImageView mIvImage;
    @InjectView(R.id.tv_price)
    TextView mTvPrice;
    @InjectView(R.id.tv_price_type)
    TextView mTvPriceType;
    @InjectView(R.id.tv_purchase_way)
    TextView mTvPurchaseWay;
    @InjectView(R.id.iv_integral_price)
    ImageView mIvIntegralPrice;
    @InjectView(R.id.rl_integral_price)
    RelativeLayout mRlIntegralPrice;
    @InjectView(R.id.iv_member_price)
    ImageView mIvMemberPrice;
    @InjectView(R.id.rl_member_price)
    RelativeLayout mRlMemberPrice;
    @InjectView(R.id.tv_shopping_num_subtract)
    TextView mTvShoppingNumSubtract;
    @InjectView(R.id.tv_shopping_num)
    TextView mTvShoppingNum;
    @InjectView(R.id.tv_shopping_num_add)
    TextView mTvShoppingNumAdd;
    @InjectView(R.id.btn_confirm)
    Button mBtnConfirm;


    @InjectView(R.id.tv_intent_price)
    TextView mTvIntentPrice;
    @InjectView(R.id.tv_need_price)
    TextView mTvNeedPrice;
    @InjectView(R.id.tv_vip_Level)
    TextView mTvVipLevel;
    @InjectView(R.id.tv_integral_Level)
    TextView mTvIntegralLevel;
    @InjectView(R.id.btn_loan)
    Button mBtnLoan;
    @InjectView(R.id.btn_cash)
    Button mBtnCash;
    @InjectView(R.id.ll_car_loan)
    LinearLayout mLlCarLoan;

    /**
     * Host used for dimming, string resources, toasts, network callbacks and starting
     * ConfirmOrderActivity.
     */
    private Activity activity;
    /**
     * Read once in the constructor so the popup spans the full display width.
     */
    private int screenWidth = 0;
    /**
     * 购物类型,1是积分优惠价,为默认值;2是会员价
     */
    private int shoppingType = 1;
    /**
     * 购物车类型
     */
    private int shoppingCartType;
    /**
     * 关联ID
     */
    public int relatedId;
    /**
     * 购买意图
     */
    private int intention;
    /**
     * Cart row id returned by a successful add-to-cart. It is sent as "scId" and stays 0 when the
     * item went straight to ordering.
     */
    private int shoppingCartId;
    /**
     * 支付方式
     */
    private int payMethod;
    /**
     * 现金加积分支付方式的现金
     */
    private String cash = "0";
    /**
     * 现金加积分支付方式的积分
     */
    private String integral = "0";

    private String parameter;
    /**
     * 商品图片
     */
    private String imageUrl;
    /**
     * 商品名称
     */
    private String productName = "";
    /**
     * 商品数量(默认为1)
     */
    private int shoppingNum = 1;
    /**
     * 商品总价(积分优惠价或会员价)
     */
    private String totalPrice;
    /**
     * 会员价格
     */
    private String vipPrice = "0";
    /**
     * 积分优惠价格
     */
    private String integralSellPrice;
    /**
     * 会员价格
     */
    private String sellPrice;
    private String intentPrice;
    /**
     * 品牌名 系列名
     */
    private String brandSeriesName;
    /**
     * 系列id
     */
    private int seriesId;
    /**
     * 支付价格
     */
    private String payPrice;

    /**
     * Receives the replies to requests made with this handler. msg.what says which request
     * answered and msg.obj must be the parsed JSONObject reply. Built with the no-argument
     * Handler, so it runs on the looper of the thread that constructs the popup.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null obj would throw at the first getBoolean, which is outside the JSONException
            // catch.
            JSONObject obj = (JSONObject) msg.obj;
            // Add-to-cart reply, sent by addToShoppingCart.
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    if (obj.getBoolean("success")) {
                        // 成功
                        if (obj.has("json")) {
                            // Stored before the dialog opens so that goToConfirmOrder can pass it
                            // on as "scId".
                            shoppingCartId = obj.getInt("json");
                        }
                        // The popup has already been dismissed by this point, so the dialog is
                        // shown on the activity. Its button opens order confirmation with the
                        // current fields and then closes itself.
                        CommonUtil.showSettlementDialog(activity, "恭喜您，商品已成功添加到购物车!", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goToConfirmOrder();
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // 失败
                        String msgStr = obj.getString("msg");
                        // On failure the server's "msg" text is shown as-is.
                        Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged, so the user gets no feedback in that case.
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    if (obj.getBoolean("success")) {
                        // Order-creation reply. It only acts when the "json" object carries an
                        // "orderNo"; otherwise nothing happens.
                        JSONObject jsonObject = obj.getJSONObject("json");
                        if (jsonObject.has("orderNo")) {
                            String orderNo = jsonObject.getString("orderNo");
                            Intent intent = new Intent(activity, ConfirmOrderActivity.class);
                            // The "price" extra depends on the chosen mode: cash for
                            // integral-discount (1), payPrice for member price (2). Any other
                            // shoppingType leaves "price" out.
                            if (1 == shoppingType) {
                                intent.putExtra("price", cash);
                            } else if (2 == shoppingType) {
                                intent.putExtra("price", payPrice);
                            }
                            intent.putExtra("integral", integral);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("remark", productName);
                            activity.startActivity(intent);
                        }
                    } else if (obj.has("json") && obj.getString("json").equals("9999")) {
                        CommonUtil.clearLoginInfo(activity);
                        CommonUtil.goToLogin(activity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                try {
                    // Re-enabled first because the loan click disabled it while this request was
                    // running. Doing it before parsing means it comes back even when success is
                    // false or parsing fails.
                    mBtnLoan.setEnabled(true);
                    boolean success = obj.getBoolean("success");
                    Gson gson = new Gson();
                    if (success) {
                        JSONObject jsonObject = obj.getJSONObject("json");
                        String jsonString = jsonObject.toString();
                        AuthenticationStatusBean bean = gson.fromJson(jsonString, AuthenticationStatusBean.class);
                        int status = bean.getStatus();
                        // Status 1 saves the status and real name, then proceeds as a loan payment
                        // (payMethod 1) and closes the popup. Status 2 only saves the status, with
                        // no message. Any other status shows the "under review" toast. A success
                        // of false does nothing beyond re-enabling the button.
                        if (1 == status) {
                            // 审核通过
                            CommonUtil.saveAuthStatus(activity, status);
                            // 真实姓名
                            CommonUtil.saveRealName(activity, bean.getAuthentication().getRealName());
                            payMethod = 1;
                            goToConfirmOrder();
                            dismiss();
                        } else if (2 == status) {
                            // 审核未通过
                            CommonUtil.saveAuthStatus(activity, status);
                        } else {
                            Toast.makeText(activity, "您的实名认证正在审核中,请认证成功后再操作", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Boutique variant. gradeMark 1 to 3 picks the IVIP tier's discount price, points and
     * payPrice. The user's VIP level 1 to 5 picks sellPrice, and vipPrice mirrors it. cash stays
     * "0", and the loan and cash buttons get no listeners.
     */
    public BuyTypePopupWindow(Activity activity, BoutiqueDetailBean detailBean, int shoppingCartType,
                              int intention, int gradeMark) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the popup's own width and height set below decide its
        // size.
        View view = inflater.inflate(R.layout.view_purchase_way, null);
        this.setContentView(view);
        // Must run before any bound widget is used below, since the widgets are null until then.
        ButterKnife.inject(this, view);

        this.activity = activity;
        this.shoppingCartType = shoppingCartType;
        this.intention = intention;

        // Display width in pixels, so the popup spans the screen; the height wraps its content.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        this.setWidth(screenWidth);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable and a background drawable lets a tap outside
        // the window dismiss it, which then triggers onDismiss.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // Fully transparent, so only the layout's own background shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // 窗口背景
        setWindowAlpha(activity, 0.5f);
        // 当弹出popupWindow时，背景变半透明,当popupWindow消失关闭时，恢复为1
        this.setOnDismissListener(this);
        this.setAnimationStyle(R.style.mAnimBottom);

        mBtnConfirm.setVisibility(View.VISIBLE);
        // 设置会员等级
        mTvVipLevel.setText(activity.getString(R.string.tx_curr_level, CommonUtil.getVipGradeName(activity)));
        // Only the boutique variant sets this label text.
        mTvNeedPrice.setText("需付商品总额:");
        // With a null bean the window still shows, but no prices are filled and no click listeners
        // are attached, so its controls do nothing.
        if (detailBean != null) {
            relatedId = detailBean.getDetailId();
            // gradeMark picks the points tier. A value outside 1 to 3 leaves integralSellPrice,
            // totalPrice and payPrice null, and integral stays "0".
            if (1 == gradeMark) {
                mTvIntegralLevel.setText(activity.getString(R.string.tx_curr_level, "IVIP1"));
                integralSellPrice = detailBean.getIonePrice();
                totalPrice = detailBean.getIonePrice();
                // 积分
                if (!TextUtils.isEmpty(detailBean.getFirstIntegra())) {
                    // The tier's points replace the "0" default only when present.
                    integral = detailBean.getFirstIntegra();
                }
                payPrice = detailBean.getIonePrice();
            } else if (2 == gradeMark) {
                mTvIntegralLevel.setText(activity.getString(R.string.tx_curr_level, "IVIP2"));
                integralSellPrice = detailBean.getItwoPrice();
                totalPrice = detailBean.getItwoPrice();
                // 积分
                if (!TextUtils.isEmpty(detailBean.getSecondIntegra())) {
                    integral = detailBean.getSecondIntegra();
                }
                payPrice = detailBean.getItwoPrice();
            } else if (3 == gradeMark) {
                mTvIntegralLevel.setText(activity.getString(R.string.tx_curr_level, "IVIP3"));
                integralSellPrice = detailBean.getIthreePrice();
                totalPrice = detailBean.getIthreePrice();
                // 积分
                if (!TextUtils.isEmpty(detailBean.getThirdIntegra())) {
                    integral = detailBean.getThirdIntegra();
                }
                payPrice = detailBean.getIthreePrice();
            }
            // The price label is skipped for a blank price rather than showing an empty value.
            if (StringUtil.isNotBlank(totalPrice)) {
                mTvPrice.setText(StringUtils.formatIntegralPrice(activity, totalPrice));
            }

            // 按会员等级取会员价
            int mark = CommonUtil.getVipLevel(activity);
            // Member price by stored VIP level. vipPrice is kept equal to sellPrice here, so both
            // extras sent to order confirmation carry the same value. A level outside 1 to 5
            // leaves sellPrice null and vipPrice "0".
            if (1 == mark) {
                sellPrice = detailBean.getOnePrice();
                vipPrice = detailBean.getOnePrice();
            } else if (2 == mark) {
                sellPrice = detailBean.getTwoPrice();
                vipPrice = detailBean.getTwoPrice();
            } else if (3 == mark) {
                sellPrice = detailBean.getThreePrice();
                vipPrice = detailBean.getThreePrice();
            } else if (4 == mark) {
                sellPrice = detailBean.getFourPrice();
                vipPrice = detailBean.getFourPrice();
            } else if (5 == mark) {
                sellPrice = detailBean.getFivePrice();
                vipPrice = detailBean.getFivePrice();
            }
            // Cart type 4 takes the gift name. Type 5 takes the points-item name and also hides
            // the member-price option, which leaves integral-discount as the only choice. Any
            // other type keeps productName "".
            if (4 == shoppingCartType) {
                productName = detailBean.getGiftsName();
            } else if (5 == shoppingCartType) {
                productName = detailBean.getIntegraName();
                // 隐藏会员价选项
                mRlMemberPrice.setVisibility(View.GONE);
            }
            // The bean's photo path is relative, so it is prefixed with the base URL. The full URL
            // is kept in imageUrl for the order screen.
            String imageTempUrl = BaseValue.baseUrl + detailBean.getPhotoUrl();
            CommonUtil.loadImage(activity, imageTempUrl, mIvImage);
            imageUrl = imageTempUrl;
            // Shows the unit payPrice. updatePrice later multiplies it by the quantity.
            mTvIntentPrice.setText(StringUtils.formatIntegralPrice(activity, payPrice));
            // Five controls are wired here; the loan and cash buttons are not.
            mRlIntegralPrice.setOnClickListener(this);
            mRlMemberPrice.setOnClickListener(this);
            mTvShoppingNumSubtract.setOnClickListener(this);
            mTvShoppingNumAdd.setOnClickListener(this);
            mBtnConfirm.setOnClickListener(this);
        }
    }

    /**
     * Product variant. It takes the discount tier from gradeMark like the boutique one, and the
     * member price from the VIP level. It computes payPrice from cash plus points, sets vipPrice
     * from the bean's intent price, and wires the loan and cash buttons as well.
     */
    public BuyTypePopupWindow(Activity activity, ProductDetailBean detailBean, int shoppingCartType,
                              int intention, int gradeMark) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.view_purchase_way, null);
        this.setContentView(view);
        ButterKnife.inject(this, view);

        this.activity = activity;
        this.shoppingCartType = shoppingCartType;
        this.intention = intention;

        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        this.setWidth(screenWidth);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // 窗口背景
        setWindowAlpha(activity, 0.5f);
        // 当弹出popupWindow时，背景变半透明,当popupWindow消失关闭时，恢复为1
        this.setOnDismissListener(this);
        this.setAnimationStyle(R.style.mAnimBottom);

        mBtnConfirm.setVisibility(View.VISIBLE);
        // 设置会员等级
        mTvVipLevel.setText(activity.getString(R.string.tx_curr_level, CommonUtil.getVipGradeName(activity)));
        if (detailBean != null) {
            relatedId = detailBean.getDetailId();
            // The full URL is built and stored before loading, so the order screen gets the same
            // address.
            imageUrl = BaseValue.baseUrl + detailBean.getPhotoUrl();
            CommonUtil.loadImage(activity, imageUrl, mIvImage);

            brandSeriesName = detailBean.getBrandName() + " " + detailBean.getSeriesName();
            seriesId = detailBean.getSeriesId();

            if (1 == gradeMark) {
                mTvIntegralLevel.setText(activity.getString(R.string.tx_curr_level, "IVIP1"));
                integralSellPrice = detailBean.getIonePrice();
                totalPrice = detailBean.getIonePrice();
                // 积分
                if (!TextUtils.isEmpty(detailBean.getFirstIntegra())) {
                    integral = detailBean.getFirstIntegra();
                }
            } else if (2 == gradeMark) {
                mTvIntegralLevel.setText(activity.getString(R.string.tx_curr_level, "IVIP2"));
                integralSellPrice = detailBean.getItwoPrice();
                totalPrice = detailBean.getItwoPrice();
                // 积分
                if (!TextUtils.isEmpty(detailBean.getSecondIntegra())) {
                    integral = detailBean.getSecondIntegra();
                }
            } else if (3 == gradeMark) {
                mTvIntegralLevel.setText(activity.getString(R.string.tx_curr_level, "IVIP3"));
                integralSellPrice = detailBean.getIthreePrice();
                totalPrice = detailBean.getIthreePrice();
                // 积分
                if (!TextUtils.isEmpty(detailBean.getThirdIntegra())) {
                    integral = detailBean.getThirdIntegra();
                }
            }
            // Shows the tier total through toWanString, unlike the boutique variant's
            // formatIntegralPrice.
            mTvPrice.setText(activity.getString(R.string.tv_integral_price, StringUtils.toWanString(totalPrice)));

            int mark = CommonUtil.getVipLevel(activity);
            // Member price by stored VIP level 1 to 5. Unlike the boutique variant, vipPrice is
            // not tied to it.
            if (1 == mark) {
                // 会员价
                sellPrice = detailBean.getOnePrice();
            } else if (2 == mark) {
                sellPrice = detailBean.getTwoPrice();
            } else if (3 == mark) {
                sellPrice = detailBean.getThreePrice();
            } else if (4 == mark) {
                sellPrice = detailBean.getFourPrice();
            } else if (5 == mark) {
                sellPrice = detailBean.getFivePrice();
            }

            // Keeps the "0" default when the bean has no cash part.
            if (!TextUtils.isEmpty(detailBean.getCash())) cash = detailBean.getCash();
            // Adds cash and points as doubles, for example cash "1200" and integral "300" give
            // "1500.0". Either string must parse as a number, or parseDouble throws
            // NumberFormatException here.
            payPrice = Double.toString(Double.parseDouble(cash) + Double.parseDouble(integral));

            // 设置支付价格
            mTvIntentPrice.setText(StringUtils.formatIntegralPrice(activity, payPrice));

            // Here the member-price payable amount comes from the bean's intent price. updatePrice
            // multiplies it by the quantity when member price is chosen.
            vipPrice = detailBean.getIntentPrice();
            productName = detailBean.getCommodityName();
            mRlIntegralPrice.setOnClickListener(this);
            mRlMemberPrice.setOnClickListener(this);
            mTvShoppingNumSubtract.setOnClickListener(this);
            mTvShoppingNumAdd.setOnClickListener(this);
            mBtnConfirm.setOnClickListener(this);
            // The loan and cash buttons are live in this variant, and both go through onClick to
            // order confirmation.
            mBtnLoan.setOnClickListener(this);
            mBtnCash.setOnClickListener(this);
        }
    }

    /**
     * Second-hand variant. The quantity is fixed, sellPrice is the single sales price whatever the
     * VIP level, payPrice is cash plus points, and vipPrice takes the intent price only when it is
     * non-blank.
     */
    public BuyTypePopupWindow(Activity activity, SecondHandDetailBean detailBean, int shoppingCartType,
                              int intention, int gradeMark) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.view_purchase_way, null);
        this.setContentView(view);
        ButterKnife.inject(this, view);

        this.activity = activity;
        this.shoppingCartType = shoppingCartType;
        this.intention = intention;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        this.setWidth(screenWidth);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // 窗口背景
        setWindowAlpha(activity, 0.5f);
        // 当弹出popupWindow时，背景变半透明,当popupWindow消失关闭时，恢复为1
        this.setOnDismissListener(this);
        this.setAnimationStyle(R.style.mAnimBottom);

        mBtnConfirm.setVisibility(View.VISIBLE);
        // 设置会员等级
        mTvVipLevel.setText(activity.getString(R.string.tx_curr_level, CommonUtil.getVipGradeName(activity)));

        // Hides the price-type label and disables both quantity buttons, greyed with the page
        // background colour. Disabled views receive no clicks, so shoppingNum stays 1 even though
        // listeners are attached below.
        mTvPriceType.setVisibility(View.GONE);
        mTvShoppingNumAdd.setEnabled(false);
        mTvShoppingNumAdd.setBackgroundColor(activity.getResources().getColor(R.color.main_color_bg));
        mTvShoppingNumSubtract.setEnabled(false);
        mTvShoppingNumSubtract.setBackgroundColor(activity.getResources().getColor(R.color.main_color_bg));

        if (detailBean != null) {
            // The related id sent to the cart or order is the second-hand id, not a detail id.
            relatedId = detailBean.getSecondHandId();
            sellPrice = detailBean.getSalesPrice();
            productName = detailBean.getCommodityName();
            String imageTempUrl = BaseValue.baseUrl + detailBean.getPhotoUrl();
            CommonUtil.loadImage(activity, imageTempUrl, mIvImage);

            brandSeriesName = detailBean.getBrandName() + " " + detailBean.getSeriesName();
            seriesId = detailBean.getSeriesId();
            // 积分
            if (1 == gradeMark) {
                mTvIntegralLevel.setText(activity.getString(R.string.tx_curr_level, "IVIP1"));
                integralSellPrice = detailBean.getIonePrice();
                totalPrice = detailBean.getIonePrice();
                // 积分
                if (!TextUtils.isEmpty(detailBean.getFirstIntegra())) {
                    integral = detailBean.getFirstIntegra();
                }
            } else if (2 == gradeMark) {
                mTvIntegralLevel.setText(activity.getString(R.string.tx_curr_level, "IVIP2"));
                integralSellPrice = detailBean.getItwoPrice();
                totalPrice = detailBean.getItwoPrice();
                // 积分
                if (!TextUtils.isEmpty(detailBean.getSecondIntegra())) {
                    integral = detailBean.getSecondIntegra();
                }
            } else if (3 == gradeMark) {
                mTvIntegralLevel.setText(activity.getString(R.string.tx_curr_level, "IVIP3"));
                integralSellPrice = detailBean.getIthreePrice();
                totalPrice = detailBean.getIthreePrice();
                // 积分
                if (!TextUtils.isEmpty(detailBean.getThirdIntegra())) {
                    integral = detailBean.getThirdIntegra();
                }
            }
            // Shows the tier's total with the same format as the product variant.
            mTvPrice.setText(activity.getString(R.string.tv_integral_price, StringUtils.toWanString(totalPrice)));
            intentPrice = detailBean.getIntentPrice();

            if (!TextUtils.isEmpty(detailBean.getCash())) cash = detailBean.getCash();
            // Same sum as the product variant, for example cash "500" and integral "0" give
            // "500.0".
            payPrice = Double.toString(Double.parseDouble(cash) + Double.parseDouble(integral));

            // 设置支付价格
            mTvIntentPrice.setText(StringUtils.formatIntegralPrice(activity, payPrice));
            // A blank intent price leaves vipPrice at its "0" default.
            if (StringUtil.isNotBlank(detailBean.getIntentPrice())) {
                vipPrice = detailBean.getIntentPrice();
            }

            mRlIntegralPrice.setOnClickListener(this);
            mRlMemberPrice.setOnClickListener(this);
            mTvShoppingNumSubtract.setOnClickListener(this);
            mTvShoppingNumAdd.setOnClickListener(this);
            mBtnConfirm.setOnClickListener(this);
            mBtnLoan.setOnClickListener(this);
            mBtnCash.setOnClickListener(this);

        }
    }

    /**
     * 设置窗口透明度
     *
     * @param activity
     * @param alpha    透明度
     */
    private void setWindowAlpha(Activity activity, float alpha) {
        // Reads the activity window's attributes, changes alpha and writes them back. This dims
        // the whole activity behind the popup: 0.5 is applied in each constructor and 1 in
        // onDismiss.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * 更新价格
     */
    private void updatePrice() {
        // Redraws both price labels for the current mode and quantity, and updates totalPrice. In
        // integral mode a blank payPrice leaves everything untouched. Otherwise, for example,
        // payPrice "1500.0" with shoppingNum 2 shows formatPrice("3000.0"), and totalPrice becomes
        // integralSellPrice × 2, or "0" when that price is blank.
        if (1 == shoppingType) {
            // 积分优惠价
            // 重新计算某价总额
            if (StringUtil.isNotBlank(payPrice)) {
                String str = StringUtils.formatPrice(Double.toString(Double.parseDouble(payPrice) * shoppingNum));
                mTvIntentPrice.setText(activity.getString(R.string.tv_integral_price, str));

                if (StringUtil.isNotBlank(integralSellPrice)) {
                    totalPrice = Double.toString(Double.parseDouble(integralSellPrice) * shoppingNum);
                } else {
                    totalPrice = "0";
                }
                // 根据购物车类型显示价格
                switch (shoppingCartType) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                    case 9:
                        mTvPrice.setText(activity.getString(R.string.tv_integral_price, StringUtils.toWanString(totalPrice)));
                        break;
                    case 4:
                    case 5:
                        mTvPrice.setText(StringUtils.formatIntegralPrice(activity, totalPrice));
                        break;
                    default:
                        break;
                }
            }

        } else if (2 == shoppingType) {
            // Member mode: sellPrice "800" with shoppingNum 3 gives totalPrice "2400.0". A blank
            // sellPrice gives "0".
            if (StringUtil.isNotBlank(sellPrice)) {
                totalPrice = Double.toString(Double.parseDouble(sellPrice) * shoppingNum);
            } else {
                totalPrice = "0";
            }
            // 会员价
            switch (shoppingCartType) {
                case 1:
                case 2:
                case 3:
                case 6:
                    mTvPrice.setText(StringUtils.integralForCount(activity, sellPrice, shoppingNum));
                    if (StringUtil.isNotBlank(vipPrice)) {
                        // Separators are removed from vipPrice before parsing so that parseDouble
                        // accepts it. The product is then scaled by the quantity.
                        String str = StringUtils.formatPrice(Double.toString(Double.parseDouble(StringUtils.stripSeparators(vipPrice)) * shoppingNum));
                        mTvIntentPrice.setText(activity.getString(R.string.tv_integral_price, str));
                    } else {
                        mTvIntentPrice.setText(activity.getString(R.string.tv_integral_price, "0.00"));
                    }
                    break;
                case 4:
                case 5:
                    // For types 4 and 5 both labels show the same multiplied sell price.
                    mTvPrice.setText(StringUtils.formatMultiplied(activity, sellPrice, shoppingNum));
                    mTvIntentPrice.setText(StringUtils.formatMultiplied(activity, sellPrice, shoppingNum));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 添加到购物车
     */
    private void addToShoppingCart() {
        // Builds the add-to-cart request. A JSONException while putting a key is only logged, and
        // the request is still sent with whatever keys were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", CommonUtil.getAccessToken(activity));
            jsonObject.put("type", shoppingCartType);
            jsonObject.put("relatedId", relatedId);
            jsonObject.put("shoppingType", shoppingType);
            // The quantity is read from the label text, which onClick keeps equal to shoppingNum.
            // It is therefore sent as a string.
            jsonObject.put("number", mTvShoppingNum.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "shoppingcar/add_shopping_car";
        // The reply arrives in the handler under HANDLE_WHAT1.
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 跳到确认订单界面
     */
    private void goToConfirmOrder() {
        // Snapshots the shared fields into the Intent at call time, so callers must set payMethod
        // first: 1 means loan, 2 means cash or direct purchase. On the add-to-cart path payMethod
        // is left as it was, 0 if never set, and scId carries the new cart id.
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("productName", productName);
        intent.putExtra("parameter", parameter);
        intent.putExtra("shoppingType", shoppingType);
        intent.putExtra("shoppingCartType", shoppingCartType);
        intent.putExtra("shoppingNum", shoppingNum);
        // 现金加积分支付方式需要的两个参数
        intent.putExtra("cash", cash);
        intent.putExtra("integral", integral);

        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("vipPrice", vipPrice);
        intent.putExtra("relatedId", relatedId);
        intent.putExtra("intention", intention);
        intent.putExtra("integralSellPrice", integralSellPrice);
        intent.putExtra("sellPrice", sellPrice);
        intent.putExtra("scId", shoppingCartId);
        intent.putExtra("loanType", payMethod);

        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Each case updates the shared state and then either redraws prices or leaves the popup.
        switch (view.getId()) {
            case R.id.btn_confirm:
                // intention 1 adds to the cart and 2 buys directly with payMethod 2. Any other
                // value only closes the window. The window closes right away, even while the cart
                // request is still in flight.
                if (1 == intention) {
                    // 1为添加到购物车
                    addToShoppingCart();
                } else if (2 == intention) {
                    // 2为直接购买
                    payMethod = 2;
                    goToConfirmOrder();
                }
                dismiss();
                break;
            case R.id.rl_integral_price:
                // Switches the check marks and labels to integral-discount pricing, then redraws
                // for the current quantity.
                mIvIntegralPrice.setVisibility(View.VISIBLE);
                mIvMemberPrice.setVisibility(View.GONE);
                // 切换成积分
                mTvPurchaseWay.setText("“积分优惠价购买”");
                mTvPriceType.setText("积分优惠价");
                shoppingType = 1;
                updatePrice();
                break;
            case R.id.tv_shopping_num_subtract:
                // Quantity never drops below 1, and the prices are redrawn even when it is already
                // 1.
                if (shoppingNum > 1) {
                    shoppingNum--;
                    mTvShoppingNum.setText(Integer.toString(shoppingNum));
                }
                updatePrice();
                break;
            case R.id.tv_shopping_num_add:
                // No upper limit is applied to the quantity.
                shoppingNum++;
                mTvShoppingNum.setText(Integer.toString(shoppingNum));
                updatePrice();
                break;
            case R.id.rl_member_price:
                mIvMemberPrice.setVisibility(View.VISIBLE);
                mIvIntegralPrice.setVisibility(View.GONE);
                mTvPurchaseWay.setText("“会员价购买”");
                mTvPriceType.setText("会员价");
                shoppingType = 2;
                updatePrice();
                break;
            case R.id.btn_loan:
                // 贷款支付
                // 防止点击多次
                if (!CommonUtil.isFastDoubleClick()) {
                    // Branches on the stored real-name status. 1 proceeds as a loan payment. 2
                    // shows the "not approved" toast. 0 disables the button and asks the server,
                    // and the handler's HANDLE_WHAT3 branch continues from there. Any other value
                    // opens the real-name dialog. isFastDoubleClick filters out repeated taps.
                    if (1 == CommonUtil.getRealNameAuthStatus(activity)) {
                        payMethod = 1;
                        goToConfirmOrder();
                        dismiss();
                    } else if (2 == CommonUtil.getRealNameAuthStatus(activity)) {
                        Toast.makeText(activity, "您的实名认证未通过,请认证成功后再操作", Toast.LENGTH_SHORT).show();
                    } else if (CommonUtil.getRealNameAuthStatus(activity) == 0) {
                        mBtnLoan.setEnabled(false);
                        CommonUtil.requestAuthenticationStatus(activity, handler, HandlerBean.HANDLE_WHAT3);
                    } else {
                        CommonUtil.showRealNameAuthDialog(activity);
                    }
                }
                break;
            case R.id.btn_cash:
                // Cash payment goes straight to order confirmation with payMethod 2 and closes the
                // popup.
                payMethod = 2;
                goToConfirmOrder();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Registered as this window's own dismiss listener in every constructor. Whatever closes
        // the popup, whether an outside tap, confirm, loan or cash, the activity's full opacity
        // comes back.
        setWindowAlpha(activity, 1);
    }


}
