/*
 * Shows the confirmation screen for one product bought in a chosen quantity, works out the cash
 * and integral amounts, and submits the order. initView wires the listeners and calls
 * loadIntentData, which reads the intent extras, runs calculatePrice, adjusts the layout per
 * shoppingCartType and requests either the default delivery address or the pickup stores, plus the
 * integral cash rule. Each request posts its JSON reply to messageHandler under a HandlerBean
 * code, and that handler fills addressId, stores and cashRate, which the confirm button checks
 * before submitOrder. A created order opens PaymentCenterActivity unless loanType is 1.
 */
package com.elrirel.luxury.market.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.utils.Des3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.CarAddressAdapter;
import com.elrirel.luxury.market.bean.AddressBean;
import com.elrirel.luxury.market.bean.AddressJsonBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.bean.OrderDetailBean;
import com.elrirel.luxury.market.bean.response.BusinessBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.ui.mine.AddressManagementActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.ReboundScrollView;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click listener for the back bar, address rows, buy-type row, confirm
 * button and remark box, the item listener for the store list and the listener for the store
 * drawer.
 */
public class ConfirmOrderActivity extends BaseCompatActivity implements DrawerLayout.DrawerListener, View.OnClickListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.iv_goods_photo)
    ImageView mIvGoodsPhoto;
    @InjectView(R.id.tv_contactslabel)
    TextView mTvContactsLabel;
    @InjectView(R.id.tv_contacts)
    TextView mTvContacts;
    @InjectView(R.id.tv_tel)
    TextView mTvTel;

    @InjectView(R.id.tv_shipping_address_label)
    TextView mTvShippingAddressLabel;
    @InjectView(R.id.tv_shipping_address)
    TextView mTvShippingAddress;
    @InjectView(R.id.tv_change_address)
    TextView mTvChangeAddress;
    @InjectView(R.id.iv_car_photo)
    ImageView mIvCarPhoto;
    @InjectView(R.id.tv_commodity_name)
    TextView mTvCommodityName;
    @InjectView(R.id.tv_parameter)
    TextView mTvParameter;
    @InjectView(R.id.tv_shopping_num)
    TextView mTvShoppingNum;
    @InjectView(R.id.rl_buy_type)
    RelativeLayout mRlBuyType;
    @InjectView(R.id.btn_confirm)
    Button mBtnConfirm;

    @InjectView(R.id.ll_main)
    LinearLayout mLlMain;
    @InjectView(R.id.tv_shopping_type)
    TextView mTvShoppingType;
    @InjectView(R.id.rl_delivery_method)
    RelativeLayout mRlDeliveryMethod;
    @InjectView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @InjectView(R.id.tv_intent_price)
    TextView mTvIntentPrice;
    @InjectView(R.id.tv_type)
    TextView mTvType;
    @InjectView(R.id.tv_car_price)
    TextView mTvCarPrice;
    @InjectView(R.id.rl_integral_price)
    RelativeLayout mRlIntegralPrice;
    @InjectView(R.id.tv_buy_type)
    TextView mTvBuyType;
    @InjectView(R.id.tv_need_price)
    TextView mTvNeedPrice;
    @InjectView(R.id.tv_need_integral)
    TextView mTvNeedIntegral;
    @InjectView(R.id.ll_integral_price)
    LinearLayout mLlIntegralPrice;

    @InjectView(R.id.tv_total)
    TextView mTvTotal;
    @InjectView(R.id.tv_total_integral)
    TextView mTvTotalIntegral;
    @InjectView(R.id.el_settlement)
    RelativeLayout mElSettlement;
    @InjectView(R.id.tv_remark)
    TextView mTvRemark;
    @InjectView(R.id.iv_title_image)
    ImageView mIvTitleImage;
    @InjectView(R.id.tv_title_name)
    TextView mTvTitleName;
    @InjectView(R.id.rl_carriage)
    RelativeLayout mRlCarriage;
    @InjectView(R.id.car_intent_price)
    RelativeLayout mCarIntentPrice;
    @InjectView(R.id.rl_total_price)
    RelativeLayout mRlTotalPrice;
    @InjectView(R.id.tv_car_address)
    TextView mTvCarAddress;
    @InjectView(R.id.rl_car_address)
    RelativeLayout mRlCarAddress;
    @InjectView(R.id.lv_store)
    ListView mLvStore;
    /**
     * Drawer holding the mLvStore list; it is kept locked closed so it cannot be swiped open, and
     * it is opened only by the rl_car_address click once stores is non-empty.
     */
    @InjectView(R.id.dl_select_store)
    DrawerLayout mDlSelectStore;
    @InjectView(R.id.ll_address)
    LinearLayout mLlAddress;
    /**
     * Order remark; its text is sent as commodityDemand by submitOrder, at most 50 characters
     * because of the filter set in initView.
     */
    @InjectView(R.id.et_order_require)
    EditText mOrderRequire;
    @InjectView(R.id.scroll_view)
    ReboundScrollView mScrollView;
    /**
     * Replaced on every loadIntegralRule call and closed when the HANDLE_WHAT5 reply arrives,
     * whether that reply succeeded or not.
     */
    private Dialog loadingDialog;
    private String imageUrl;
    private String productName;
    private String parameter;
    /**
     * Order amount taken from the intent; it is sent unchanged as totalPrice, and for kinds 4 and
     * 5 at the integral price it is the base the integral part is subtracted from.
     */
    private String totalPrice;

    /**
     * Per-unit VIP price; it is passed through StringUtils.stripSeparators before parsing, as cash
     * is and integral is not.
     */
    private String vipPrice;
    /**
     * 1 selects the integral price and 2 the VIP price; it starts from the intent, defaulting to
     * 0, in which case calculatePrice only shows the remark, and it changes through the buy-type
     * dialog.
     */
    private int shoppingType;
    private int shoppingNum;
    /**
     * Product kind from the intent, matching the cases in loadIntentData; kinds 4 and 5 use a
     * delivery address, all other kinds a pickup store.
     */
    private int shoppingCartType;
    /**
     * Pickup store picked in the drawer; it stays 0 until a store is chosen, and the confirm
     * button refuses every kind except 4 and 5 while it is 0.
     */
    private int storeId;
    private int intention;
    private int scId;
    /**
     * Defaults to 2 when the extra is missing; only the value 1 keeps a created order from opening
     * the payment center.
     */
    private int loanType;
    /**
     * Labels from R.array.shopping_buy_type; in the buy-type dialog index 0 maps to shoppingType 1
     * and index 1 to shoppingType 2.
     */
    private CharSequence[] buyTypes;
    private String cash;
    private String integral;
    /**
     * Amounts sent as totalIntentPrice and totalIntegral; set by calculatePrice, and for kind 7
     * replaced by the group branch of loadIntentData.
     */
    private String totalCash;
    private String totalIntegral;
    /**
     * Delivery address id, set from the default-address reply or from AddressManagementActivity's
     * result; while blank, confirming kinds 4 and 5 is refused.
     */
    private String addressId;
    /**
     * Null until a HANDLE_WHAT5 reply succeeds; submitOrder divides totalIntegral by it to get
     * integralNum.
     */
    private String cashRate;

    /**
     * Starts as an empty list in loadIntentData and is replaced by the HANDLE_WHAT4 reply; its
     * size decides whether the store drawer may open.
     */
    private List<BusinessBean> stores;
    private String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // ADJUST_RESIZE shrinks the window above the soft keyboard so the remark box stays
        // reachable, and STATE_HIDDEN keeps the keyboard closed when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        CommonUtil.initStatusBarColor(this);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mTvChangeAddress.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mRlCarAddress.setOnClickListener(this);
        mLvStore.setOnItemClickListener(this);
        mOrderRequire.setOnClickListener(this);
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        mOrderRequire.setFilters(filters);
        // Locked closed so an edge swipe cannot open the store drawer; onDrawerOpened and
        // onDrawerClosed switch the lock once it has been opened in code.
        mDlSelectStore.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSelectStore.addDrawerListener(this);
        loadIntentData();
    }

    //加载其他页面传递过来的数据
    private void loadIntentData() {
        // stores is made non-null before any request is sent, so the rl_car_address click can
        // check its size even before the store reply arrives.
        stores = new ArrayList<>();
        Intent intent = getIntent();
        shoppingCartType = intent.getIntExtra("shoppingCartType", 0);
        shoppingNum = intent.getIntExtra("shoppingNum", 0);
        shoppingType = intent.getIntExtra("shoppingType", 0);
        imageUrl = intent.getStringExtra("imageUrl");
        productName = intent.getStringExtra("productName");
        parameter = intent.getStringExtra("parameter");
        totalPrice = intent.getStringExtra("totalPrice");//总价
        vipPrice = intent.getStringExtra("vipPrice");
        cash = intent.getStringExtra("cash");
        integral = intent.getStringExtra("integral");
        relatedId = intent.getIntExtra("relatedId", 0);
        intention = intent.getIntExtra("intention", 0);

        integralSellPrice = intent.getStringExtra("integralSellPrice");
        sellPrice = intent.getStringExtra("sellPrice");
        groupId = intent.getStringExtra("groupId");
        loanType = intent.getIntExtra("loanType", 2);
        scId = intent.getIntExtra("scId", 0);
        // calculatePrice runs before this switch, so for kinds 1 to 6 the mTvTotalPrice text set
        // below from totalPrice replaces the one calculatePrice built from the unit price; kind 7
        // hides that row instead.
        calculatePrice();
        switch (shoppingCartType) {
            case 1://新车
                mIvTitleImage.setImageResource(R.drawable.ic_new_car);
                mTvTitleName.setText(R.string.tx_new_cart);
                // Kinds 1, 2, 3 and 6 format amounts with StringUtils.toWanString inside
                // tv_integral_price, while kinds 4, 5 and 7 use StringUtils.formatIntegralPrice.
                mTvTotalPrice.setText(getString(R.string.tv_integral_price, StringUtils.toWanString(totalPrice)));
                break;
            case 2://平行进口车
                mIvTitleImage.setImageResource(R.drawable.ic_parallel_import_car);
                mTvTitleName.setText(R.string.tx_parallel_import_cart);
                mTvTotalPrice.setText(getString(R.string.tv_integral_price, StringUtils.toWanString(totalPrice)));
                break;
            case 3://二手车
                mIvTitleImage.setImageResource(R.drawable.ic_second_hand_car);
                mTvTitleName.setText(R.string.tx_second_hand_cart);
                mTvTotalPrice.setText(getString(R.string.tv_integral_price, StringUtils.toWanString(totalPrice)));
                break;

            case 4://豪车精品
                mTvTotalPrice.setText(StringUtils.formatIntegralPrice(this, totalPrice));

                mIvTitleImage.setImageResource(R.drawable.ic_gift);
                mTvTitleName.setText(R.string.tx_luxury_boutique);
                // Shipped goods show the delivery-method and carriage rows and hide the
                // intent-price row.
                mRlDeliveryMethod.setVisibility(View.VISIBLE);
                mRlCarriage.setVisibility(View.VISIBLE);
                mCarIntentPrice.setVisibility(View.GONE);
                break;
            case 5://积分商城
                mTvTotalPrice.setText(StringUtils.formatIntegralPrice(this, totalPrice));

                mIvTitleImage.setImageResource(R.drawable.ic_title_integral_store);
                mTvTitleName.setText(R.string.tx_integral_shopping);
                mRlDeliveryMethod.setVisibility(View.VISIBLE);
                mRlCarriage.setVisibility(View.VISIBLE);
                mCarIntentPrice.setVisibility(View.GONE);
                // A disabled view performs no click, so the buy-type dialog never opens for kind 5
                // and shoppingType stays as the intent gave it, even though a click listener is
                // set on the row below.
                mRlBuyType.setEnabled(false);

                break;
            case 6://金融购车
                mIvTitleImage.setImageResource(R.drawable.ic_finance_car);
                mTvTitleName.setText(R.string.tx_finance_shopping);
                mTvTotalPrice.setText(getString(R.string.tv_integral_price, StringUtils.toWanString(totalPrice)));
                break;
            case 7://团购
                mIvTitleImage.setImageResource(R.drawable.ic_gropu_sale);
                mTvTitleName.setText(R.string.title_activity_group_purchase);

                // Group purchase hides the total, integral and buy-type rows, and shows the amount
                // in mTvIntentPrice instead.
                mRlTotalPrice.setVisibility(View.GONE);
                mRlIntegralPrice.setVisibility(View.GONE);
                mRlBuyType.setVisibility(View.GONE);
                mTvIntentPrice.setVisibility(View.VISIBLE);
                mTvTotal.setText(StringUtils.formatIntegralPrice(this, cash));

                // A positive integral keeps cash and integral as the two totals; otherwise the
                // whole totalPrice becomes cash. Example: integral "0" and totalPrice "5000" give
                // totalCash "5000" and totalIntegral "0". isNotBlank is checked first, so a blank
                // integral never reaches parseDouble.
                if (StringUtil.isNotBlank(integral) && Double.parseDouble(integral) > 0) {
                    mTvIntentPrice.setText(StringUtils.formatIntegralPrice(this, totalPrice) + getString(R.string.tv_integral_price_remark, StringUtils.formatPrice(integral)));
                    mTvTotalIntegral.setText(StringUtils.formatIntegralPrice(this, integral));
                    totalCash = cash;
                    totalIntegral = integral;
                } else {
                    mTvIntentPrice.setText(StringUtils.formatIntegralPrice(this, totalPrice));
                    totalCash = totalPrice;
                    totalIntegral = "0";
                }
                break;
        }

        // The parameter row is shown only when the extra is present; otherwise it keeps the
        // visibility the layout gives it.
        if (parameter != null) {
            mTvParameter.setText(parameter);
            mTvParameter.setVisibility(View.VISIBLE);
        }
        CommonUtil.loadImage(this, imageUrl, mIvCarPhoto);
        mTvCommodityName.setText(productName);
        mTvShoppingNum.setText(getResources().getString(R.string.tv_order_number, shoppingNum));
        buyTypes = this
                .getResources().getStringArray(R.array.shopping_buy_type);
        mRlBuyType.setOnClickListener(this);

        // Delivery kinds fetch the user's default address; all other kinds show the pickup row and
        // fetch the store list, whose chosen id submitOrder later sends as addressId.
        if (shoppingCartType == 4 || shoppingCartType == 5) {
            mLlAddress.setVisibility(View.VISIBLE);
            loadDefaultAddress();
        } else {
            mRlCarAddress.setVisibility(View.VISIBLE);
            loadTakeCarAddress();
        }
        //加载积分兑换现金比例信息
        loadIntegralRule();
    }

    /**
     * 计算金额
     */
    private void calculatePrice() {
        // Every branch multiplies a per-unit price from the intent by shoppingNum. Integral price
        // for kind 4 or 5, worked: totalPrice "1000", integral "200", shoppingNum 2 give integral
        // total 400 and totalCash and payPrice "600.0".
        if (1 == shoppingType) {//选择积分价
            if (shoppingCartType == 1 || shoppingCartType == 2 || shoppingCartType == 3 || shoppingCartType == 6) {
                mTvTotalPrice.setText(getString(R.string.tv_integral_price, StringUtils.toWanString(Double.toString(Double.parseDouble(integralSellPrice) * shoppingNum))));
            } else if (shoppingCartType == 4 || shoppingCartType == 5) {
                mTvTotalPrice.setText(StringUtils.formatIntegralPrice(this, Double.toString(Double.parseDouble(integralSellPrice) * shoppingNum)));
            }

            // For kinds other than 4 and 5, totalCash is cash times shoppingNum, for example cash
            // "3000" and 2 units give "6000.0"; when cash is empty totalCash keeps its previous
            // value.
            if (!TextUtils.isEmpty(cash)) {
                totalCash = Double.toString(Double.parseDouble(StringUtils.stripSeparators(cash))
                        * shoppingNum);
            }
            if (!TextUtils.isEmpty(integral)) {
                totalIntegral = Double.toString(Double.parseDouble(integral) * shoppingNum);
            }
            mTvBuyType.setText(getResources().getString(R.string.tx_integral_price));
            mTvType.setText(getResources().getString(R.string.tx_integral_price));
            setCarPrice(integralSellPrice);
            mTvIntentPrice.setVisibility(View.GONE);
            mLlIntegralPrice.setVisibility(View.VISIBLE);

            // integral is parsed in both branches below without an emptiness check, so it must be
            // a numeric string whenever shoppingType is 1.
            if (shoppingCartType != 4 && shoppingCartType != 5) {
                if (!TextUtils.isEmpty(cash)) {
                    mTvNeedPrice.setText(StringUtils.formatIntegralPrice(this, totalCash));
                }
                mTvNeedIntegral.setText(
                        getResources().getString(R.string.tv_integral_price, StringUtils.formatPrice(Double.toString(Double.parseDouble(integral) * shoppingNum))));

                if (!TextUtils.isEmpty(cash)) {
                    mTvTotal.setText(getResources().getString(R.string.tv_integral_price, StringUtils.formatPrice(totalCash)));
                }
                mTvTotalIntegral.setText(getResources().getString(R.string.tv_integral_price, StringUtils.formatPrice(Double.toString(Double.parseDouble(integral) * shoppingNum))));
            } else {
                // For delivery kinds the cash part is what is left of totalPrice after the
                // integral part; payPrice keeps it for openPaymentCenter, and totalCash overwrites
                // the value computed from cash above.
                payPrice = Double.toString(Double.parseDouble(totalPrice) - (Double.parseDouble(integral) * shoppingNum));
                totalCash = Double.toString(Double.parseDouble(totalPrice) - (Double.parseDouble(integral) * shoppingNum));
                Log.e("calculatePrice", "******************+totalCash积分价购买+" + totalCash);
                mTvNeedPrice.setText(StringUtils.formatIntegralPrice(this, totalCash));
                mTvNeedIntegral.setText(
                        getResources().getString(R.string.tv_integral_price, StringUtils.formatPrice(Double.toString(Double.parseDouble(integral) * shoppingNum))));

                mTvTotal.setText(getResources().getString(R.string.tv_integral_price, StringUtils.formatPrice(Double.toString(Double.parseDouble(totalPrice) - (Double.parseDouble(integral) * shoppingNum)))));
                mTvTotalIntegral.setText(getResources().getString(R.string.tv_integral_price, StringUtils.formatPrice(Double.toString(Double.parseDouble(integral) * shoppingNum))));

            }
        } else if (2 == shoppingType) {//选择VIP购买
            if (shoppingCartType == 1 || shoppingCartType == 2 || shoppingCartType == 3 || shoppingCartType == 6) {
                mTvTotalPrice.setText(getString(R.string.tv_integral_price, StringUtils.toWanString(Double.toString(Double.parseDouble(sellPrice) * shoppingNum))));
            } else if (shoppingCartType == 4 || shoppingCartType == 5) {
                mTvTotalPrice.setText(StringUtils.formatIntegralPrice(this, Double.toString(Double.parseDouble(sellPrice) * shoppingNum)));
            }
            // totalCash is assigned inside the formatPrice argument, so the VIP total is stored
            // and displayed in one step, for example vipPrice "300" and 3 units give "900.0".
            // totalIntegral is reset to "0" so switching from the integral price does not keep the
            // old integral total.
            String priceStr = StringUtils.formatPrice(totalCash = Double.toString(Double
                    .parseDouble(StringUtils.stripSeparators(vipPrice)) * shoppingNum));
            totalIntegral = "0";
            mTvIntentPrice.setText(getResources().getString(R.string.tv_integral_price, priceStr));
            mTvBuyType.setText(getResources().getString(R.string.tx_vip_price));
            mTvType.setText(getResources().getString(R.string.tx_vip_price));
            setCarPrice(sellPrice);
            mTvIntentPrice.setVisibility(View.VISIBLE);
            mLlIntegralPrice.setVisibility(View.GONE);
            mTvTotal.setText(getResources().getString(R.string.tv_integral_price, StringUtils.formatPrice(Double.toString(Double.parseDouble(StringUtils.stripSeparators(vipPrice)) * shoppingNum))));
            mTvTotalIntegral.setText(getResources().getString(R.string.tv_integral_price, "0.00"));

        }
        // Reached for every shoppingType, including values other than 1 and 2, which leave all
        // amounts untouched.
        mTvRemark.setVisibility(View.VISIBLE);
    }

    /**
     * Kind 7 and any value outside the listed cases leave mTvCarPrice unchanged.
     */
    private void setCarPrice(String price) {
        switch (shoppingCartType) {
            case 1:
            case 2:
            case 3:
            case 6:
                mTvCarPrice.setText(getResources().getString(R.string.tv_integral_price, StringUtils.toWanString(price)));
                break;
            case 4:
            case 5:
                mTvCarPrice.setText(StringUtils.formatIntegralPrice(this, price));
                break;

        }
    }

    /**
     * Needs an access token; without one it opens login and sends nothing. It also writes
     * HANDLE_WHAT1 into the static HandlerBean.HANDLE_WHAT before sending, and the reply arrives
     * in messageHandler under HANDLE_WHAT1.
     */
    public void loadDefaultAddress() {
        JSONObject json = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                json.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "address/get_address_default";
        HandlerBean.HANDLE_WHAT = HandlerBean.HANDLE_WHAT1;
        VolleyUtil.getInstance().request(json, url, messageHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Builds a single order entry in orderList, adds the account, kind, intention and address
     * fields, then sends the whole JSON text encrypted with Des3 as the only field body. The reply
     * arrives as HANDLE_WHAT2.
     */
    private void submitOrder() {
        JSONObject param = new JSONObject();
        try {
            JSONArray orderList = new JSONArray();
            JSONObject order = new JSONObject();
            order.put("relatedId", relatedId);// 商品Id  参数
            order.put("number", shoppingNum); // 购买数量
            order.put("shoppingType", shoppingType); // 购物方式 1：积分价，2：VIP价
            order.put("totalPrice", totalPrice);  //订单金额
            order.put("totalIntentPrice", totalCash); //现金金额
            order.put("commodityDemand", mOrderRequire.getText().toString());//商品订单备注
            if (StringUtil.isNotBlank(totalIntegral)) {
                order.put("totalIntegral", totalIntegral); //积分金额
            }
            // totalIntegral divided by cashRate, so cashRate must already be loaded and
            // totalIntegral numeric; for example totalIntegral "400.0" and cashRate "2" give 200.0
            // before formatPrice.
            order.put("integralNum", StringUtils.formatPrice(Double.toString(Double.valueOf(totalIntegral) / Double.valueOf(cashRate))));  //积分数量，总积分除以积分比例
            // A scId of 0 means none was passed, and the key is left out.
            if (scId != 0) {
                order.put("scId", scId);
            }

            // addressId carries storeId for pickup kinds here and the delivery addressId for kinds
            // 4 and 5 further down, so exactly one of the two is sent.
            if (shoppingCartType != 4 && shoppingCartType != 5) {
                param.put("addressId", storeId);
            }
            orderList.put(order);
            if (CommonUtil.getAccessToken(this) != null) {
                param.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
            param.put("type", shoppingCartType); //购物车
            param.put("intention", intention);
            if (shoppingCartType == 4 || shoppingCartType == 5) {
                param.put("addressId", addressId);
            }


            param.put("orderList", orderList);
            String json = param.toString();
            String decrypt = Des3.encrypt(json);
            // param is replaced by a wrapper holding only body, which carries the encrypted text
            // of the full request, access_token included.
            param = new JSONObject();
            param.put("body", decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "order/add_shopping_order";
        VolleyUtil.getInstance().request(param, url, messageHandler, HandlerBean.HANDLE_WHAT2);
    }

    //入团
    private void joinGroup(String groupId) {
        // groupId must parse as an integer. The HANDLE_WHAT3 reply calls submitOrder only on
        // success, so a group order is sent only after joining the group succeeds.
        JSONObject param = new JSONObject();
        try {
            param.put("groupId", Integer.valueOf(groupId));

            if (CommonUtil.getAccessToken(this) != null) {
                param.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                // Nothing is sent here without an access token.
                return;
            }
            String url = BaseValue.apiUrl + "group/add_group_participate";
            VolleyUtil.getInstance().request(param, url, messageHandler, HandlerBean.HANDLE_WHAT3);
        } catch (Exception e) {

        }
    }

    /**
     * Used only to delay the scroll after the remark box is tapped.
     */
    Handler scrollHandler = new Handler();

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the branches below may update views directly. msg.obj is taken as the reply
     * JSONObject with success, msg and json, and msg.what picks the request it answers.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject data = (JSONObject) msg.obj;
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                Gson gson = new Gson();
                Type jt = new TypeToken<AddressJsonBean>() {
                }.getType();
                try {
                    if (data.getBoolean("success")) {
                        AddressJsonBean addressJsonBean = gson.fromJson(
                                data.getJSONObject("json").toString(), jt);
                        if (addressJsonBean.getAddressDetail() != null) {
                            AddressBean addressBean = addressJsonBean.getAddressDetail();
                            mTvContacts.setText(addressBean.getRealName());
                            mTvTel.setText(addressBean.getPhoneNo());
                            String address = CommonUtil.formatAddress(addressBean);
                            mTvShippingAddress.setText(address);
                            addressId = addressBean.getAddressId();
                        } else {
                            // With no default address, the dialog sends the user to
                            // AddressManagementActivity in selection mode; the pick comes back to
                            // onActivityResult under modeOne.
                            CommonUtil.showConfirmDialog(ConfirmOrderActivity.this, "您还没有默认的收货地址,请设置收货地址", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(ConfirmOrderActivity.this, AddressManagementActivity.class);
                                    intent.putExtra("selectAddress", true);
                                    startActivityForResult(intent, BaseValue.modeOne);
                                    dialogInterface.dismiss();
                                }
                            });
                        }

                    } else {
                        String errorMes = data.getString("msg");
                        Toast.makeText(ConfirmOrderActivity.this,
                                errorMes, Toast.LENGTH_SHORT).show();
                        // A failed reply whose json is "9999" is handled as an expired token,
                        // after the message toast.
                        if (data.has("json") && data.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(ConfirmOrderActivity.this);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                Type jt = new TypeToken<ArrayList<OrderDetailBean>>() {
                }.getType();
                Gson gson = new Gson();
                try {
                    if (data.getBoolean("success")) {
                        List<OrderDetailBean> orderBeans = new ArrayList<>();
                        String errorMes = data.getString("msg");
                        Toast.makeText(ConfirmOrderActivity.this, errorMes, Toast.LENGTH_LONG).show();
                        JSONObject json = data.getJSONObject("json");
                        orderBeans = gson.fromJson(json.getJSONArray("orderDetail").toString(), jt);
                        // Only the first order detail is used; an empty list leaves the user on
                        // this screen after the success toast.
                        if (orderBeans.size() > 0) {
                            OrderDetailBean orderDetail = orderBeans.get(0);
                            //融资判断
                            if (loanType != 1) {
                                openPaymentCenter(orderDetail);
                            }
                        }

                    } else {
                        String errorMes = data.getString("msg");
                        Toast.makeText(ConfirmOrderActivity.this,
                                errorMes, Toast.LENGTH_SHORT).show();
                        if (data.has("json") && data.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(ConfirmOrderActivity.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                try {
                    if (data.getBoolean("success")) {
                        //入团成功  调用订单接口，加入购物车
                        submitOrder();
                    } else {
                        String errorMes = data.getString("msg");
                        Toast.makeText(ConfirmOrderActivity.this, errorMes, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT4) {
                Type jt = new TypeToken<ArrayList<BusinessBean>>() {
                }.getType();
                Gson gson = new Gson();
                try {
                    if (data.getBoolean("success")) {
                        // This list is the one the rl_car_address click checks before opening the
                        // drawer; a row tapped in it is handled by onItemClick.
                        stores = gson.fromJson(data.getJSONObject("json")
                                .getJSONArray("businesss").toString(), jt);
                        CarAddressAdapter carAddressAdapter = new CarAddressAdapter(ConfirmOrderActivity.this, stores);
                        mLvStore.setAdapter(carAddressAdapter);
                    } else {

                        String errorMes = data.getString("msg");
                        Toast.makeText(ConfirmOrderActivity.this, errorMes,
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT5) {
                try {
                    // Closed before anything else so the loading dialog goes away on every reply;
                    // when success is false cashRate keeps its previous value, null on first load.
                    WeiboDialogUtils.closeDialog(loadingDialog);
                    Gson gson = new Gson();
                    if (data.getBoolean("success")) {
                        Type type = new TypeToken<IntegralStoreBean>() {
                        }.getType();
                        IntegralStoreBean integralStore = gson.fromJson(data.getJSONObject("json").getJSONObject
                                ("integraCashRuleDetail").toString(), type);
                        cashRate = integralStore.getCash();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Sends no access token, only the product id and kind; the store list comes back as
     * HANDLE_WHAT4.
     */
    private void loadTakeCarAddress() {
        //加载取车地址
        JSONObject param = new JSONObject();
        try {
            param.put("relatedId", relatedId);// 商品Id  参数
            param.put("type", shoppingCartType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "business/get_take_car_address";
        VolleyUtil.getInstance().request(param, url, messageHandler, HandlerBean.HANDLE_WHAT4);
    }

    //加载积分兑换现金比例
    private void loadIntegralRule() {
        // Shows a new loading dialog on each call, including each retry from the confirm button.
        loadingDialog = WeiboDialogUtils.createLoadingDialog(this,
                getString(R.string.loading));
        JSONObject param = new JSONObject();
        String url = BaseValue.apiUrl + "integra/get_integra_cash_rule_api";
        VolleyUtil.getInstance().request(param, url, messageHandler, HandlerBean.HANDLE_WHAT5);
    }


    /**
     * The price extra comes from the server's order detail, except for kinds 4 and 5 at the
     * integral price, where payPrice from calculatePrice is sent. Started for a result so
     * onActivityResult can finish this screen when payment returns typeStatusSix.
     */
    private void openPaymentCenter(OrderDetailBean orderDetail) {
        Intent intent = new Intent(this, PaymentCenterActivity.class);

        if (shoppingCartType != 4 && shoppingCartType != 5) {
            intent.putExtra("price", orderDetail.getTotalIntentPrice());
        } else if (1 == shoppingType) {//选择积分价
            intent.putExtra("price", payPrice);
        } else {
            intent.putExtra("price", orderDetail.getTotalIntentPrice());
        }
        intent.putExtra("integral", orderDetail.getTotalIntegral());
        intent.putExtra("orderNo", orderDetail.getOrderNo());
        // Remark and related name are joined with no separator.
        intent.putExtra("remark", orderDetail.getRemark() + orderDetail.getRelatedName());

        intent.putExtra("type", orderDetail.getType());
        intent.putExtra("relatedId", orderDetail.getRelatedId());
        startActivityForResult(intent, BaseValue.paymentRequestCode);
    }

    /**
     * Stays "0" unless calculatePrice runs for kinds 4 or 5 at the integral price.
     */
    private String payPrice = "0";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_buy_type://购买方式选择
                CommonDialog buyTypeDialog = new CommonDialog(this);
                // Preselects index 0 when the shown buy type equals the first label and index 1
                // otherwise; the picked position plus 1 becomes shoppingType, and calculatePrice
                // redraws every amount.
                int i = buyTypes[0].equals(mTvBuyType.getText().toString()) ? 0 : 1;
                buyTypeDialog.setCanceledOnTouchOutside(true);
                buyTypeDialog.setSingleChoiceItems(buyTypes, i,
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(
                                    AdapterView<?> parent,
                                    View view, int position, long id) {
                                shoppingType = position + 1;
                                calculatePrice();
                                buyTypeDialog.dismiss();
                            }

                        });
                buyTypeDialog.show();
                break;
            case R.id.btn_confirm:
                // isFastDoubleClick keeps a quick second tap from sending the order twice.
                if (!CommonUtil.isFastDoubleClick()) {
                    // Checks run in order: delivery address for kinds 4 and 5, then a pickup store
                    // for the rest, then the loaded integral-cash rule, then group join for kind
                    // 7. The integral price asks for
                    // confirmation before submitting.
                    boolean addressNone = (shoppingCartType == 4 || shoppingCartType == 5) && StringUtil.isBlank(addressId);
                    if (addressNone) {
                        Toast.makeText(this, R.string.tips_please_choose_address, Toast.LENGTH_SHORT).show();
                    } else if (!(shoppingCartType == 4 || shoppingCartType == 5) && storeId == 0) {
                        Toast.makeText(this, R.string.tips_choose_location_lift, Toast.LENGTH_SHORT).show();
                    } else if (cashRate == null) {
                        // With no rate yet, this press only reloads the rule, and the user must
                        // press confirm again after it arrives.
                        loadIntegralRule();
                    } else if (shoppingCartType == 7) {
                        // A group order goes through joinGroup, whose success reply then calls
                        // submitOrder.
                        joinGroup(groupId);
                    } else if (1 == shoppingType) {
                        // The integral price needs the user to confirm in a dialog; cancelling
                        // sends nothing.
                        CommonDialog cancelDialog = new CommonDialog(this);
                        cancelDialog.setMessage(R.string.tips_consumption_certain_fee);
                        cancelDialog.setCanceledOnTouchOutside(true);
                        cancelDialog.setNegativeButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        cancelDialog.setPositiveButton(R.string.string_determine, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitOrder();
                                dialog.dismiss();
                            }
                        });
                        cancelDialog.show();
                    } else {
                        submitOrder();
                    }
                }
                break;
            case R.id.tv_change_address://切换收货地址
                Intent intent = new Intent(this, AddressManagementActivity.class);
                intent.putExtra("selectAddress", true);
                startActivityForResult(intent, BaseValue.modeOne);
                break;
            case R.id.rl_car_address://切换提车地址
                // The drawer opens only once the store reply has filled stores.
                if (stores.size() > 0) {
                    mDlSelectStore.openDrawer(Gravity.RIGHT);
                } else {
                    Toast.makeText(this, R.string.tips_choose_location_lift_none, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.et_order_require:
                // The scroll is posted to run 100 ms later instead of running inside the click
                // handler.
                scrollHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 100L);
                break;
            case R.id.ll_back:
                // Back first closes an open store drawer and finishes the screen only when the
                // drawer is shut; onKeyDown does the same for the back key.
                if (mDlSelectStore != null && mDlSelectStore.isDrawerOpen(Gravity.RIGHT)) {
                    mDlSelectStore.closeDrawer(Gravity.RIGHT);
                } else {
                    finish();
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // modeTwo means an address was picked and its extras fill the fields. Any other result
        // clears them and requests the default again, which can show the no-default dialog once
        // more.
        if (requestCode == BaseValue.modeOne) {
            if (resultCode == BaseValue.modeTwo) {
                String contacts = intent.getStringExtra("realName");
                String tel = intent.getStringExtra("phoneNo");
                String address = intent.getStringExtra("address");
                addressId = intent.getStringExtra("addressId");
                mTvContacts.setText(contacts);
                mTvTel.setText(tel);
                mTvShippingAddress.setText(address);
            } else {
                mTvContacts.setText("");
                mTvTel.setText("");
                mTvShippingAddress.setText("");
                loadDefaultAddress();//重新获取默认收货地址
            }
        } else if (requestCode == BaseValue.paymentRequestCode && resultCode == BaseValue.typeStatusSix) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key handling matches the ll_back click; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDlSelectStore != null && mDlSelectStore.isDrawerOpen(Gravity.RIGHT)) {
                mDlSelectStore.closeDrawer(Gravity.RIGHT);
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag must be CarAddressAdapter's ViewHolder; the name and id are read from it,
        // not from stores at position.
        CarAddressAdapter.ViewHolder holder = (CarAddressAdapter.ViewHolder) view.getTag();
        mTvCarAddress.setText(holder.businessName.trim());

        // This id is what submitOrder sends as addressId for pickup kinds, and it clears the
        // storeId check on the confirm button.
        storeId = holder.addressId;
        mDlSelectStore.closeDrawer(Gravity.RIGHT);
    }

    private int relatedId;
    private String integralSellPrice;
    private String sellPrice;

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Unlocking while open lets the user swipe the drawer shut; onDrawerClosed locks it again
        // so it cannot be swiped open.
        mDlSelectStore.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        mDlSelectStore.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that initView added.
        mDlSelectStore.removeDrawerListener(this);
    }

}
