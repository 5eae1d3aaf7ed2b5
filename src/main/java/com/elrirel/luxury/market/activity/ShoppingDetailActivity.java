/*
 * Shows a commodity's detail screen: a pager of basic-info, image, parameter and evaluation pages
 * under four tabs, plus collect, share, consult, calculator, immigration and buy or cart actions.
 * initView reads the ids from a link URI or from the extras set by start, builds the page views
 * and sends the detail request. Every server reply comes back through messageHandler, keyed by its
 * what code. A collect toggle sends an add or a delete, then a count refresh that updates the icon
 * and count and, while a toggle is pending, posts an EventBus update. Buy and cart clicks request
 * the membership, then the member level, and only then open the buy popup.
 */
package com.elrirel.luxury.market.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.MyApplication;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.CommonPagerAdapter;
import com.elrirel.luxury.market.bean.BoutiqueDetailBean;
import com.elrirel.luxury.market.bean.CollectCountBean;
import com.elrirel.luxury.market.bean.CommodityDetailBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ProductDetailBean;
import com.elrirel.luxury.market.bean.ShareBean;
import com.elrirel.luxury.market.bean.VipBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.newview.NewCarEvaluateView;
import com.elrirel.luxury.market.platformShare.ShowShare;
import com.elrirel.luxury.market.ui.commodity.CarCalculationActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.BoutiqueBasicInfoView;
import com.elrirel.luxury.market.view.BuyTypePopupWindow;
import com.elrirel.luxury.market.view.CarBasicInfoView;
import com.elrirel.luxury.market.view.CarImageView;
import com.elrirel.luxury.market.view.CarParameterView;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情界面
 */
public class ShoppingDetailActivity extends BaseCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * These fields are filled by ShoppingDetailActivity$$ViewInjector.inject using these ids;
     * reset sets them back to null.
     */
    @InjectView(R.id.ll_back) LinearLayout mLlBack;
    @InjectView(R.id.tv_title) TextView mTvTitle;
    @InjectView(R.id.iv_search_icon) ImageView mIvSearchIcon;
    @InjectView(R.id.tv_menu_name) TextView mTvMenuName;
    @InjectView(R.id.iv_menu_icon) ImageView mIvMenuIcon;
    @InjectView(R.id.ll_top_title) LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_basic_info) TextView mTvBasicInfo;
    @InjectView(R.id.tv_photo) TextView mTvPhoto;
    @InjectView(R.id.tv_spec) TextView mTvSpec;
    /**
     * Its pages come from pageViews, and tab indices 0 to 3 in onClick and selectTab address its
     * pages by position.
     */
    @InjectView(R.id.vpg_car_info) ViewPager mVpgCarInfo;
    @InjectView(R.id.tv_evaluate) TextView mTvEvaluate;
    @InjectView(R.id.btn_purchase) Button mBtnPurchase;
    @InjectView(R.id.ll_collect) LinearLayout mLlCollect;
    @InjectView(R.id.iv_collect) ImageView mIvCollect;
    @InjectView(R.id.tv_collect) TextView mTvCollect;
    @InjectView(R.id.btn_add_shopping_cart) Button mBtnAddShoppingCart;
    @InjectView(R.id.ll_main) LinearLayout mLlMain;
    @InjectView(R.id.ll_service_consult) LinearLayout mLlServiceConsult;
    @InjectView(R.id.ll_car_purchase_calculation) LinearLayout mLlCarPurchaseCal;
    @InjectView(R.id.ll_immigration_query) LinearLayout mLlImmigrationQuery;

    /**
     * initBasicInfoView creates only one of carBasicInfoView and boutiqueBasicInfoView, chosen by
     * goodsType; the other stays null. Handler branches pick the view that matches goodsType.
     */
    private CarBasicInfoView carBasicInfoView;
    private CarImageView carImageView;
    private CarParameterView carParameterView;
    private NewCarEvaluateView evaluateView;
    private BoutiqueBasicInfoView boutiqueBasicInfoView;
    /**
     * The order of this list sets each page's index: basic info first, then images, parameters and
     * evaluation. This matches tabs 0 to 3.
     */
    private List<View> pageViews;

    public static int defaultTab = 0;
    private int selectedTab = 1;
    private int pageFlag = 1;
    /**
     * 页面传递过来的商品ID
     */
    private int commodityId;
    /**
     * 收藏商品数据类型
     */
    private int collectType;
    /**
     * 收藏ID
     */
    public int collectId;
    /**
     * 收藏状态
     */
    private int isCollect;
    /**
     * 购买弹窗的商品类型
     */
    private int buyType;
    /**
     * 购买方式：1 加入购物车，2 申请购买
     */
    private int purchaseType;
    /**
     * 购买方式弹窗
     */
    private BuyTypePopupWindow buyTypePopup;
    /**
     * Created in initView and replaced by a new dialog on each buy or cart click. The membership,
     * member-level and car-info replies close it.
     */
    private Dialog loadingDialog;
    /**
     * 精品数据
     */
    private BoutiqueDetailBean boutiqueDetail;
    /**
     * 购买商品数据
     */
    private ProductDetailBean productDetail;
    /**
     * 事件传递参数
     */
    private ProductDetailBean eventProductDetail;
    /**
     * Set when a collect toggle starts. The next successful count reply posts the EventBus update
     * and clears it, so count refreshes without a toggle post nothing.
     */
    private boolean collectPending;//is collecting
    /**
     * 商品图文Html地址
     */
    public String teletextHtml;
    /**
     * 商品详情ID
     */
    public int detailId;
    /**
     * 商品数据类型
     */
    private int goodsType;

    /**
     * 启动商品详情页。
     *
     * @param context 上下文
     * @param detailId  商品详情Id
     * @param teletextHtml 商品图片拼接的Html地址
     * @param commodityId  商品Id
     */
    public static void start(Context context, int detailId, String teletextHtml, int commodityId, int collectType, int goodsType) {
        // The extra keys written here must match those read in initView's non-URI branch;
        // commodityId travels under "id".
        Intent intent = new Intent(context, ShoppingDetailActivity.class);
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("detailId", detailId);
        intent.putExtra("teletextHtml", teletextHtml);
        intent.putExtra("id", commodityId);
        intent.putExtra("collectType", collectType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id the injector looks up, since each lookup is required.
        return R.layout.activity_shopping_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The screen is opened either by a link carrying a data URI or through start with extras.
        // Without an intent, all ids keep their default of 0.
        Intent intent = getIntent();
        if (intent != null) {
            // In the link path goodsType is forced to 0 and teletextHtml stays null, because the
            // link supplies neither.
            Uri uri = intent.getData();
            if (uri != null) {
                //获取请求参数detailId
                goodsType = 0;
                // The URI must carry detailId, commodityId and collectType as integers; a
                // missing or non-numeric value closes the screen.
                try {
                    detailId = Integer.parseInt(uri.getQueryParameter("detailId"));
                    //获取请求参数commodityId
                    commodityId = Integer.parseInt(uri.getQueryParameter("commodityId"));
                    //获取请求参数collectType
                    collectType = Integer.parseInt(uri.getQueryParameter("collectType"));
                } catch (NumberFormatException e) {
                    // The return skips the rest of setup, so no request is sent and
                    // carParameterView and evaluateView stay null.
                    finish();
                    return;
                }
            } else {
                // Any missing extra defaults to 0. For example, no "detailId" extra sends detailId
                // 0 in requestDetail and the count request.
                goodsType = intent.getIntExtra("goodsType", 0);
                //获取上一个页面传递过来的参数
                detailId = intent.getIntExtra("detailId", 0);
                teletextHtml = intent.getStringExtra("teletextHtml");
                commodityId = intent.getIntExtra("id", 0);
                collectType = intent.getIntExtra("collectType", 0);
            }
        }
        // buyType copies collectType only for these five levels; otherwise it stays 0. The
        // goodsType check below may still replace it, e.g. collectType levelTwo with goodsType
        // sortDesc ends with buyType 5.
        if (collectType == BaseValue.levelOne || collectType == BaseValue.levelTwo ||
                collectType == BaseValue.levelThree || collectType == BaseValue.levelFour || collectType == BaseValue.levelNine) {
            buyType = collectType;
        }
        //设置透明状态栏
        CommonUtil.initWindow(this);
        //设置透明状态栏对应的位置
        CommonUtil.initTopTitle(this, mLlTopTitle);
        //设置标题
        mTvTitle.setText(getTitle());
        //显示收藏图标
        mIvSearchIcon.setVisibility(View.VISIBLE);
        // The icon's selected state marks the collected status. The count reply and both
        // basic-info callbacks set it.
        mIvSearchIcon.setImageResource(R.drawable.ic_collect_selector);
        mIvSearchIcon.setOnClickListener(this);
        //分享
        mIvMenuIcon.setOnClickListener(this);
        mLlCarPurchaseCal.setOnClickListener(this);
        mLlImmigrationQuery.setOnClickListener(this);
        mIvMenuIcon.setImageResource(R.drawable.ic_share_default);
        mIvMenuIcon.setVisibility(View.VISIBLE);
        loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loading));
        // The request is sent before pageViews exists, but messageHandler was created on the main
        // thread. Its reply therefore cannot be handled until initView returns, and by then the
        // list is built.
        requestDetail();
        mTvBasicInfo.setSelected(true);

        /*** 初始化页面 ***/
        //页面集合
        pageViews = new ArrayList<>();

        /*** 根据商品类型设置购买方式 ***/
        if (goodsType == BaseValue.sortAsc) {//申请购买
            // sortAsc goods relabel the purchase button and use buyType 6, and sortDesc goods use
            // 5. sortCustom goods keep the buyType chosen from collectType.
            mBtnPurchase.setText("申请购买");
            buyType = 6;
        } else if (goodsType == BaseValue.sortDesc) {//车展首页商品Tab
            buyType = 5;
        } else if (goodsType == BaseValue.sortCustom) {//精品Tab

        }
        //参数配置初始化
        carParameterView = new CarParameterView(this);
        //评价View初始化
        evaluateView = new NewCarEvaluateView(this, commodityId, goodsType);
        //初始化基本信息页面
        initBasicInfoView();

        //返回上一级
        mLlBack.setOnClickListener(this);
        // Tab clicks move the pager. The pager reports the new page through onPageSelected, which
        // updates the tab highlight.
        mTvBasicInfo.setOnClickListener(this);
        mTvPhoto.setOnClickListener(this);
        mTvSpec.setOnClickListener(this);
        mTvEvaluate.setOnClickListener(this);
        //购买
        mBtnPurchase.setOnClickListener(this);
        //加入购物车
        mBtnAddShoppingCart.setOnClickListener(this);
        //收藏
        mLlCollect.setOnClickListener(this);
        //服务咨询
        mLlServiceConsult.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the count and collected state on return, so changes made on another screen
        // show here.
        requestCollectCount();
    }

    /**
     * 异步消息处理者
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject object = (JSONObject) msg.obj;
            // On success, the message is shown and an intent with the collect list's action is
            // broadcast. The count is then requested again, since its reply carries the new
            // isCollect and collectId.
            if (msg.what == HandlerBean.HANDLE_WHAT1) {//收藏回调
                try {
                    if (object.getBoolean("success")) {//接口调用成功
                        String msgStr = object.getString("msg");
                        Toast.makeText(ShoppingDetailActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                        sendBroadcast(new Intent("com.elrirel.luxury.market.MeCollectActivity"));
                        requestCollectCount();
                    } else {
                        // A failure reply without a "json" key shows nothing here.
                        if (object.has("json")) {
                            if (object.getString("json").equals("9999")) {//判断是否是在其他地方登录
                                CommonUtil.handleTokenExpired(ShoppingDetailActivity.this);
                            } else {
                                String msgStr = object.getString("msg");
                                Toast.makeText(ShoppingDetailActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    if (object.getBoolean("success")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<CollectCountBean>() {
                        }.getType();
                        // The reply's "json" object holds the count, the collected flag and the
                        // collect id.
                        CollectCountBean collectCountBean = gson.fromJson(object.getJSONObject("json").toString(), type);
                        int collectCount = collectCountBean.getCollectCount();
                        isCollect = collectCountBean.getIsCollect();
                        // Any isCollect other than 1 is stored as 0. A later toggle click
                        // therefore deletes only when the value was exactly 1.
                        if (1 == isCollect) {
                            mIvSearchIcon.setSelected(true);
                            isCollect = 1;
                        } else {
                            mIvSearchIcon.setSelected(false);
                            isCollect = 0;
                        }
                        // This collectId is what deleteCollect sends, so a delete needs a count
                        // reply to have arrived first.
                        collectId = collectCountBean.getCollectId();
                        if (goodsType == BaseValue.sortCustom) {
                            boutiqueBasicInfoView.mTvCollectNum.setText(getString(R.string.tx_collect_num, collectCount));
                        } else {
                            carBasicInfoView.mTvCollectNum.setText(getString(R.string.tx_collect_num, collectCount));
                        }
                        // Posts a new ProductDetailBean carrying only detailId and the fresh
                        // count. Other screens receive it through the default EventBus.
                        if (collectPending) {
                            eventProductDetail = new ProductDetailBean();
                            eventProductDetail.setDetailId(detailId);
                            eventProductDetail.setCollectCount(collectCount);
                            EventBus.getDefault().post(eventProductDetail);
                            collectPending = false;
                        }
                    } else {
                        if (object.has("json")) {
                            if (object.getString("json").equals("9999")) {//判断是否是在其他地方登录
                                CommonUtil.handleTokenExpired(ShoppingDetailActivity.this);
                            } else {
                                String msgStr = object.getString("msg");
                                Toast.makeText(ShoppingDetailActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // Re-enables the collect area on both success and failure replies. This undoes
                    // the disable done when the toggle was clicked.
                    mLlCollect.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                try {
                    boolean success = object.getBoolean("success");
                    // The loading dialog is closed before branching, so it closes on both success
                    // and failure.
                    WeiboDialogUtils.closeDialog(loadingDialog);
                    if (success) {
                        JSONObject json = object.getJSONObject("json");
                        // The popup gets the member level along with buyType and purchaseType.
                        // purchaseType is the value set by the last buy or cart click: 1 for cart,
                        // 2 for apply-to-buy.
                        int level = json.getInt("level");
                        // Boutique goods pass the boutique view's detail; all other types pass the
                        // car view's productDetail.
                        if (BaseValue.sortCustom == goodsType) {
                            buyTypePopup = new BuyTypePopupWindow(ShoppingDetailActivity.this, boutiqueBasicInfoView.boutiqueDetail, buyType, purchaseType, level);
                            // Anchored to the bottom of the main layout with no offset.
                            buyTypePopup.showAtLocation(mLlMain, Gravity.BOTTOM, 0, 0);
                        } else {
                            buyTypePopup = new BuyTypePopupWindow(ShoppingDetailActivity.this, carBasicInfoView.productDetail, buyType, purchaseType, level);
                            buyTypePopup.showAtLocation(mLlMain, Gravity.BOTTOM, 0, 0);
                        }
                    } else {
                        // A "json" value of "9999" is handled as an expired login; otherwise msg
                        // is shown.
                        if (object.has("json")) {
                            if (object.getString("json").equals("9999")) {
                                CommonUtil.handleTokenExpired(ShoppingDetailActivity.this);
                            } else {
                                String resultMsg = object.getString("msg");
                                Toast.makeText(ShoppingDetailActivity.this, resultMsg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String resultMsg = object.getString("msg");
                            Toast.makeText(ShoppingDetailActivity.this, resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT4) {//会员信息回调
                try {
                    WeiboDialogUtils.closeDialog(loadingDialog);
                    if (object.getBoolean("success")) {//如果请求成功
                        // A successful membership reply starts the member-level request with code
                        // WHAT3. The buy popup thus opens only after both requests succeed.
                        CommonUtil.requestMemberLevel(ShoppingDetailActivity.this, messageHandler, HandlerBean.HANDLE_WHAT3);
                        JSONObject dataJson = object.getJSONObject("json");
                        Gson gson = new Gson();
                        VipBean vipBean = gson.fromJson(dataJson.getJSONObject("membership").toString(), VipBean.class);
                        // The membership "mark" parsed as an int is the VIP level. The saved level
                        // and grade name are rewritten only when this level differs from the
                        // stored one.
                        int vipLevel = Integer.parseInt(vipBean.getMark());
                        if (vipLevel != CommonUtil.getVipLevel(ShoppingDetailActivity.this)) {
                            CommonUtil.saveVipLevel(ShoppingDetailActivity.this, vipLevel);
                            CommonUtil.saveVipGradeName(ShoppingDetailActivity.this, vipBean.getGradeName());
                        }

                    } else {//请求失败
                        WeiboDialogUtils.closeDialog(loadingDialog);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT5) {
                try {
                    Gson gson = new Gson();
                    if (object.getBoolean("success")) {//接口调用成功
                        //获取商品收藏数
                        requestCollectCount();
                        Type type = new TypeToken<CommodityDetailBean>() {
                        }.getType();
                        CommodityDetailBean commodityDetailBean = gson.fromJson(object.getJSONObject("json").toString(), type);
                        /*** 商品图片 ***/
                        carImageView = new CarImageView(ShoppingDetailActivity.this, commodityDetailBean.getDetail().getTeletextHtml());
                        // Appends image, parameter and evaluation pages after the basic-info page.
                        // In the car path this gives four pages, indices 0 to 3.
                        pageViews.add(carImageView.getView());//商品图片
                        pageViews.add(carParameterView.getRootView());//参数配置
                        pageViews.add(evaluateView.getView());//评价
                        // A limit of 3 keeps all four pages alive: from any page, the other three
                        // are within three positions.
                        mVpgCarInfo.setOffscreenPageLimit(3);
                        //设置适配
                        mVpgCarInfo.setAdapter(new CommonPagerAdapter(pageViews));
                        mVpgCarInfo.setCurrentItem(0, true);
                        // The page listener is attached only after this, so the tab highlight for
                        // page 0 has to be set directly.
                        selectTab(0);
                        //监听，切换事件
                        mVpgCarInfo.addOnPageChangeListener(ShoppingDetailActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 请求详情数据
     */
    private void requestDetail() {
        JSONObject json = new JSONObject();
        try {
            json.put("detailId", detailId);
            json.put("commodityId", commodityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "commodity/get_commodity_detail";
        // The reply arrives in messageHandler with code WHAT5.
        VolleyUtil.getInstance().request(json, url, messageHandler, HandlerBean.HANDLE_WHAT5);
    }

    /**
     * 初始化基本信息页面
     */
    private void initBasicInfoView() {
        // Boutique goods build all four pages and the adapter at once, using the teletextHtml
        // extra. Car goods add only their basic-info page and wait for the detail reply to add the
        // rest.
        if (goodsType == BaseValue.sortCustom) {//精品
            /*** 精品 ***/
            boutiqueBasicInfoView = new BoutiqueBasicInfoView(this, detailId, collectType, new BoutiqueBasicInfoView.CollectStatusInterface() {
                @Override
                public void onCollectStatusChanged(int isCollect, int detailId, int collectId, BoutiqueDetailBean productDetail) {
                    ShoppingDetailActivity.this.isCollect = isCollect;
                    ShoppingDetailActivity.this.detailId = detailId;
                    ShoppingDetailActivity.this.collectId = collectId;
                    boutiqueDetail = productDetail;
                    if (1 == isCollect) {
                        mIvSearchIcon.setSelected(true);
                    } else {
                        mIvSearchIcon.setSelected(false);
                    }
                }
            });
            // Boutique page order: basic info, images, parameters, evaluation, matching tabs 0 to
            // 3.
            pageViews.add(boutiqueBasicInfoView.getView());//商品基本信息
            carImageView = new CarImageView(this, teletextHtml);
            pageViews.add(carImageView.getView());//商品图片
            pageViews.add(carParameterView.getRootView());//参数配置
            pageViews.add(evaluateView.getView());//评价
            mVpgCarInfo.setOffscreenPageLimit(3);
            //设置适配
            mVpgCarInfo.setAdapter(new CommonPagerAdapter(pageViews));
            mVpgCarInfo.setCurrentItem(0, true);
            selectTab(0);
        } else {//车辆商品
            // The car callback closes the loading dialog and stores productDetail, which sharing,
            // consulting and the statistics events read.
            carBasicInfoView = new CarBasicInfoView(this, goodsType, detailId, commodityId, collectType, new CarBasicInfoView.CollectStatusInterface() {
                @Override
                public void onCollectStatusChanged(int isCollect, int detailId, int flag, int collectId, ProductDetailBean productDetail) {
                    WeiboDialogUtils.closeDialog(loadingDialog);
                    ShoppingDetailActivity.this.isCollect = isCollect;
                    ShoppingDetailActivity.this.detailId = detailId;
                    ShoppingDetailActivity.this.collectId = collectId;
                    ShoppingDetailActivity.this.productDetail = productDetail;
                    if (1 == isCollect) {
                        mIvSearchIcon.setSelected(true);
                    } else {
                        mIvSearchIcon.setSelected(false);
                    }
                }
            });
            pageViews.add(carBasicInfoView.getView());//商品基本信息
        }
    }

    /**
     * 添加收藏
     */
    private void addCollect() {
        // Without a token this opens login, re-enables the collect area and returns without
        // sending a request. relatedId is detailId, the same key the count request uses.
        JSONObject json = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                json.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                mLlCollect.setEnabled(true);
                return;
            }
            json.put("type", collectType);
            json.put("relatedId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "collect/add_collect";
        // The add and delete replies share code WHAT1, so both end in a count refresh.
        VolleyUtil.getInstance().request(json, url, messageHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 删除收藏
     */
    private void deleteCollect() {
        // Deletes by the collectId from the last count reply or info callback, sent under
        // "collectIds" with the same collectType.
        JSONObject json = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                json.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                mLlCollect.setEnabled(true);
                return;
            }
            json.put("type", collectType);
            json.put("collectIds", collectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "collect/delete_collect";
        VolleyUtil.getInstance().request(json, url, messageHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 获取商品收藏数
     */
    private void requestCollectCount() {
        // The token is optional here, so a logged-out user still gets the count. The reply comes
        // back as WHAT2.
        JSONObject json = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                json.put("access_token", CommonUtil.getAccessToken(this));
            }
            json.put("type", collectType);
            json.put("relatedId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "collect/get_collect_count";
        VolleyUtil.getInstance().request(json, url, messageHandler, HandlerBean.HANDLE_WHAT2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_basic_info://基本信息Tab
                // Tab indices must match the page order in pageViews.
                mVpgCarInfo.setCurrentItem(0, true);
                break;
            case R.id.tv_photo://图片Tab
                mVpgCarInfo.setCurrentItem(1, true);
                break;
            case R.id.tv_spec://参数配置Tab
                mVpgCarInfo.setCurrentItem(2, true);
                break;
            case R.id.tv_evaluate://我要评价Tab
                mVpgCarInfo.setCurrentItem(3, true);
                break;
            case R.id.iv_search_icon://收藏
                // The top icon drives the collect toggle. The collect area stays disabled until
                // the count reply or a no-token return in addCollect or deleteCollect re-enables
                // it, and collectPending marks the next count reply for the EventBus post.
                if (CommonUtil.getAccessToken(this) != null) {
                    mLlCollect.setEnabled(false);
                    collectPending = true;
                    // A collected item is deleted using collectId; any other state adds a new
                    // collect.
                    if (1 == isCollect) {//收藏状态
                        deleteCollect();
                    } else {//没有收藏
                        addCollect();
                    }
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            case R.id.iv_menu_icon://分享
                // Sharing prefers the car detail and falls back to the boutique detail. If neither
                // callback has delivered a detail yet, the click does nothing.
                if (productDetail != null) {
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(getString(R.string.app_name));
                    shareBean.setText(getString(R.string.tv_share_param, productDetail.getCommodityName(), StringUtils.formatVipOrAmount(this, productDetail.getIonePrice(), productDetail.getIthreePrice()), StringUtils.formatVipOrAmount(this, productDetail.getOnePrice(), productDetail.getFivePrice())));
                    // The photo and parameter page paths are appended to baseUrl to form the
                    // shared image and link.
                    shareBean.setImageUrl(BaseValue.baseUrl + productDetail.getPhotoUrl());
                    shareBean.setUrl(BaseValue.baseUrl + productDetail.getParamHtml());
                    new ShowShare(this).shareWithHiddenPlatforms(shareBean);
                } else if (boutiqueDetail != null) {
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(getString(R.string.app_name));
                    shareBean.setText(getString(R.string.tv_share_param, boutiqueDetail.getGiftsName(), StringUtils.formatVipOrAmount(this, boutiqueDetail.getIonePrice(), boutiqueDetail.getIthreePrice()), StringUtils.formatVipOrAmount(this, boutiqueDetail.getOnePrice(), boutiqueDetail.getFivePrice())));
                    shareBean.setImageUrl(BaseValue.baseUrl + boutiqueDetail.getPhotoUrl());
                    shareBean.setUrl(BaseValue.baseUrl + boutiqueDetail.getParamHtml());
                    new ShowShare(this).shareWithHiddenPlatforms(shareBean);
                }
                break;
            case R.id.ll_service_consult://服务咨询
                // Consulting needs a login. The commodity name is passed when a detail is known
                // and left out otherwise.
                if (CommonUtil.getAccessToken(this) != null) {
                    Intent intent = new Intent(this, HoldsServiceActivity.class);
                    intent.putExtra("type", 1);// 1 服务咨询
                    if (productDetail != null) {// 车详情传值
                        intent.putExtra("commodityName", productDetail.getCommodityName());
                    } else if (boutiqueDetail != null) {
                        intent.putExtra("commodityName", boutiqueDetail.getGiftsName());// 精品详情传值
                    }
                    startActivity(intent);
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            case R.id.ll_car_purchase_calculation:// 车款计算器
                Intent intent = new Intent(this, CarCalculationActivity.class);
                // The calculator takes the commodity name and sell price held by the car
                // basic-info view.
                intent.putExtra("commodityName", carBasicInfoView.commodityName);
                intent.putExtra("carPrice", carBasicInfoView.sellPrice);
                startActivity(intent);
                break;
            case R.id.ll_immigration_query:// 移民查询
                Intent immigrationQuery = new Intent(this, QueryImmigrationActivity.class);
                startActivity(immigrationQuery);
                break;
            case R.id.btn_add_shopping_cart://加入购物车
                // Repeated fast clicks are ignored, so one click starts one membership request
                // chain.
                if (!CommonUtil.isFastDoubleClick()) {//防止快速点击
                    if (CommonUtil.getAccessToken(this) != null) {
                        //添加统计事件
                        Map<String, String> map = new HashMap<>();
                        // The statistics event is sent only when a car name is known; the purchase
                        // flow continues either way.
                        if (productDetail != null && productDetail.getCommodityName() != null) {
                            map.put("car_name", productDetail.getCommodityName());
                            StatService.onEvent(this, "btn_add_shopping_cart_id"
                                    , getString(R.string.string_add_to_shopping_cart), 1, map);
                        }
                        // Stored for the popup built when the member-level reply arrives.
                        purchaseType = 1;//加入购物车
                        loadingDialog = WeiboDialogUtils.createLoadingDialog(ShoppingDetailActivity.this, getString(R.string.string_add_to_shopping_cart));
                        // Starts the WHAT4 then WHAT3 chain that ends in the buy popup.
                        CommonUtil.requestMembership(ShoppingDetailActivity.this, messageHandler, HandlerBean.HANDLE_WHAT4);
                    } else {
                        CommonUtil.goToLogin(this);
                    }
                }
                break;
            case R.id.btn_purchase://购买
                if (!CommonUtil.isFastDoubleClick()) {//防止快速点击
                    if (CommonUtil.getAccessToken(this) != null) {
                        //添加统计事件
                        Map<String, String> map = new HashMap<>();
                        if (productDetail != null && productDetail.getCommodityName() != null) {
                            map.put("car_name", productDetail.getCommodityName());
                            StatService.onEvent(this, "btn_purchase_id", "豪车购买", 1, map);
                        }
                        // Marks apply-to-buy for the popup; otherwise the flow is the same as the
                        // cart button's.
                        purchaseType = 2;//申请购买
                        loadingDialog = WeiboDialogUtils.createLoadingDialog(ShoppingDetailActivity.this, "购买");
                        CommonUtil.requestMembership(ShoppingDetailActivity.this, messageHandler, HandlerBean.HANDLE_WHAT4);
                    } else {
                        CommonUtil.goToLogin(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        // Keeps the tab highlight in step with swipes as well as tab clicks.
        selectTab(page);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 切换Tab页
     *
     * @param selectedPage 选中页面的索引
     */
    private void selectTab(int selectedPage) {
        // Selects exactly one of the four tabs. Any index outside 0 to 3 leaves all tabs
        // unchanged.
        switch (selectedPage) {
            case 0://要切换的页面索引
                mTvBasicInfo.setSelected(true);
                mTvPhoto.setSelected(false);
                mTvSpec.setSelected(false);
                mTvEvaluate.setSelected(false);
                break;
            case 1://要切换的页面索引
                mTvBasicInfo.setSelected(false);
                mTvPhoto.setSelected(true);
                mTvSpec.setSelected(false);
                mTvEvaluate.setSelected(false);
                break;
            case 2://要切换的页面索引
                mTvBasicInfo.setSelected(false);
                mTvPhoto.setSelected(false);
                mTvSpec.setSelected(true);
                mTvEvaluate.setSelected(false);
                break;
            case 3://要切换的页面索引
                mTvBasicInfo.setSelected(false);
                mTvPhoto.setSelected(false);
                mTvSpec.setSelected(false);
                mTvEvaluate.setSelected(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only when the parameter view holds one. Both views are
        // null when a bad link closed the screen.
        if (carParameterView != null && carParameterView.refreshReceiver != null) {
            // Unregisters the receiver held by the parameter view.
            unregisterReceiver(carParameterView.refreshReceiver);
        }
        if (evaluateView != null) {
            // Removes the scroll listener held by the evaluation view.
            evaluateView.removeScrollListener();
        }
        mVpgCarInfo.removeOnPageChangeListener(this);
        // Asks the application to cancel pending requests, so their replies do not reach
        // messageHandler after the screen is gone.
        MyApplication.getInstance().cancelAllRequests();
        carBasicInfoView = null;
        // Drops the car view and page list references when the screen is destroyed.
        pageViews = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause, so the statistics service sees when this screen becomes
        // visible and hidden.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
