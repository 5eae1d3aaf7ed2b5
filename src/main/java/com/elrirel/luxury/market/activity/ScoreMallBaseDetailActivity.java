/*
 * Shows a points-mall item in three swipeable pages (basic info, HTML images, evaluations) with
 * header tabs kept in step with the pager. It also drives collecting and uncollecting and the
 * add-to-cart and buy-now flows. Each network request passes messageHandler, and each reply comes
 * back there tagged with a what code: 1 for a collect change, 3 for the collect count and status,
 * 4 for the member level. isCollect, collectId and detailId are shared state. The basic-info
 * callback writes them and so does each count reply, and collect requests read them. The collect
 * button is disabled while a request is in flight and is re-enabled by the reply or by the
 * no-token branch.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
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
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.newview.NewCarEvaluateView;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.BuyTypePopupWindow;
import com.elrirel.luxury.market.view.CarImageView;
import com.elrirel.luxury.market.view.ScoreMallBasicInfoView;
import com.elrirel.luxury.market.view.WaitsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:积分商城商品详情
 */
public class ScoreMallBaseDetailActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @InjectView(R.id.tv_menu_name)
    TextView mTvMenuName;
    @InjectView(R.id.iv_menu_icon)
    ImageView mIvMenuIcon;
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
    @InjectView(R.id.tv_evaluate)
    TextView mTvEvaluate;
    @InjectView(R.id.tv_purchase)
    TextView mTvPurchase;
    @InjectView(R.id.ll_collect)
    LinearLayout mLlCollect;
    @InjectView(R.id.iv_collect)
    ImageView mIvCollect;
    @InjectView(R.id.tv_collect)
    TextView mTvCollect;
    @InjectView(R.id.tv_add_shopping_cart)
    TextView mTvAddShoppingCart;
    @InjectView(R.id.ll_main)
    LinearLayout mLlMain;
    @InjectView(R.id.ll_service_consult)
    LinearLayout mLlServiceConsult;

    /**
     * The order items are added here sets the page indices 0, 1 and 2 that onClick and selectTab
     * rely on.
     */
    private List<View> pageViews;
    private int selectedTab = 1;
    private ScoreMallBasicInfoView basicInfoView;
    private CarImageView carImageView;
    private NewCarEvaluateView evaluateView;

    /**
     * 商品id
     */
    public int detailId;

    /**
     * 积分商品详情
     */
    public String teletextHtml;

    private int commodityId;

    /**
     * 商品收藏类型
     */
    private int collectType = BaseValue.levelEight;

    /**
     * 收藏状态，0未收藏，1已收藏
     */
    private int isCollect;
    /**
     * 商品类型
     */
    private int goodsType;

    /**
     * Initial quantity handed to BuyTypePopupWindow on every add-to-cart or buy-now reply.
     */
    private int defaultQuantity = 5;
    /**
     * 购买弹框
     */
    private BuyTypePopupWindow buyTypePopup;

    /**
     * 积分商品id
     */
    private int integraId;

    /**
     * 收藏夹id
     */
    private int collectId;

    /**
     * 加入购物车:1 、立即购买：2
     */
    private int buyType;
    /**
     * 加载中
     */
    private WaitsDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_mall_base_detail;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing int extras fall back to 0, and a missing teletextHtml arrives as null in
        // CarImageView.
        goodsType = intent.getIntExtra("goodsType", 0);
        detailId = intent.getIntExtra("detailId", 0);
        integraId = intent.getIntExtra("integraId", 0);
        teletextHtml = intent.getStringExtra("teletextHtml");
        commodityId = intent.getIntExtra("commodityId", 0);
        loadingDialog = new WaitsDialog(this, getString(R.string.loading));
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mTvBasicInfo.setSelected(true);
        pageViews = new ArrayList<>();
        carImageView = new CarImageView(this, teletextHtml);
        evaluateView = new NewCarEvaluateView(this, detailId, goodsType);
        // The callback re-enables the collect button and overwrites detailId, collectId and
        // isCollect with the values the info view reports. Later collect requests therefore use
        // these values rather than the intent's detailId.
        basicInfoView = new ScoreMallBasicInfoView(this, detailId, collectType, new ScoreMallBasicInfoView.CollectStatusInterface() {
            @Override
            public void onCollectStatus(int isCollect, int detailId, int collectId) {
                mLlCollect.setEnabled(true);
                ScoreMallBaseDetailActivity.this.isCollect = isCollect;
                ScoreMallBaseDetailActivity.this.detailId = detailId;
                ScoreMallBaseDetailActivity.this.collectId = collectId;
                if (1 == ScoreMallBaseDetailActivity.this.isCollect) {
                    mTvCollect.setText("已收藏");
                    mIvCollect.setSelected(true);
                } else {
                    mTvCollect.setText("加入收藏");
                    mIvCollect.setSelected(false);
                }
            }
        });
        pageViews.add(basicInfoView.getRootView());
        pageViews.add(carImageView.getView());
        pageViews.add(evaluateView.getView());
        // Pages are handed to the adapter in list order, so index 0 is basic info, 1 is the HTML
        // images and 2 is evaluations.
        mVpgCarInfo.setAdapter(new CommonPagerAdapter(pageViews));
        mVpgCarInfo.setCurrentItem(0, true);
        // The page-change listener is attached only on the next line, so selecting page 0 fires
        // nothing. The tab states are set directly here instead.
        selectTab(0);
        mVpgCarInfo.setOnPageChangeListener(new CarOnPageChangeListener());
        mLlBack.setOnClickListener(this);
        mTvBasicInfo.setOnClickListener(this);
        mTvPhoto.setOnClickListener(this);
        mTvSpec.setOnClickListener(this);
        mTvEvaluate.setOnClickListener(this);
        mTvPurchase.setOnClickListener(this);
        mTvAddShoppingCart.setOnClickListener(this);
        mLlCollect.setOnClickListener(this);
        // Kept disabled until basicInfoView reports the collect status. This stops a tap from
        // acting on the default isCollect of 0 and collectId of 0.
        mLlCollect.setEnabled(false);
        mLlServiceConsult.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the count and collect state whenever the screen comes back to the front. With no
        // access token this call goes to login instead.
        getCollectCount();
    }

    /**
     * 收藏商品
     */
    private void addCollect() {
        JSONObject paramObject = new JSONObject();

        try {
            // Without a token the login dialog is shown, and nothing is sent.
            if (CommonUtil.getAccessToken(this) != null) {
                paramObject.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                // No reply will arrive to re-enable the button, which the click handler disabled,
                // so it is re-enabled here.
                mLlCollect.setEnabled(true);
                return;
            }
            paramObject.put("type", collectType);
            // relatedId is the item id, and the reply is handled under what 1.
            paramObject.put("relatedId", detailId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "collect/add_collect";
        VolleyUtil.getInstance().request(paramObject, url, messageHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 取消收藏商品
     */
    private void deleteCollect() {
        JSONObject paramObject = new JSONObject();

        try {
            if (CommonUtil.getAccessToken(this) != null) {
                paramObject.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                mLlCollect.setEnabled(true);
                return;
            }
            paramObject.put("type", collectType);
            // Deletion is keyed by the collect record id (collectId) rather than the item id.
            // collectId comes from the info callback or the last count reply.
            paramObject.put("collectIds", collectId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "collect/delete_collect";
        VolleyUtil.getInstance().request(paramObject, url, messageHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 获取此商品的收藏数量
     */
    private void getCollectCount() {
        JSONObject paramObject = new JSONObject();

        try {

            if (CommonUtil.getAccessToken(this) != null) {
                paramObject.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }

            paramObject.put("type", collectType);
            paramObject.put("relatedId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "collect/get_collect_count";
        VolleyUtil.getInstance().request(paramObject, url, messageHandler, HandlerBean.HANDLE_WHAT3);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_basic_info:
                mVpgCarInfo.setCurrentItem(0, true);
                break;
            case R.id.tv_photo:
                mVpgCarInfo.setCurrentItem(1, true);
                break;
            case R.id.tv_evaluate:
                mVpgCarInfo.setCurrentItem(2, true);
                break;
            case R.id.ll_collect:
                //对积分商品执行加收藏或取消收藏
                mLlCollect.setEnabled(false);
                if (1 == isCollect) {
                    deleteCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.tv_add_shopping_cart:
                // Guarded against double taps. buyType 1 marks add-to-cart, and the loading dialog
                // stays up until the what-4 reply dismisses it.
                if (!CommonUtil.isFastDoubleClick()) {
                    if (CommonUtil.getAccessToken(this) != null) {
                        buyType = 1;
                        loadingDialog.show();
                        CommonUtil.requestMemberLevel(this, messageHandler, HandlerBean.HANDLE_WHAT4);
                    } else {
                        CommonUtil.goToLogin(this);
                    }
                }
                break;
            case R.id.tv_purchase:
                if (!CommonUtil.isFastDoubleClick()) {
                    if (CommonUtil.getAccessToken(this) != null) {
                        // Same flow as add-to-cart, but buyType 2 marks buy-now.
                        buyType = 2;
                        loadingDialog.show();
                        CommonUtil.requestMemberLevel(this, messageHandler, HandlerBean.HANDLE_WHAT4);

                    } else {
                        CommonUtil.goToLogin(this);
                    }
                }
                break;
            case R.id.ll_service_consult:
                if (CommonUtil.getAccessToken(this) != null) {
                    intent = new Intent(this, HoldsServiceActivity.class);
                    intent.putExtra("type", 1);
                    // The item name is only added once basicInfoView has loaded detailBean.
                    // Otherwise the service screen opens without it.
                    if (null != basicInfoView.detailBean) {
                        intent.putExtra("commodityName", basicInfoView.detailBean.getIntegraName());
                    }
                    startActivity(intent);
                } else {
                    CommonUtil.goToLogin(this);
                }

                break;

        }
    }

    class CarOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab highlight in step when the user swipes rather than taps a tab.
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Marks exactly one of the three tabs as selected. Any position outside 0 to 2 leaves all
     * three as they were.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                mTvBasicInfo.setSelected(true);
                mTvPhoto.setSelected(false);
                mTvEvaluate.setSelected(false);
                break;
            case 1:
                mTvBasicInfo.setSelected(false);
                mTvPhoto.setSelected(true);
                mTvEvaluate.setSelected(false);
                break;
            case 2:
                mTvBasicInfo.setSelected(false);
                mTvPhoto.setSelected(false);
                mTvEvaluate.setSelected(true);
                break;
        }
    }


    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to that
     * thread's looper and the view updates below run there. msg.obj is expected to be the reply
     * JSONObject.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            JSONObject jsonObject = (JSONObject) msg.obj;
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                //加入，取消收藏结果反馈Handler
                try {
                    // On success the screen shows the server's msg and broadcasts the collect-list
                    // action. It then reloads the count, and that reply re-enables the button.
                    if (jsonObject.getBoolean("success")) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ScoreMallBaseDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        sendBroadcast(new Intent("com.elrirel.luxury.market.MeCollectActivity"));
                        getCollectCount();
                    } else {
                        //为true的时候，已在别处登录，提示登录
                        if (jsonObject.has("json") && jsonObject.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(ScoreMallBaseDetailActivity.this);
                        }
                        mLlCollect.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    // Both branches show the server's msg, so success and failure look the same to
                    // the user.
                    if (jsonObject.getBoolean("success")) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ScoreMallBaseDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ScoreMallBaseDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                //获取此商品的收藏数量及是否加入收藏的状态的反馈Handler
                try {
                    if (jsonObject.getBoolean("success")) {
                        Type type = new TypeToken<CollectCountBean>() {
                        }.getType();
                        CollectCountBean bean = new Gson().fromJson(jsonObject.getJSONObject("json").toString(), type);
                        int collectCount = bean.getCollectCount();
                        // Normalises the flag to 0 or 1. Only exactly 1 counts as collected, so a
                        // value of 2 becomes 0.
                        isCollect = bean.getIsCollect();

                        if (1 == isCollect) {
                            mTvCollect.setText("已收藏");
                            mIvCollect.setSelected(true);
                            isCollect = 1;
                        } else {
                            mTvCollect.setText("加入收藏");
                            mIvCollect.setSelected(false);
                            isCollect = 0;
                        }
                        collectId = bean.getCollectId();
                        // Fills the count into the tx_collect_num format string. For example, a
                        // collectCount of 12 is passed as its format argument.
                        basicInfoView.mTvCollectNum.setText(getString(R.string.tx_collect_num,collectCount));
                    } else {
                        if (jsonObject.has("json")) {
                            if (jsonObject.getString("json").equals("9999")) {
                                CommonUtil.handleTokenExpired(ScoreMallBaseDetailActivity.this);
                            } else {
                                String message = jsonObject.getString("msg");
                                Toast.makeText(ScoreMallBaseDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // Reached after both success and failure, but skipped if a JSONException was
                    // thrown earlier in the block.
                    mLlCollect.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if(msg.what==HandlerBean.HANDLE_WHAT4){
                try {
                    // Dismissed first so the dialog closes whether the level request succeeds or
                    // fails.
                    loadingDialog.dismiss();
                    if(jsonObject.getBoolean("success")){
                        // The member's level is passed to the popup as bindNum, together with the
                        // loaded detailBean and the buyType chosen by the click. The popup is
                        // shown anchored to the bottom of mLlMain.
                        int bindNum=jsonObject.getJSONObject("json").getInt("level");
                        buyTypePopup=new BuyTypePopupWindow(ScoreMallBaseDetailActivity.this,basicInfoView.detailBean,defaultQuantity,buyType,bindNum);
                        buyTypePopup.showAtLocation(mLlMain, Gravity.BOTTOM,0,0);
                    }else{
                        if(jsonObject.has("json")){
                            if (jsonObject.getString("json").equals("9999")) {
                                CommonUtil.handleTokenExpired(ScoreMallBaseDetailActivity.this);
                            } else {
                                String message = jsonObject.getString("msg");
                                Toast.makeText(ScoreMallBaseDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
