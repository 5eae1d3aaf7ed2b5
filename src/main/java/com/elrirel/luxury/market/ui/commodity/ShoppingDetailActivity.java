/*
 * Shows one commodity's detail screen, with four tabs and actions for buying, the cart,
 * favourites, sharing and related tools. initView takes the detail, commodity and collect-type ids
 * either from a link Uri or from intent extras, reads the stored login token and asks the
 * presenter to load the detail. The presenter answers through the view callbacks:
 * showProductDetail builds the tab fragments and links the ViewPager to the TabLayout, and
 * showCollectCount sets the favourite state, which onRestart reloads. onClick checks for a login
 * token before the cart, purchase and favourite actions and otherwise opens the login screen.
 */
package com.elrirel.luxury.market.ui.commodity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.HoldsServiceActivity;
import com.elrirel.luxury.market.activity.QueryImmigrationActivity;
import com.elrirel.luxury.market.adapter.NewSelectCarAdapter;
import com.elrirel.luxury.market.bean.CollectCountBean;
import com.elrirel.luxury.market.bean.CommidutyStyleBean;
import com.elrirel.luxury.market.bean.ProductDetailBean;
import com.elrirel.luxury.market.bean.ShareBean;
import com.elrirel.luxury.market.bean.VipBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.commodity.CommodityContract;
import com.elrirel.luxury.market.platformShare.ShowShare;
import com.elrirel.luxury.market.presenter.commodity.CommodityPresenter;
import com.elrirel.luxury.market.ui.commodity.fragment.CarBasicInfoFragment;
import com.elrirel.luxury.market.ui.commodity.fragment.CarImageFragment;
import com.elrirel.luxury.market.ui.commodity.fragment.NewCarEvaluateFragment;
import com.elrirel.luxury.market.util.BaseFragmentStateAdapter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品展示界面
 */
public class ShoppingDetailActivity extends BaseMVPCompatActivity<CommodityContract.AbstractCommodityDetailPresenter, CommodityContract.ICommodityModel> implements View.OnClickListener, CommodityContract.ICommodityView {
    /**
     * The annotated view fields are assigned by ShoppingDetailActivity$$ViewInjector.inject and
     * set back to null by its reset. initView and setClickListeners dereference them, so the
     * fields must be bound before those methods run.
     */
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @InjectView(R.id.iv_menu_icon)
    ImageView mIvMenuIcon;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.vpg_car_info)
    ViewPager mVpgCarInfo;
    @InjectView(R.id.tb_shop_detail)
    TabLayout tableLayout;
    @InjectView(R.id.btn_purchase)
    Button mBtnPurchase;
    @InjectView(R.id.btn_add_shopping_cart)
    Button mBtnAddShoppingCart;
    @InjectView(R.id.ll_main)
    LinearLayout mLlMain;
    @InjectView(R.id.ll_service_consult)
    LinearLayout mLlServiceConsult;//服务咨询
    @InjectView(R.id.ll_car_purchase_calculation)
    LinearLayout mLlCarPurchaseCal;//购车计算
    @InjectView(R.id.ll_immigration_query)
    LinearLayout mLlImmigrationQuery;//移民签证查询
    /**
     * 显示类型
     */
    private int displayType;
    /**
     * 加入购物车,还是申请购买等操作,1-加入购物车,2申请购买
     */
    private int actionType;

    /**
     * 商品类型
     */
    private int goodsType;
    /**
     * 收藏Id
     */
    public int collectId;
    /**
     * 查看商品是否收藏，1-收藏
     */
    private int isCollect;
    /**
     * 车型款Id
     */
    public int detailId;
    /**
     * 商品Id
     */
    private int commodityId;
    /**
     * 收藏类型
     */
    private int collectType;
    /**
     * Stays null until showProductDetail runs. The service, calculator, share and statistics
     * branches of onClick each check it before reading from it.
     */
    private ProductDetailBean productDetail;
    /**
     * Read from preferences with a null default, and null means not logged in for the cart and
     * favourite actions. onRestart reads it again, so a login made on another screen takes effect
     * on return.
     */
    private String accessToken;

    /***
     * 图文详情
     */

    public String teletextHtml;
    /**
     * Created when the cart or purchase button starts a membership request.
     */
    private Dialog loadingDialog;//加载动画
    /**
     * initView adds the four titles and showProductDetail later adds the four fragments in the
     * same order, so index i of each list describes the same tab.
     */
    private List<String> tabTitles;
    private List<Fragment> tabFragments;
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_detail_new;
    }

    /**
     * Runs before the detail arrives. It fixes the ids used in the load request, sets up the
     * header icons, chooses displayType and fills in the tab titles. The tab fragments are created
     * later, in showProductDetail.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent, or with an extra missing in the else branch, the id stays 0 and the
        // detail is still requested with that value.
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                //从链接打开界面
                goodsType = 0;
                // Integer.parseInt throws NumberFormatException both for non-numeric text and for
                // a missing parameter, where getQueryParameter yields null. In either case the
                // activity finishes, and the return skips the view setup and the load request.
                try {
                    detailId = Integer.parseInt(data.getQueryParameter("detailId"));
                    commodityId = Integer.parseInt(data.getQueryParameter("commodityId"));
                    //收藏类型
                    collectType = Integer.parseInt(data.getQueryParameter("collectType"));
                } catch (NumberFormatException e) {
                    finish();
                    return;
                }
            } else {
                //商品类型
                goodsType = intent.getIntExtra("goodsType", 0);
                //多型款id
                detailId = intent.getIntExtra("detailId", 0);
                /***
                 * 图文详情
                 */
                teletextHtml = intent.getStringExtra("teletextHtml");
                //id是商品id
                commodityId = intent.getIntExtra("id", 0);
                //收藏类型
                collectType = intent.getIntExtra("collectType", 0);
            }
        }
        //头部
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mIvSearchIcon.setVisibility(View.VISIBLE);
        //收藏按钮
        mIvSearchIcon.setImageResource(R.drawable.ic_collect_selector);
        //分享按钮
        mIvMenuIcon.setImageResource(R.drawable.ic_share_default);
        mIvMenuIcon.setVisibility(View.VISIBLE);
        //收藏类型决定显示类型
        if (collectType == BaseValue.levelOne || collectType == BaseValue.levelTwo
                || collectType == BaseValue.levelThree || collectType == BaseValue.levelFour
                || collectType == BaseValue.levelNine) {
            // displayType copies collectType only for these five levels. Any other collect type
            // leaves displayType at 0, unless the goodsType check below sets it.
            displayType = collectType;
        }
        /**
         * 读取登录令牌
         */
        accessToken = SpUtils.getString("access_token", null);

        // The ids are sent as strings together with the token, which may be null for a visitor.
        presenter.loadDetail(String.valueOf(detailId), String.valueOf(commodityId), accessToken);


        //商品不同类型显示不同的UI
        if (goodsType == BaseValue.sortAsc) {
            // This check comes after the collect-type rule, so sortAsc goods override displayType
            // with 6 and sortDesc goods with 5. sortAsc also renames the purchase button.
            mBtnPurchase.setText("申请购买");
            displayType = 6;
        } else if (goodsType == BaseValue.sortDesc) {
            displayType = 5;

        } else if (goodsType == BaseValue.sortCustom) {

        }
        // Only the titles are added here. tabFragments stays empty and no adapter is attached
        // until showProductDetail runs.
        tabTitles = new ArrayList<>();

        tabFragments = new ArrayList<>();
        tabTitles.add("基本信息");
        tabTitles.add("图文详情");
        tabTitles.add("规格参数");
        tabTitles.add("评价");
        setClickListeners();


    }

    /**
     * Sends every clickable header icon, button and tool row to onClick, which tells them apart by
     * view id.
     */
    private void setClickListeners() {
        mIvSearchIcon.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mBtnPurchase.setOnClickListener(this);
        mBtnAddShoppingCart.setOnClickListener(this);
        mLlServiceConsult.setOnClickListener(this);
        mIvMenuIcon.setOnClickListener(this);
        mLlCarPurchaseCal.setOnClickListener(this);
        mLlImmigrationQuery.setOnClickListener(this);

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        accessToken = SpUtils.getString("access_token", null);
        // Reloads the favourite state with the token just read, so a login or favourite change
        // made elsewhere shows on return; the result arrives in showCollectCount.
        presenter.loadCollectCount(accessToken, collectType, detailId);
    }

    /**
     * Adds the basic info (with the style list and collect type), the teletext HTML, the parameter
     * HTML and the evaluations for this goods type and commodity, matching the order of tabTitles.
     * setupWithViewPager then builds the tabs from the adapter's titles.
     */
    @Override
    public void showProductDetail(ProductDetailBean detail, ArrayList<CommidutyStyleBean> details) {
        this.productDetail = detail;

        tabFragments.add(CarBasicInfoFragment.newInstance(detail, details, collectType));
        tabFragments.add(CarImageFragment.newInstance(detail.getTeletextHtml()));
        tabFragments.add(CarImageFragment.newInstance(detail.getParamHtml()));
        tabFragments.add(NewCarEvaluateFragment.newInstance(goodsType, commodityId));
        //视图切换适配器
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        mVpgCarInfo.setAdapter(adapter);
        tableLayout.setupWithViewPager(mVpgCarInfo);


    }

    /**
     * The count, car adapter and refresh callbacks do nothing on this screen.
     */
    @Override
    public void showCount(int count) {
    }

    @Override
    public void showCarAdapter(NewSelectCarAdapter adapter) {
    }

    @Override
    public void updateCarAdapter(NewSelectCarAdapter adapter) {
    }

    @Override
    public void refreshPage() {
    }

    /**
     * Any isCollect other than 1 becomes 0, so onClick only ever sees 1 (favourited, icon
     * selected) or 0 (icon cleared). For example, a reply of 2 shows the icon unselected, and the
     * next tap adds a favourite.
     */
    @Override
    public void showCollectCount(CollectCountBean bean) {
        isCollect = bean.getIsCollect();
        if (1 == isCollect) {
            mIvSearchIcon.setSelected(true);
            isCollect = 1;
        } else {
            mIvSearchIcon.setSelected(false);
            isCollect = 0;
        }
    }

    @Override
    public void showVip(VipBean bean) {
        // The mark text must parse as an integer. The stored mark defaults to -1, so the first
        // reply writes both mark and gradeName unless the mark is itself -1. Later replies write
        // only when the mark changes, and gradeName is never compared on its own.
        int mark = Integer.parseInt(bean.getMark());
        int markGetIntFromSp = SpUtils.getInt("mark", -1);
        if (mark != markGetIntFromSp) {
            SpUtils.put("mark", mark);
            SpUtils.put("gradeName", bean.getGradeName());
        }
    }

    /**
     * Here and in showNetworkError only the icon's selected state changes. isCollect keeps the
     * value last set by showCollectCount, and that value decides what the next tap does.
     */
    @Override
    public void showEmpty() {
        mIvSearchIcon.setSelected(false);
    }

    @Override
    public void showNetworkError() {
        mIvSearchIcon.setSelected(true);
    }

    /**
     * Dispatches by view id. The cart and purchase buttons only record actionType, show a loading
     * dialog and request membership data through the presenter.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_service_consult:
                //判断是否登录
                String loginToken = CommonUtil.getAccessToken(this);
                if (loginToken != null) {
                    intent = new Intent(this, HoldsServiceActivity.class);
                    intent.putExtra("type", 1);
                    // The commodity name is added only after the detail has loaded; before then
                    // the service screen opens without it.
                    if (productDetail != null) {
                        intent.putExtra("commodityName", productDetail.getCommodityName());
                    }
                    startActivity(intent);
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_car_purchase_calculation:
                //购车计算
                if (productDetail == null) {
                    break;
                }
                intent = new Intent(this, CarCalculationActivity.class);
                intent.putExtra("commodityName", productDetail.getCommodityName());
                intent.putExtra("carPrice", productDetail.getSellPrice());
                startActivity(intent);
                break;
            case R.id.ll_immigration_query:
                intent = new Intent(this, QueryImmigrationActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_add_shopping_cart:
                // When CommonUtil.isFastDoubleClick reports true, the tap is dropped before any dialog
                // or request is created.
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                if (accessToken != null) {
                    Map<String, String> map = new HashMap<>();
                    // The statistics event is sent only when a commodity name is known, but the
                    // membership request goes ahead either way.
                    if (productDetail != null && productDetail.getCommodityName() != null) {
                        map.put("car_name", productDetail.getCommodityName());
                        StatService.onEvent(this, "btn_add_shopping_cart_id", this.getString(R.string.string_add_to_shopping_cart), 1, map);
                    }
                    // Records which button issued loadMembership: 1 is add to cart, 2 is apply to buy.
                    actionType = 1;
                    loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.string_add_to_shopping_cart));
                    presenter.loadMembership(accessToken);
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            case R.id.btn_purchase:
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                String accessToken1 = CommonUtil.getAccessToken(this);
                if (accessToken1 != null) {
                    //购买统计
                    Map<String, String> map = new HashMap<>();
                    if (productDetail != null && productDetail.getCommodityName() != null) {
                        map.put("car_name", productDetail.getCommodityName());
                        StatService.onEvent(this, "btn_purchase_id", "豪车购买", 1, map);
                    }
                    //申请购买
                    actionType = 2;
                    loadingDialog = WeiboDialogUtils.createLoadingDialog(this, "购买");
                    presenter.loadMembership(accessToken);

                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            case R.id.iv_search_icon:
                if (accessToken != null) {
                    //是否收藏
                    if (1 == isCollect) {
                        //取消收藏
                        presenter.deleteCollect(accessToken, collectType, collectId);
                    } else {
                        //添加收藏
                        presenter.addCollect(accessToken, collectType, detailId);
                    }
                } else {
                    CommonUtil.goToLogin(ShoppingDetailActivity.this);
                }

                break;
            case R.id.iv_menu_icon:
                // Sharing needs the loaded detail for the name, prices, photo and page, so the tap
                // is ignored until it arrives.
                if (productDetail == null) {
                    return;
                }
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(getString(R.string.app_name));
                // Fills the tv_share_param template with the name and two price strings, each made
                // by StringUtils.formatVipOrAmount from a pair of price fields.
                shareBean.setText(getString(R.string.tv_share_param, productDetail.getCommodityName(),
                        StringUtils.formatVipOrAmount(this, productDetail.getIonePrice(), productDetail.getIthreePrice()),
                        StringUtils.formatVipOrAmount(this, productDetail.getOnePrice(), productDetail.getFivePrice()))
                );
                // Prefixing BaseValue.baseUrl turns the photo path and the parameter-page path
                // into full addresses, and the parameter page serves as the shared link.
                shareBean.setImageUrl(BaseValue.baseUrl + productDetail.getPhotoUrl());
                shareBean.setUrl(BaseValue.baseUrl + productDetail.getParamHtml());
                ShowShare showShare = new ShowShare(this);
                showShare.shareWithHiddenPlatforms(shareBean);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService.onResume and StatService.onPause are called in the matching lifecycle
        // methods, so the time spent on this screen is recorded.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        // Builds a new CommodityPresenter on each call.
        return CommodityPresenter.newInstance();
    }
}
