/*
 * Shows the items chosen from the shopping cart for one product category, totals their cash and
 * points, and lets the user pick a delivery address or a pickup store per item before submitting
 * them as one order. initData reads the category, points tier and item list from the launching
 * Intent, fills the list and computes totals through refreshTotals. It also fires network requests
 * whose JSON replies all arrive in mResponseHandler, keyed by message code. Store choice goes
 * through an EventBus event that opens a right-hand drawer, and onItemClick writes the chosen
 * store back onto the cart item. Settlement builds per-item JSON in submitOrder and encrypts it;
 * on success the created orders go to the payment screen, whose result is passed back to this
 * screen's caller.
 */
package com.elrirel.luxury.market.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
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
import com.common.sdk.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.CarAddressAdapter;
import com.elrirel.luxury.market.adapter.ShoppingCartConfirmAdapter;
import com.elrirel.luxury.market.bean.AddressBean;
import com.elrirel.luxury.market.bean.AddressJsonBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.bean.OrderDetailBean;
import com.elrirel.luxury.market.bean.ShoppingCartBean;
import com.elrirel.luxury.market.bean.response.BusinessBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.ui.mine.AddressManagementActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.ReboundScrollView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks (back, change address, requirements field, settlement) and item clicks
 * from the store drawer list. The confirm list's adapter calls back through onPriceRefresh, which
 * recomputes the totals.
 */
public class ShoppingCartConfirmActivity extends BaseCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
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
    @InjectView(R.id.tv_change_address)
    TextView mTvChangeAddress;
    @InjectView(R.id.iv_title_image)
    ImageView mIvTitleImage;
    @InjectView(R.id.tv_title_name)
    TextView mTvTitleName;
    @InjectView(R.id.lv_confirm)
    ListView mLvConfirm;
    @InjectView(R.id.ll_main)
    LinearLayout mLlMain;
    @InjectView(R.id.tv_total)
    TextView mTvTotal;
    @InjectView(R.id.tv_total_integral)
    TextView mTvTotalIntegral;
    @InjectView(R.id.btn_settlement)
    Button mBtnSettlement;
    @InjectView(R.id.el_settlement)
    RelativeLayout mElSettlement;
    @InjectView(R.id.sv_shopping_cart)
    ReboundScrollView mSvShoppingCart;
    @InjectView(R.id.tv_remark)
    TextView mTvRemark;
    @InjectView(R.id.lv_store)
    ListView mLvStore;
    @InjectView(R.id.dl_select_store)
    DrawerLayout mDlSelectStore;
    @InjectView(R.id.ll_address)
    LinearLayout mLlAddress;

    /**
     * Created during construction on the main thread, so it posts to the main looper. Its only use
     * is the delayed scroll after the requirements field is tapped.
     */
    Handler mMainHandler = new Handler();

    /**
     * Product category from the Intent extra "typeId", 0 when absent. Going by the titles set in
     * initData: 1 new car, 2 parallel-import car, 3 second-hand car, 4 boutique goods, 5 points
     * goods, 6 financed purchase. Categories 4 and 5 use one delivery address; 1 to 3 use a pickup
     * store per item.
     */
    private int mTypeId;
    /**
     * Items passed in as the "selected" extra. Every total and the order payload are computed from
     * this list, and onItemClick changes its entries in place.
     */
    private List<ShoppingCartBean> mShoppingCartList;
    private ShoppingCartConfirmAdapter mConfirmAdapter;
    /**
     * Points tier 1 to 3 from the "level" extra. It picks which first/second/third integral field
     * and which Ione/Itwo/Ithree price apply to items with shoppingType 1.
     */
    private int mLevel;
    /**
     * Membership level from CommonUtil.getVipLevel. It picks the One to Five price for items with
     * shoppingType 2.
     */
    private int mUserLevel;
    /**
     * mTotalPrice, mTotalIntentPrice, mTotalIntegral and mIntegral are per-item scratch values.
     * submitOrder overwrites them for each cart item and copies them into that item's JSON before
     * moving to the next item.
     */
    private String mTotalPrice = "0";
    private String mTotalIntentPrice = "0.00";
    private String mTotalIntegral = "0.00";
    private String mIntegral = "0";
    /**
     * Delivery address id for categories 4 and 5. It is set by the default-address reply or by an
     * address picked in AddressManagementActivity, and settlement refuses to start while it is
     * blank.
     */
    private String mAddressId; //收货地址id
    /**
     * Pickup stores from the take-car address reply. It is null until that reply arrives, and
     * store events are ignored until then.
     */
    private List<BusinessBean> mBusinessList;
    private CarAddressAdapter mStoreAdapter;
    /**
     * Cart row that the open store drawer belongs to. onEvent sets it and uses it to index
     * mBusinessList; onItemClick uses it to index mShoppingCartList. Both lists are therefore read
     * by the same index.
     */
    private int mSelectedPosition;

    /**
     * Comma-separated detail ids that refreshTotals appends for categories other than 4 and 5. For
     * example, items 12 and 15 give "12,15,".
     */
    private String mRelatedIds = ""; //用于传递给提车选择地址
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart_confirm;
    }

    /**
     * Order matters: listeners and the store adapter are in place before initData fills the lists
     * and starts the requests whose replies update these views.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Keeps the keyboard hidden on entry, and resizes the window rather than panning when the
        // keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        CommonUtil.initStatusBarColor(this);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mTvChangeAddress.setOnClickListener(this);
        mBtnSettlement.setOnClickListener(this);
        mRequire.setOnClickListener(this);
        // Locked closed, the drawer cannot be swiped open; it opens only through openDrawer in
        // onEvent.
        mDlSelectStore.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSelectStore.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocking while the drawer is open lets the user close it by swiping.
                mDlSelectStore.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mLvConfirm.setFocusable(false);
                // Relocks it, so only a new store event can open it again.
                mDlSelectStore.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        mStoreAdapter = new CarAddressAdapter(this);
        mLvStore.setAdapter(mStoreAdapter);
        mLvStore.setOnItemClickListener(this);
        initData();
    }

    /**
     * Runs from initView after the views are bound. The title icon and label follow mTypeId; a
     * type outside 1 to 6 leaves them as the layout sets them.
     */
    private void initData() {
        Intent intent = getIntent();
        mTypeId = intent.getIntExtra("typeId", 0);
        mLevel = intent.getIntExtra("level", 0);
        // Unchecked cast of the serialized extra. If the extra is missing, the list is null and
        // refreshTotals throws when it iterates it.
        mShoppingCartList = (List<ShoppingCartBean>) intent.getSerializableExtra("selected");
        mUserLevel = CommonUtil.getVipLevel(this);
        if (1 == mTypeId) {
            mIvTitleImage.setImageResource(R.drawable.ic_new_car);
            mTvTitleName.setText("中规豪车");
        } else if (2 == mTypeId) {
            mIvTitleImage.setImageResource(R.drawable.ic_parallel_import_car);
            mTvTitleName.setText("平行进口车");
        } else if (3 == mTypeId) {
            mIvTitleImage.setImageResource(R.drawable.ic_second_hand_car);
            mTvTitleName.setText("二手豪车");
        } else if (4 == mTypeId) {
            mIvTitleImage.setImageResource(R.drawable.ic_gift);
            mTvTitleName.setText("豪车精品");
        } else if (5 == mTypeId) {
            mIvTitleImage.setImageResource(R.drawable.ic_title_integral_store);
            mTvTitleName.setText("积分商品");
        } else if (6 == mTypeId) {
            mIvTitleImage.setImageResource(R.drawable.ic_finance_car);
            mTvTitleName.setText("理财购车");
        }
        // The adapter gets the category and points tier. When it signals a change, the totals are
        // recomputed and the list height is refitted, the same two steps that follow the first
        // fill below.
        mConfirmAdapter = new ShoppingCartConfirmAdapter(this, mTypeId, mLevel, new ShoppingCartConfirmAdapter.RefreshPriceInterface
                () {
            @Override
            public void onPriceRefresh() {
                refreshTotals();
                CommonUtil.fitListViewHeight(mLvConfirm);
            }
        });
        mConfirmAdapter.setShoppingCarts(mShoppingCartList);
        mLvConfirm.setAdapter(mConfirmAdapter);
        CommonUtil.fitListViewHeight(mLvConfirm);
        refreshTotals();
        // refreshTotals put a comma after each id; the last comma is dropped here, so "12,15,"
        // becomes "12,15" before requestTakeCarAddress sends it.
        if(mRelatedIds.endsWith(",")){
            mRelatedIds = mRelatedIds.substring(0,mRelatedIds.length()-1);
        }
        // Categories 4 and 5 load the user's default delivery address and show the address block.
        // The other categories load pickup stores for the ids in mRelatedIds.
        if (4 == mTypeId || 5 == mTypeId) { //礼品和积分商品不需要选提车地址
            requestDefaultAddress();//获取默认收货地址
            mLlAddress.setVisibility(View.VISIBLE);
        } else {
            requestTakeCarAddress();//获取提车地址列表
        }

        // The cash rate from this reply is needed later, when submitOrder computes integralNum.
        requestIntegralCashRule(); //积分和现金比例
    }

    /**
     * 获取积分和现金比例
     */
    private void requestIntegralCashRule() {
        // Sends an empty parameter object. The reply arrives as HANDLE_WHAT5 and sets mCashRate.
        JSONObject params = new JSONObject();
        String url = BaseValue.apiUrl + "integra/get_integra_cash_rule_api";
        VolleyUtil.getInstance().request(params, url, mResponseHandler, HandlerBean.HANDLE_WHAT5);
    }

    /**
     * 接口 获取默认收货地址
     */
    public void requestDefaultAddress() {
        // Without an access token the user is sent to login and no request goes out. The reply
        // arrives as HANDLE_WHAT1. This method also runs when the address screen returns
        // modeThree.
        JSONObject json = new JSONObject();
        try {
            //access_token 必需
            String token = CommonUtil.getAccessToken(this);
            if (token != null) {
                json.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "address/get_address_default";
        // Also writes the code into the static HandlerBean.HANDLE_WHAT, which is shared beyond
        // this activity.
        HandlerBean.HANDLE_WHAT = HandlerBean.HANDLE_WHAT1;
        VolleyUtil.getInstance().request(json, url, mResponseHandler, HandlerBean.HANDLE_WHAT1);
    }

    private void requestTakeCarAddress() {
        // Sends the trimmed id list and the category; the HANDLE_WHAT3 reply fills mBusinessList.
        // A JSONException only leaves a field out, and the request is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("relatedIds", mRelatedIds);
            params.put("type", mTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "business/get_take_car_address";
        VolleyUtil.getInstance().request(params, url, mResponseHandler, HandlerBean.HANDLE_WHAT3);
    }

    /**
     * 刷新总价和总积分
     */
    private void refreshTotals() {
        // Sums three totals over every cart item: cash, intent price and points. Items with
        // another shoppingType than 1 or 2 add nothing. Parsing is done with Double.parseDouble,
        // so a non-numeric price throws out of this method.
        double totalPrice = 0;
        double totalIntegral = 0;
        double totalIntentPrice = 0;
        String integral = "0";

        for (ShoppingCartBean shoppingCartBean : mShoppingCartList) {
            // Reset per item, so a tier outside 1 to 3 or a blank tier field counts this item as
            // zero points instead of reusing the previous item's value.
            integral = "0";
            if (1 == shoppingCartBean.getShoppingType()) {
                //一级积分
                if (mLevel == 1) {
                    if (StringUtil.isNotBlank(shoppingCartBean.getFirstIntegra())) {
                        integral = shoppingCartBean.getFirstIntegra();
                    }
                    //二级积分
                } else if (mLevel == 2) {
                    if (StringUtil.isNotBlank(shoppingCartBean.getSecondIntegra())) {
                        integral = shoppingCartBean.getSecondIntegra();
                    }
                    //三级积分
                } else if (mLevel == 3) {
                    if (StringUtil.isNotBlank(shoppingCartBean.getThirdIntegra())) {
                        integral = shoppingCartBean.getThirdIntegra();
                    }
                }
                if (StringUtil.isNotBlank(integral)) {
                    totalIntegral = totalIntegral + Double.parseDouble(integral) * shoppingCartBean.getNumber();
                    // For categories 4 and 5, the cash part is the tier price minus the points per
                    // unit. Example: tier 2, Itwo price 80, second integral 50 and quantity 2 add
                    // 100 points and (80 - 50) * 2 = 60 cash.
                    if (4 == mTypeId || 5 == mTypeId) { //礼品和积分商品就取出不使用积分的价格
                        double price = 0;
                        if (1 == mLevel && StringUtil.isNotBlank(shoppingCartBean.getIonePrice())) {
                            price = Double.parseDouble(shoppingCartBean.getIonePrice()) - Double.parseDouble(integral);
                        } else if (2 == mLevel && StringUtil.isNotBlank(shoppingCartBean.getItwoPrice())) {
                            price = Double.parseDouble(shoppingCartBean.getItwoPrice()) - Double.parseDouble(integral);
                        } else if (3 == mLevel && StringUtil.isNotBlank(shoppingCartBean.getIthreePrice())) {
                            price = Double.parseDouble(shoppingCartBean.getIthreePrice()) - Double.parseDouble(integral);
                        }
                        // Points worth more than the price give no negative cash. For example,
                        // price 30 with 50 points gives -20, which is clamped to 0.
                        if (price < 0) {
                            price = 0;
                        }
                        totalPrice = totalPrice + price * shoppingCartBean.getNumber();
                    } else {
                        // Other categories add the cash value per unit times quantity. For
                        // example, cash "1000" with quantity 1 adds 1000. The item's detailId is
                        // also queued for the pickup-store request.
                        if (StringUtil.isNotBlank(shoppingCartBean.getCash())) {
                            totalPrice = totalPrice + Double.parseDouble(shoppingCartBean.getCash()) * shoppingCartBean.getNumber();
                        }
                        mRelatedIds = mRelatedIds + shoppingCartBean.getDetailId()+",";
                    }
                }
            } else if (2 == shoppingCartBean.getShoppingType()) {
                // shoppingType 2 items in categories 4 and 5 are priced by membership level 1 to
                // 5, and any other level counts them at 0. For example, level 3, ThreePrice "25"
                // and quantity 4 add 100 to the intent total.
                if (4 == mTypeId || 5 == mTypeId) { //礼品和积分商品就取出不使用积分的价格
                    String onePrice = "0";
                    if (1 == mUserLevel) {
                        if (StringUtil.isNotBlank(shoppingCartBean.getOnePrice())) {
                            onePrice = shoppingCartBean.getOnePrice();
                        }
                    } else if (2 == mUserLevel) {
                        if (StringUtil.isNotBlank(shoppingCartBean.getTwoPrice())) {
                            onePrice = shoppingCartBean.getTwoPrice();
                        }
                    } else if (3 == mUserLevel) {
                        if (StringUtil.isNotBlank(shoppingCartBean.getThreePrice())) {
                            onePrice = shoppingCartBean.getThreePrice();
                        }
                    } else if (4 == mUserLevel) {
                        if (StringUtil.isNotBlank(shoppingCartBean.getFourPrice())) {
                            onePrice = shoppingCartBean.getFourPrice();
                        }
                    } else if (5 == mUserLevel) {
                        if (StringUtil.isNotBlank(shoppingCartBean.getFivePrice())) {
                            onePrice = shoppingCartBean.getFivePrice();
                        }
                    }
                    totalIntentPrice = totalIntentPrice + Double.parseDouble(onePrice) * shoppingCartBean.getNumber();
                } else {
                    // Other categories parse the intent price after StringUtils.stripSeparators
                    // has removed its separators, then multiply by quantity.
                    totalIntentPrice = totalIntentPrice + Double.parseDouble(StringUtils.stripSeparators(shoppingCartBean.getIntentPrice())) * shoppingCartBean.getNumber();
                    mRelatedIds = mRelatedIds + shoppingCartBean.getDetailId()+",";
                }
            }
        }
        // The displayed total is cash plus intent price. For example, 60 + 100 is passed as
        // "160.0" to formatIntegralPrice; the points total goes to the second label.
        mTvTotal.setText(StringUtils.formatIntegralPrice(this, Double.toString(totalPrice + totalIntentPrice)));
        mTvTotalIntegral.setText(StringUtils.formatIntegralPrice(this, Double.toString(totalIntegral)));
        mTvRemark.setVisibility(View.VISIBLE);
    }

    /**
     * 接口 加入订单
     */
    private void submitOrder() {
        // Builds one JSON object per cart item inside orderList, then encrypts the whole request
        // and sends it under the single key "body". The reply arrives as HANDLE_WHAT2. Any
        // exception while building, such as a bad number or a JSON error, is printed and the
        // method returns without sending.
        JSONObject params = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // In categories 1 to 3 every item needs a pickup store. The first item whose addressId
            // is still 0 shows a prompt, stops the loop and cancels the request.
            boolean need = true;
            for (ShoppingCartBean shoppingCartBean : mShoppingCartList) {
                JSONObject orderStr = new JSONObject();
                //新车、平行进口车、二手车需要提车点
                if (1 == mTypeId || 2 == mTypeId || 3 == mTypeId) {
                    if (0 == shoppingCartBean.getAddressId()) {
                        need = false;
                        Toast.makeText(this, "请选择提车地点", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    orderStr.put("addressId", shoppingCartBean.getAddressId());
                }
                // Second-hand items are sent by secondHandId, all others by detailId.
                if (3 == mTypeId) { //二手车需要传secondHandId
                    orderStr.put("relatedId", shoppingCartBean.getSecondHandId());
                } else {
                    orderStr.put("relatedId", shoppingCartBean.getDetailId());
                }
                orderStr.put("number", shoppingCartBean.getNumber());
                orderStr.put("shoppingType", shoppingCartBean.getShoppingType());
                orderStr.put("scId", shoppingCartBean.getScId());
                // Reset per item; a tier outside 1 to 3 leaves it at "0".
                mIntegral = "0";
                if (1 == shoppingCartBean.getShoppingType()) {
                    // For shoppingType 1 in categories 1 to 3, three values are sent: tier price
                    // times quantity as totalPrice, cash times quantity as totalIntentPrice, and
                    // tier points times quantity as totalIntegral. Cases 1, 2 and 3 compute the
                    // same values.
                    switch (mTypeId) {
                        case 1:
                        case 2:
                            //一级积分
                            if (mLevel == 1) {
                                if (StringUtil.isNotBlank(shoppingCartBean.getFirstIntegra())) {
                                    mIntegral = shoppingCartBean.getFirstIntegra();
                                }
                                //二级积分
                            } else if (mLevel == 2) {
                                if (StringUtil.isNotBlank(shoppingCartBean.getSecondIntegra())) {
                                    mIntegral = shoppingCartBean.getSecondIntegra();
                                }
                                //三级积分
                            } else if (mLevel == 3) {
                                if (StringUtil.isNotBlank(shoppingCartBean.getThirdIntegra())) {
                                    mIntegral = shoppingCartBean.getThirdIntegra();
                                }
                            }
                            //现价部分
                            if (1 == mLevel && StringUtil.isNotBlank(shoppingCartBean.getIonePrice())) {
                                mTotalPrice = Double.toString(Double.parseDouble(shoppingCartBean.getIonePrice
                                        ()) * shoppingCartBean.getNumber());
                            } else if (2 == mLevel && StringUtil.isNotBlank(shoppingCartBean.getItwoPrice())) {
                                mTotalPrice = Double.toString(Double.parseDouble(shoppingCartBean.getItwoPrice
                                        ()) * shoppingCartBean.getNumber());
                            } else if (3 == mLevel && StringUtil.isNotBlank(shoppingCartBean.getIthreePrice())) {
                                mTotalPrice = Double.toString(Double.parseDouble(shoppingCartBean.getIthreePrice
                                        ()) * shoppingCartBean.getNumber());
                            }
                            //意向金部分
                            if (StringUtil.isNotBlank(shoppingCartBean.getCash())) {
                                mTotalIntentPrice = Double.toString(Double.parseDouble(shoppingCartBean.getCash
                                        ()) * shoppingCartBean.getNumber());
                            }
                            //积分部分
                            if (StringUtil.isNotBlank(mIntegral)) {
                                mTotalIntegral = Double.toString(Double.parseDouble(mIntegral) * shoppingCartBean.getNumber());
                            }
                            break;
                        case 3:
                            //一级积分
                            if (mLevel == 1) {
                                if (StringUtil.isNotBlank(shoppingCartBean.getFirstIntegra())) {
                                    mIntegral = shoppingCartBean.getFirstIntegra();
                                }
                                //二级积分
                            } else if (mLevel == 2) {
                                if (StringUtil.isNotBlank(shoppingCartBean.getSecondIntegra())) {
                                    mIntegral = shoppingCartBean.getSecondIntegra();
                                }
                                //三级积分
                            } else if (mLevel == 3) {
                                if (StringUtil.isNotBlank(shoppingCartBean.getThirdIntegra())) {
                                    mIntegral = shoppingCartBean.getThirdIntegra();
                                }
                            }
                            //现价部分
                            if (1 == mLevel && StringUtil.isNotBlank(shoppingCartBean.getIonePrice())) {
                                mTotalPrice = Double.toString(Double.parseDouble(shoppingCartBean.getIonePrice()) * shoppingCartBean.getNumber());
                            } else if (2 == mLevel && StringUtil.isNotBlank(shoppingCartBean.getItwoPrice())) {
                                mTotalPrice = Double.toString(Double.parseDouble(shoppingCartBean.getItwoPrice()) * shoppingCartBean.getNumber());
                            } else if (3 == mLevel && StringUtil.isNotBlank(shoppingCartBean.getIthreePrice())) {
                                mTotalPrice = Double.toString(Double.parseDouble(shoppingCartBean.getIthreePrice()) * shoppingCartBean.getNumber());
                            }
                            //意向金部分
                            if (StringUtil.isNotBlank(shoppingCartBean.getCash())) {
                                mTotalIntentPrice = Double.toString(Double.parseDouble(shoppingCartBean.getCash()) * shoppingCartBean.getNumber());
                            }
                            //积分部分
                            if (StringUtil.isNotBlank(mIntegral)) {
                                mTotalIntegral = Double.toString(Double.parseDouble(mIntegral) * shoppingCartBean.getNumber());
                            }
                            break;
                        // Categories 4 and 5 send the tier price minus the points per unit,
                        // floored at zero, as the intent total. For example, Ione price 80, first
                        // integral 50 and quantity 2 send totalPrice 160.0, totalIntentPrice 60.0
                        // and totalIntegral 100.0. This matches the cash part that refreshTotals
                        // shows.
                        case 4:
                        case 5:
                            //一级积分
                            double price = 0;
                            if (mLevel == 1) {
                                if (StringUtil.isNotBlank(shoppingCartBean.getFirstIntegra())) {
                                    mIntegral = shoppingCartBean.getFirstIntegra();
                                }
                                //二级积分
                            } else if (mLevel == 2) {
                                if (StringUtil.isNotBlank(shoppingCartBean.getSecondIntegra())) {
                                    mIntegral = shoppingCartBean.getSecondIntegra();
                                }
                                //三级积分
                            } else if (mLevel == 3) {
                                if (StringUtil.isNotBlank(shoppingCartBean.getThirdIntegra())) {
                                    mIntegral = shoppingCartBean.getThirdIntegra();
                                }
                            }
                            //现价部分
                            if (1 == mLevel && StringUtil.isNotBlank(shoppingCartBean.getIonePrice())) {
                                mTotalPrice = Double.toString(Double.parseDouble(shoppingCartBean.getIonePrice()) * shoppingCartBean.getNumber());
                                price = Double.parseDouble(shoppingCartBean.getIonePrice()) - Double.parseDouble
                                        (mIntegral);
                            } else if (2 == mLevel && StringUtil.isNotBlank(shoppingCartBean.getItwoPrice())) {
                                mTotalPrice = Double.toString(Double.parseDouble(shoppingCartBean.getItwoPrice()) * shoppingCartBean.getNumber());
                                price = Double.parseDouble(shoppingCartBean.getItwoPrice()) - Double.parseDouble
                                        (mIntegral);
                            } else if (3 == mLevel && StringUtil.isNotBlank(shoppingCartBean.getIthreePrice())) {
                                mTotalPrice = Double.toString(Double.parseDouble(shoppingCartBean.getIthreePrice()) * shoppingCartBean.getNumber());
                                price = Double.parseDouble(shoppingCartBean.getIthreePrice()) - Double.parseDouble
                                        (mIntegral);
                            }
                            if (price < 0) {
                                price = 0;
                            }
                            mTotalIntentPrice = Double.toString(price * shoppingCartBean.getNumber());
                            //积分部分
                            mTotalIntegral = Double.toString(Double.parseDouble(mIntegral) * shoppingCartBean.getNumber());
                            break;
                    }
                } else if (2 == shoppingCartBean.getShoppingType()) {
                    // shoppingType 2 items spend no points, so totalIntegral is fixed at "0.00".
                    // The price comes from membership level 1 to 5. For any other level in cases
                    // 1, 2, 4 and 5, price stays empty, parseDouble throws and the order is not
                    // sent.
                    String price = "";
                    mTotalIntegral = "0.00";
                    switch (mTypeId) {
                        case 1:
                        case 2:
                            // Re-reads the membership level here; cases 4 and 5 use the value read
                            // in initData.
                            mUserLevel = CommonUtil.getVipLevel(this);
                            if (1 == mUserLevel) {
                                price = shoppingCartBean.getOnePrice();
                            } else if (2 == mUserLevel) {
                                price = shoppingCartBean.getTwoPrice();
                            } else if (3 == mUserLevel) {
                                price = shoppingCartBean.getThreePrice();
                            } else if (4 == mUserLevel) {
                                price = shoppingCartBean.getFourPrice();
                            } else if (5 == mUserLevel) {
                                price = shoppingCartBean.getFivePrice();
                            }
                            mTotalPrice = Double.toString(Double.parseDouble(price) * shoppingCartBean.getNumber());
                            mTotalIntentPrice = Double.toString(Double.parseDouble(StringUtils.stripSeparators(shoppingCartBean.getIntentPrice())) * shoppingCartBean.getNumber());
                            break;
                        case 3:
                            // Second-hand items use the sales price whatever the membership level.
                            mTotalPrice = Double.toString(Double.parseDouble(shoppingCartBean.getSalesPrice()) * shoppingCartBean.getNumber());
                            mTotalIntentPrice = Double.toString(Double.parseDouble(StringUtils.stripSeparators(shoppingCartBean.getIntentPrice())) * shoppingCartBean.getNumber());
                            break;
                        case 4:
                        case 5:
                            price = "";
                            if (1 == mUserLevel) {
                                price = shoppingCartBean.getOnePrice();
                            } else if (2 == mUserLevel) {
                                price = shoppingCartBean.getTwoPrice();
                            } else if (3 == mUserLevel) {
                                price = shoppingCartBean.getThreePrice();
                            } else if (4 == mUserLevel) {
                                price = shoppingCartBean.getFourPrice();
                            } else if (5 == mUserLevel) {
                                price = shoppingCartBean.getFivePrice();
                            }
                            mTotalPrice = Double.toString(Double.parseDouble(price) * shoppingCartBean.getNumber());
                            // In categories 4 and 5, both totals are the same level price times
                            // quantity.
                            mTotalIntentPrice = Double.toString(Double.parseDouble(price) * shoppingCartBean.getNumber());
                            break;
                    }
                }
                orderStr.put("totalPrice", mTotalPrice);
                orderStr.put("totalIntentPrice", mTotalIntentPrice);
                orderStr.put("totalIntegral", mTotalIntegral);
                // integralNum is the points total divided by mCashRate. For example, "100.0" with
                // rate "10" sends 10.0 through StringUtils.formatPrice. mCashRate is null until
                // the HANDLE_WHAT5 reply arrives; before that, Double.valueOf throws and the order
                // is not sent.
                orderStr.put("integralNum", StringUtils.formatPrice(Double.toString(Double.valueOf(mTotalIntegral)/ Double.valueOf(mCashRate))));
                // The same requirements text is attached to every item.
                orderStr.put("commodityDemand", mRequire.getText().toString());
                jsonArray.put(orderStr);
            }
            // The token is checked after the loop, so a missing pickup store is reported before
            // any login redirect.
            if (!need) {
                return;
            }
            //access_token 必需
            String token = CommonUtil.getAccessToken(this);
            if (token != null) {
                params.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
            params.put("type", mTypeId);
            params.put("intention", 1);
            // The delivery address id is sent only for categories 4 and 5; settlement does not
            // start while it is blank.
            if (4 == mTypeId || 5 == mTypeId) { //礼品和积分商品需要地址id
                params.put("addressId", mAddressId);
            }
            params.put("loanType", 2);
            params.put("orderList", jsonArray);
            // The serialized request is encrypted with Des3.encrypt, and params is replaced so
            // that only the encrypted string is posted.
            String Info = Des3.encrypt(params.toString());
            params = new JSONObject();
            params.put("body", Info);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String url = BaseValue.apiUrl + "order/add_shopping_order";
        VolleyUtil.getInstance().request(params, url, mResponseHandler, HandlerBean.HANDLE_WHAT2);
    }
    /**
     * Receives a BusinessBean that carries a cart row position, remembers the position, and loads
     * that row's stores from mBusinessList into the drawer. Nothing happens before the store list
     * has loaded. A row with no stores shows a prompt instead of opening the drawer.
     */
    public void onEvent(BusinessBean businessBean){
        if(mBusinessList != null){
            mSelectedPosition = businessBean.getPosition();
            ArrayList<BusinessBean> businesses = mBusinessList.get(mSelectedPosition).getAddressList();
            if(businesses != null && businesses.size()>0){
                mStoreAdapter.setBusinesses(businesses);
                mDlSelectStore.openDrawer(Gravity.RIGHT);
            }else{
                Toast.makeText(this, "暂无可选提车地点", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_address:
                Intent intent = new Intent(this, AddressManagementActivity.class);
                intent.putExtra("selectAddress", true);
                // The chosen address comes back in onActivityResult under request code modeOne.
                startActivityForResult(intent, BaseValue.modeOne);
                break;
            case R.id.et_order_require:
                // 100 ms after the requirements field is tapped, the page scrolls to its bottom.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSvShoppingCart.fullScroll(View.FOCUS_DOWN);
                    }
                }, 100);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_settlement:
                // isFastDoubleClick drops rapid repeat taps.
                if (!CommonUtil.isFastDoubleClick()) {
                    if ((4 == mTypeId || 5 == mTypeId) && StringUtil.isBlank(mAddressId)) { //礼品和积分商品需要地址
                        Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<Integer> shoppingTypes = new ArrayList<>();
                    for (ShoppingCartBean shoppingCartBean : mShoppingCartList) {
                        shoppingTypes.add(shoppingCartBean.getShoppingType());
                    }
                    // The fee dialog appears only when at least one item has shoppingType 1.
                    // submitOrder then runs only after the user confirms; otherwise it runs at
                    // once.
                    if (shoppingTypes.contains(1)) { //存在积分类型才提示
                        final CommonDialog commonDialog = new CommonDialog(this);
                        commonDialog.setMessage("消费积分会产生一定的手续费!");
                        commonDialog.setCanceledOnTouchOutside(true);
                        commonDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        commonDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitOrder();
                                dialog.dismiss();
                            }
                        });
                        commonDialog.show();
                    } else {
                        submitOrder();
                    }
                }
                break;
        }
    }

    /**
     * modeOne returns from the address screen: modeTwo carries the chosen address and sets
     * mAddressId, and modeThree reloads the default address. paymentRequestCode returns from the
     * payment screen: typeStatusEight or RESULT_OK is passed on to this screen's caller and the
     * screen closes, while any other result keeps it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseValue.modeOne) {
            if (resultCode == BaseValue.modeTwo) {
                String realName = data.getStringExtra("realName");
                String phoneNo = data.getStringExtra("phoneNo");
                String address = data.getStringExtra("address");
                mAddressId = data.getStringExtra("addressId");
                mTvContacts.setText(realName);
                mTvTel.setText(phoneNo);
                mTvShippingAddress.setText(address);
            } else if (resultCode == BaseValue.modeThree) {
                requestDefaultAddress();
            }
        } else if (requestCode == BaseValue.paymentRequestCode) {
            if (resultCode == BaseValue.typeStatusEight) {
                setResult(BaseValue.typeStatusEight);
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Receives every VolleyUtil reply on the main looper. msg.obj is the reply JSONObject and
     * msg.what names the request. Each branch checks the boolean success before reading json.
     */
    Handler mResponseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject object = (JSONObject) msg.obj;
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                Gson gson = new Gson();
                Type jsonType;
                jsonType = new TypeToken<AddressJsonBean>() {
                }.getType();
                try {
                    if (object.getBoolean("success")) {
                        AddressJsonBean bean = gson.fromJson(object.getJSONObject("json").toString(), jsonType);
                        // A success without addressDetail means there is no default address; the
                        // dialog leads to the address picker in selection mode.
                        if (bean.getAddressDetail() != null) {
                            AddressBean addressDetail = bean.getAddressDetail();
                            mTvContacts.setText(addressDetail.getRealName());
                            mTvTel.setText(bean.getAddressDetail().getPhoneNo());
                            String address = CommonUtil.formatAddress(addressDetail);
                            mTvShippingAddress.setText(address);
                            mAddressId = bean.getAddressDetail().getAddressId();
                        } else {
                            CommonUtil.showConfirmDialog(ShoppingCartConfirmActivity.this, "您还没有默认的收货地址," +
                                            "请设置收货地址",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(ShoppingCartConfirmActivity.this,
                                                    AddressManagementActivity.class);
                                            intent.putExtra("selectAddress", true);
                                            startActivityForResult(intent, BaseValue.modeOne);
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    } else {
                        ToastUtil.show(object.getString("msg"));
                        // A failed reply whose json field is the string "9999" is handed to
                        // CommonUtil.handleTokenExpired; the order reply below does the same.
                        if (object.has("json") && object.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(ShoppingCartConfirmActivity.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                Type jsonType;
                jsonType = new TypeToken<ArrayList<OrderDetailBean>>() {
                }.getType();
                Gson gson = new Gson();
                try {
                    if (object.getBoolean("success")) {
                        String desc = object.getString("msg");
                        Toast.makeText(ShoppingCartConfirmActivity.this, desc, Toast.LENGTH_LONG).show();
                        List<OrderDetailBean> list = gson.fromJson(object.getJSONObject("json").getJSONArray
                                        ("orderDetail")
                                .toString(), jsonType);
                        // The created orders go to PaymentCenterActivity along with the first
                        // order's type. An empty list leaves this screen as it is. The payment
                        // result returns under paymentRequestCode.
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(ShoppingCartConfirmActivity.this, PaymentCenterActivity.class);
                            intent.putExtra("orders", (ArrayList) list);
                            intent.putExtra("type", list.get(0).getType());
                            intent.putExtra("isShoppingCart", true);
                            startActivityForResult(intent, BaseValue.paymentRequestCode);
                        }
                    } else {
                        String desc = object.getString("msg");
                        Toast.makeText(ShoppingCartConfirmActivity.this, desc, Toast.LENGTH_SHORT).show();
                        if (object.has("json") && object.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(ShoppingCartConfirmActivity.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(msg.what == HandlerBean.HANDLE_WHAT3){
                Type jsonType;
                jsonType = new TypeToken<ArrayList<BusinessBean>>() {
                }.getType();
                Gson gson = new Gson();
                try {
                    if (object.getBoolean("success")) {
                        // The stores are read from the array under the key "businesss"; onEvent
                        // indexes this list by cart row.
                        mBusinessList = gson.fromJson(object.getJSONObject("json").getJSONArray
                                        ("businesss")
                                .toString(), jsonType);
                    } else {
                        String desc = object.getString("msg");
                        Toast.makeText(ShoppingCartConfirmActivity.this, desc, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what == HandlerBean.HANDLE_WHAT5){
                try {
                    Gson gson = new Gson();
                    // A failed reply is silent here, and mCashRate keeps its previous value.
                    if (object.getBoolean("success")) {
                        Type jsonType;
                        jsonType = new TypeToken<IntegralStoreBean>() {
                        }.getType();
                        IntegralStoreBean bean = gson.fromJson(object.getJSONObject("json").getJSONObject
                                ("integraCashRuleDetail").toString(), jsonType);
                        mCashRate = bean.getCash(); //cash是与现金的比例
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Ratio string from the cash-rule reply; submitOrder divides the points total by it.
     */
    private String mCashRate; //积分与现金的比例

    /**
     * Pairs with register in initView. EventBus keeps registered subscribers until they are
     * unregistered, so skipping this would let events reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The tapped row's tag is a CarAddressAdapter.ViewHolder. Its businessName and addressId are
     * copied onto the cart row chosen in onEvent. Refreshing the confirm adapter shows the store,
     * and a nonzero addressId lets that row pass the pickup check in submitOrder.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarAddressAdapter.ViewHolder holder = (CarAddressAdapter.ViewHolder) view.getTag();
        mShoppingCartList.get(mSelectedPosition).setBusinessName(holder.businessName);
        mShoppingCartList.get(mSelectedPosition).setAddressId(holder.addressId);
        mLvConfirm.setFocusable(false);
        mConfirmAdapter.notifyDataSetChanged();
        mDlSelectStore.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Its text is sent with every item as commodityDemand. Its click listener, set in initView,
     * triggers the delayed scroll.
     */
    @InjectView(R.id.et_order_require)
    EditText mRequire;
}
