/*
 * Shows the detail screen of one second-hand item with three swipeable pages: basic info, photos
 * and specifications. From it the user can favorite the item, add it to the cart, buy it, contact
 * customer service or share it. Each server request is given the single handler and a what-code,
 * and handleMessage branches on that code to update the favorite row or open the purchase popup.
 * Favorite state lives in isCollect and collectId, which the status reply writes and a tap on the
 * favorite row reads. The info page calls back once details load; that callback dismisses the
 * loading dialog and either disables buying or registers a receiver that disables it later, which
 * onDestroy unregisters.
 */
package com.elrirel.luxury.market.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.CommonPagerAdapter;
import com.elrirel.luxury.market.bean.CollectCountBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.SecondHandDetailBean;
import com.elrirel.luxury.market.bean.ShareBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.platformShare.ShowShare;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.BuyTypePopupWindow;
import com.elrirel.luxury.market.view.CarImageView;
import com.elrirel.luxury.market.view.CarParameterView;
import com.elrirel.luxury.market.view.SecondHandCartInfoView;
import com.elrirel.luxury.market.view.WaitsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能说明 ：二手车详情
 */
public class SecondHandCartDetailActivity extends BaseCompatActivity implements View.OnClickListener {


    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_basic_info)
    TextView mTvBasicInfo;
    @InjectView(R.id.tv_photo)
    TextView mTvPhoto;
    @InjectView(R.id.tv_spec)
    TextView mTvSpec;
    @InjectView(R.id.vpg_car_info)
    ViewPager mVpgCarInfo;
    @InjectView(R.id.tv_purchase)
    TextView mTvPurchase;
    @InjectView(R.id.tv_menu_name)
    TextView mTvMenuName;
    @InjectView(R.id.iv_collect)
    ImageView mIvCollect;
    @InjectView(R.id.tv_collect)
    TextView mTvCollect;
    @InjectView(R.id.ll_join_collect)
    LinearLayout mLlJoinCollect;
    @InjectView(R.id.tv_add_shopping_cart)
    TextView mTvAddShoppingCart;
    @InjectView(R.id.ll_main)
    LinearLayout mLlMain;
    @InjectView(R.id.ll_service_consult)
    LinearLayout mLlServiceConsult;
    @InjectView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;


    /**
     * Pages for the ViewPager in a fixed order: info at 0, photos at 1, specifications at 2.
     * selectTab and the tab clicks rely on these same indices.
     */
    private List<View> pageViews;
    /**
     * Shown while the details load and while a member-level request is pending; it is dismissed in
     * onDetailBound and in the HANDLE_WHAT4 branch.
     */
    private WaitsDialog waitsDialog;
    private SecondHandCartInfoView infoView;    //基本信息
    private CarImageView carImageView;          //图片视图
    private CarParameterView parameterView;     //参数视图。
    private BuyTypePopupWindow buyTypePopupWindow;
    /**
     * Registered only when the item can be bought, so it stays null otherwise; onDestroy checks
     * for null before unregistering.
     */
    private RefreshReceiver refreshReceiver;

    /**
     * Item id from the "secondHandId" extra, 0 when the extra is absent; it is sent as relatedId
     * in the status and add requests.
     */
    private int secondHandId;
    /**
     * Favorite record id from the last status reply; deleteCollect sends it as collectIds.
     */
    public int collectId;
    /**
     * 1 means the item is in favorites and any other value means it is not; the status reply sets
     * it and a tap on the favorite row reads it.
     */
    private int isCollect;
    /**
     * Passed to BuyTypePopupWindow as the commodity type.
     */
    private int commodityType = 3;
    private int type = 1;
    //purchaseType 1：加入购物车 2：立即购买
    private int purchaseType, collectType;
    private SecondHandDetailBean detailBean;

    /**
     * 主线程handler
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every branch reads the reply from msg.obj as a JSONObject, so each sender to this
            // handler must put the JSON reply there.
            JSONObject resultJson = (JSONObject) msg.obj;
            Gson gson = new Gson();
            // HANDLE_WHAT1 is the reply to both adding and deleting a favorite.
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    if (resultJson.getBoolean("success")) {
                        String message = resultJson.getString("msg");
                        Toast.makeText(SecondHandCartDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        // After broadcasting this action, the status is queried again, and the
                        // favorite row is re-enabled only when that HANDLE_WHAT2 reply arrives.
                        sendBroadcast(new Intent("com.elrirel.luxury.market.MeCollectActivity"));
                        getCollectStatus();
                    } else {
                        // On failure, a json value of "9999" is treated as an expired login and
                        // any other value shows msg. With no json key nothing is shown. The row is
                        // re-enabled here because no status query follows.
                        if (resultJson.has("json")) {
                            if ((resultJson.getString("json")).equals("9999")) {
                                CommonUtil.handleTokenExpired(SecondHandCartDetailActivity.this);
                            } else {
                                String message = resultJson.getString("msg");
                                Toast.makeText(SecondHandCartDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                        mLlJoinCollect.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    if (resultJson.getBoolean("success")) {
                        Type type = new TypeToken<CollectCountBean>() {
                        }.getType();
                        // Parses the json object into a CollectCountBean. For example, isCollect 1
                        // gives the text "已收藏" and a selected icon, while 0 gives "加入收藏" and an
                        // unselected icon.
                        CollectCountBean bean = gson.fromJson(resultJson.getJSONObject("json").toString(), type);
                        isCollect = bean.getIsCollect();
                        collectId = bean.getCollectId();
                        if (1 == isCollect) {
                            mTvCollect.setText("已收藏");
                            mIvCollect.setSelected(true);
                        } else {
                            mTvCollect.setText("加入收藏");
                            mIvCollect.setSelected(false);

                        }
                    } else {
                        if (resultJson.has("json")) {
                            if ((resultJson.getString("json")).equals("9999")) {
                                CommonUtil.handleTokenExpired(SecondHandCartDetailActivity.this);
                            } else {
                                String message = resultJson.getString("msg");
                                Toast.makeText(SecondHandCartDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // Reached after both success and failure, ending the disabled state that a
                    // click on the favorite row set.
                    mLlJoinCollect.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                try {
                    if (resultJson.getBoolean("success")) {
                        String message = resultJson.getString("msg");
                        Toast.makeText(SecondHandCartDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        if (resultJson.has("json")) {
                            if ((resultJson.getString("json")).equals("9999")) {
                                CommonUtil.handleTokenExpired(SecondHandCartDetailActivity.this);
                            } else {
                                String message = resultJson.getString("msg");
                                Toast.makeText(SecondHandCartDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT4) {
                try {
                    // Dismissed before the reply is examined, so the loading dialog closes whether
                    // the request succeeded or not.
                    waitsDialog.dismiss();
                    if (resultJson.getBoolean("success")) {
                        JSONObject json = resultJson.getJSONObject("json");
                        int level = json.getInt("level");
                        // The level from the reply and the purchaseType set by the click decide
                        // how the popup is built; infoView.detail supplies the item shown in it.
                        buyTypePopupWindow = new BuyTypePopupWindow(SecondHandCartDetailActivity.this, infoView.detail, commodityType, purchaseType, level);
                        //在底部显示
                        buyTypePopupWindow.showAtLocation(mLlMain, Gravity.BOTTOM, 0, 0);
                    } else {
                        // A json value of "9999" is handled as an expired login; otherwise msg is
                        // shown.
                        if (resultJson.has("json")) {
                            if ((resultJson.getString("json")).equals("9999")) {
                                CommonUtil.handleTokenExpired(SecondHandCartDetailActivity.this);
                            } else {
                                String message = resultJson.getString("msg");
                                Toast.makeText(SecondHandCartDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String message = resultJson.getString("msg");
                            Toast.makeText(SecondHandCartDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_hand_cart_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        Intent intent = getIntent();
        secondHandId = intent.getIntExtra("secondHandId", 0);
        collectType = intent.getIntExtra("collectType", 0);
        // The search icon view is reused as the share button, and its clicks are handled under
        // iv_search_icon.
        mIvSearchIcon.setImageResource(R.drawable.ic_share_default);
        mIvSearchIcon.setVisibility(View.VISIBLE);

        waitsDialog = new WaitsDialog(this, getString(R.string.loading));
        // Stays visible until the info view reports its loaded details through onDetailBound.
        waitsDialog.show();
        mTvTitle.setText(getTitle());
        mTvBasicInfo.setSelected(true);
        pageViews = new ArrayList<>();
        infoView = new SecondHandCartInfoView(this, secondHandId, new SecondHandCartInfoView.InfoInterface() {
            @Override
            public void onDetailBound(int buyStatus, SecondHandDetailBean detailBean) {
                waitsDialog.dismiss();
                SecondHandCartDetailActivity.this.detailBean = detailBean;
                //1 不能购买
                if (buyStatus == 1) {
                    mTvAddShoppingCart.setBackgroundResource(R.drawable.list_item_pressed);
                    mTvPurchase.setBackgroundResource(R.drawable.list_item_pressed);
                    mTvAddShoppingCart.setEnabled(false);
                    mTvPurchase.setEnabled(false);
                } else {
                    // For a buyable item, a broadcast with the "com.elrirel.luxury.market.order"
                    // action later greys out both buy buttons through RefreshReceiver.
                    refreshReceiver = new RefreshReceiver();
                    SecondHandCartDetailActivity.this.registerReceiver(refreshReceiver, new IntentFilter("com.elrirel.luxury.market.order"));
                }
            }
        });
        carImageView = new CarImageView(this, null);
        parameterView = new CarParameterView(this);
        // The order of these adds fixes the page indices that selectTab and the tab clicks use.
        pageViews.add(infoView.getRootView());
        pageViews.add(carImageView.getView());
        pageViews.add(parameterView.getRootView());

        mVpgCarInfo.setAdapter(new CommonPagerAdapter(pageViews));
        mVpgCarInfo.setCurrentItem(0, true);
        // Called directly because the page listener is attached only afterwards, so it has not
        // reported the first page.
        selectTab(0);

        mVpgCarInfo.setOnPageChangeListener(new CarOnPageChangeListener());

        // All clickable views share this activity's onClick, which dispatches on the view id.
        mIvSearchIcon.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mTvBasicInfo.setOnClickListener(this);
        mTvPhoto.setOnClickListener(this);
        mTvSpec.setOnClickListener(this);
        mTvAddShoppingCart.setOnClickListener(this);
        mTvPurchase.setOnClickListener(this);
        mLlJoinCollect.setOnClickListener(this);
        mLlServiceConsult.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 判断商品是否存在收藏: 1:已收藏 0:未收藏
         */
        getCollectStatus();
    }

    /**
     * 判断商品页面是否收藏
     */
    private void getCollectStatus() {
        JSONObject pj = new JSONObject();
        try {
            /**
             * 有登陆信息情况下
             */
            if (CommonUtil.getAccessToken(this) != null) {
                pj.put("access_token", CommonUtil.getAccessToken(this));
            }
            pj.put("type", collectType);
            pj.put("relatedId", secondHandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String compareUrl = BaseValue.apiUrl + "collect/get_collect_count";
        // The reply is handled in the HANDLE_WHAT2 branch.
        VolleyUtil.getInstance().request(pj, compareUrl, handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * 添加商品到收藏
     */
    private void addCollect() {
        JSONObject pj = new JSONObject();
        try {
            /**
             * 有登陆信息情况下
             */
            if (CommonUtil.getAccessToken(this) != null) {
                pj.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                // Without a token, this opens login, re-enables the row that onClick disabled, and
                // sends nothing.
                CommonUtil.goToLogin(this);
                mLlJoinCollect.setEnabled(true);
                return;
            }
            pj.put("type", collectType);
            pj.put("relatedId", secondHandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String compareUrl = BaseValue.apiUrl + "collect/add_collect";
        // The reply is handled in the HANDLE_WHAT1 branch, which re-queries the status on success.
        VolleyUtil.getInstance().request(pj, compareUrl, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 取消收藏
     */
    private void deleteCollect() {
        JSONObject pj = new JSONObject();
        try {
            /**
             * 有登陆信息情况下
             */
            if (CommonUtil.getAccessToken(this) != null) {
                pj.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                mLlJoinCollect.setEnabled(true);
                return;
            }
            pj.put("type", collectType);
            // Uses collectId from the last status reply; if no reply has set it yet, its default
            // of 0 is sent.
            pj.put("collectIds", collectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String compareUrl = BaseValue.apiUrl + "collect/delete_collect";
        VolleyUtil.getInstance().request(pj, compareUrl, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Marks exactly one of the three tab labels as selected; a position outside 0 to 2 leaves all
     * three labels unchanged.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                mTvBasicInfo.setSelected(true);
                mTvPhoto.setSelected(false);
                mTvSpec.setSelected(false);
                break;
            case 1:
                mTvBasicInfo.setSelected(false);
                mTvPhoto.setSelected(true);
                mTvSpec.setSelected(false);
                break;
            case 2:
                mTvBasicInfo.setSelected(false);
                mTvPhoto.setSelected(false);
                mTvSpec.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_service_consult:
                /**
                 * 判断是否有登陆信息
                 */
                if (CommonUtil.getAccessToken(this) != null) {
                    Intent intent = new Intent(this, HoldsServiceActivity.class);
                    intent.putExtra("type", 1);
                    // The literal 3 here matches the initial value of commodityType.
                    intent.putExtra("commodityType", 3);
                    if (detailBean != null) {
                        intent.putExtra("commodityName", detailBean.getCommodityName());
                    }
                    startActivity(intent);
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            case R.id.tv_basic_info:
                mVpgCarInfo.setCurrentItem(0, true);
                break;
            case R.id.tv_photo:
                mVpgCarInfo.setCurrentItem(1, true);
                break;
            case R.id.tv_spec:
                mVpgCarInfo.setCurrentItem(2, true);
                break;
            case R.id.tv_add_shopping_cart:
                //说明是快速连续点击
                if (!CommonUtil.isFastDoubleClick()) {
                    /**
                     * 判断是否有登陆信息
                     */
                    if (CommonUtil.getAccessToken(this) != null) {
                        // Set before the request because the HANDLE_WHAT4 reply reads it when
                        // building the popup.
                        purchaseType = 1;
                        waitsDialog.show();
                        CommonUtil.requestMemberLevel(this, handler, HandlerBean.HANDLE_WHAT4);
                    } else {
                        CommonUtil.goToLogin(this);
                    }
                }
                break;
            case R.id.tv_purchase:
                //说明是快速连续点击
                if (!CommonUtil.isFastDoubleClick()) {
                    /**
                     * 判断是否有登陆信息
                     */
                    if (CommonUtil.getAccessToken(this) != null) {
                        purchaseType = 2;
                        waitsDialog.show();
                        CommonUtil.requestMemberLevel(this, handler, HandlerBean.HANDLE_WHAT4);
                    } else {
                        CommonUtil.goToLogin(this);
                    }
                }
                break;
            case R.id.ll_join_collect:
                /**
                 * 判断是否有登陆信息
                 */
                if (CommonUtil.getAccessToken(this) != null) {
                    // Disabled until the reply arrives so that repeated taps cannot send a second
                    // toggle; the handler re-enables the row.
                    mLlJoinCollect.setEnabled(false);
                    // For example, isCollect 1 deletes the favorite by collectId, while 0 or any
                    // other value adds it.
                    if (1 == isCollect) {
                        deleteCollect();
                    } else {
                        addCollect();
                    }
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.iv_search_icon:
                // Sharing works only after the details have loaded; a tap before that does
                // nothing.
                if (detailBean != null) {
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(getString(R.string.app_name));
                    // The text is the item name followed by the price from
                    // StringUtils.formatVipPrice. The image and page links are relative paths
                    // prefixed with BaseValue.baseUrl.
                    shareBean.setText(detailBean.getCommodityName() + "  积分优惠价:" + StringUtils.formatVipPrice(this, detailBean.getIonePrice(), detailBean.getIthreePrice()));
                    shareBean.setImageUrl(BaseValue.baseUrl + detailBean.getPhotoUrl());
                    shareBean.setUrl(BaseValue.baseUrl + detailBean.getParamHtml());
                    ShowShare showShare = new ShowShare(this);
                    showShare.share(shareBean);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver held by the parameter view is unregistered here when it is set.
        if (parameterView.refreshReceiver != null) {
            unregisterReceiver(parameterView.refreshReceiver);
        }
        // Null when the item could not be bought, because the receiver is registered only in the
        // buyable case.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Keeps the tab highlights in step with swipes; only onPageSelected does anything.
     */
    class CarOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 功能说明 ：实现按钮状态的刷新。
     */

    class RefreshReceiver extends BroadcastReceiver {

        /**
         * Greys out and disables both buy buttons, the same as buyStatus 1 at load; the intent's
         * contents are not read.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            mTvAddShoppingCart.setBackgroundResource(R.drawable.list_item_pressed);
            mTvPurchase.setBackgroundResource(R.drawable.list_item_pressed);
            mTvAddShoppingCart.setEnabled(false);
            mTvPurchase.setEnabled(false);
        }

    }
}
