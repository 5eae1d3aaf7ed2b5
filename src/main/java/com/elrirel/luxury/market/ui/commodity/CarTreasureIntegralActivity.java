/*
 * Shows the car treasure points store: a two-column grid of point items, the user's point balance,
 * guide pages and links to related screens. initData asks the presenter for the cash rule, the
 * shopping guides and the store items, and asks for the balance only when an access token exists.
 * The presenter answers through the view callbacks at the end. showIntegralStores gives the same
 * list to integrals and to the adapter, so grid positions index into integrals. showShoppingGuides
 * stores the guides, and the click handlers pick a guide by its order index.
 */
package com.elrirel.luxury.market.ui.commodity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.GetIntegralActivity;
import com.elrirel.luxury.market.activity.MoreIntegralCommodityActivity;
import com.elrirel.luxury.market.activity.MyCarIntegralActivity;
import com.elrirel.luxury.market.adapter.NewIntegralStoreAdapter;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.bean.ShoppingGuideBean;
import com.elrirel.luxury.market.contract.commodity.CarTreasureIntegralContract;
import com.elrirel.luxury.market.presenter.commodity.CarTreasureIntegralPresenter;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.UIHelper;
import com.elrirel.luxury.market.view.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class CarTreasureIntegralActivity extends BaseMVPCompatActivity<CarTreasureIntegralContract.CarTreasureIntegralPresenter, CarTreasureIntegralContract.ICarTreasureIntegralModel>
        implements View.OnClickListener, CarTreasureIntegralContract.ICarTreasureIntegralView {


    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_car_treasure_integral)
    LinearLayout mLlCarTreasureIntegral;
    @InjectView(R.id.ll_car_treasure_integral_interest)
    LinearLayout mLlCarTreasureIntegralInterest;
    /**
     * Bound to ll_third_party_trading_paltform; a click on this row opens an external web page.
     */
    @InjectView(R.id.ll_third_party_trading_paltform)
    LinearLayout mLlCurrentIntegral;
    /**
     * Shares tv_current_score with tvCurrentScore below, so both fields hold one TextView; a click
     * leads to the user's point details or to login.
     */
    @InjectView(R.id.tv_current_score)
    TextView mTtvCurrentScore;
    @InjectView(R.id.ll_more)
    LinearLayout llMore;
    @InjectView(R.id.tv_more)
    TextView mTvMore;
    @InjectView(R.id.tv_obtain_score_help)
    TextView mTvObtainScoreHelp;
    @InjectView(R.id.ll_obtain_score_help)
    LinearLayout llObtainScoreHelp;
    @InjectView(R.id.tv_current_score)
    TextView tvCurrentScore;
    @InjectView(R.id.tv_current_price)
    TextView mTvCurrentScorePrice;
    @InjectView(R.id.ll_integral_balance)
    LinearLayout mLlIntegralBalance;
    @InjectView(R.id.car_treasure_recycler)
    RecyclerView mTreasureRecycler;

    private NewIntegralStoreAdapter adapter;
    /**
     * Holds the last list passed to showIntegralStores; initData starts it as an empty list.
     */
    private List<IntegralStoreBean> integrals;
    /**
     * Stays null until showShoppingGuides runs; the guide rows fall to their toast branch whenever
     * StringUtil.isNotEmpty rejects it.
     */
    private List<ShoppingGuideBean> guides;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_treasure_integral;
    }

    @Override
    protected void initData() {
        super.initData();
        // Set before any load is sent, so integrals is non-null while the requests are in flight.
        integrals = new ArrayList<>();
        presenter.loadIntegraCashRule();
        presenter.loadShoppingGuides();
        presenter.loadIntegralStores();
        // No balance request is sent when CommonUtil returns no access token.
        if (CommonUtil.getAccessToken(this) != null) {
            presenter.loadIntegraUserBalance();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mLlBack.setOnClickListener(this);
        mTvTitle.setText(getTitle());
        mLlCurrentIntegral.setOnClickListener(this);
        mLlCarTreasureIntegral.setOnClickListener(this);
        mLlCarTreasureIntegralInterest.setOnClickListener(this);
        mTtvCurrentScore.setOnClickListener(this);
        llMore.setOnClickListener(this);
        llObtainScoreHelp.setOnClickListener(this);
        // ll_get_integral has no injected field, so its listener is attached through findViewById.
        findViewById(R.id.ll_get_integral).setOnClickListener(this);
        adapter = new NewIntegralStoreAdapter(R.layout.item_new_icon_text);
        mTreasureRecycler.setAdapter(adapter);
        SpaceDecoration spaceDecoration = new SpaceDecoration(3);
        mTreasureRecycler.addItemDecoration(spaceDecoration);
        mTreasureRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // position indexes integrals, which matches the adapter's data after
            // showIntegralStores; detailId and integraId must parse as ints, because
            // Integer.parseInt throws on any other text.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转积分商品详情
                UIHelper.showIntegralCommodityDetail(CarTreasureIntegralActivity.this,
                        Integer.parseInt(integrals.get(position).getDetailId()),
                        integrals.get(position).getTeletextHtml(), Integer.parseInt(integrals.get(position).getIntegraId()));
            }
        });
    }

    @Override
    @NonNull
    public BasePresenter getPresenter() {
        // Each call creates a new presenter instance.
        return CarTreasureIntegralPresenter.newInstance();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_current_score:
                // With an access token this opens the point details screen; without one the user
                // is sent to login instead.
                if (CommonUtil.getAccessToken(CarTreasureIntegralActivity.this) != null) {
                    startActivity(new Intent(CarTreasureIntegralActivity.this, MyCarIntegralActivity.class));
                } else {
                    CommonUtil.goToLogin(CarTreasureIntegralActivity.this);
                }
                break;
            case R.id.ll_more:
                startActivity(new Intent(CarTreasureIntegralActivity.this,
                        MoreIntegralCommodityActivity.class));
                break;
            case R.id.ll_car_treasure_integral:
                // The three guide rows follow one rule: order index 1, 2 or 3 selects the guide,
                // and its HTML and title go to GuideDetailsActivity. Every matching guide starts
                // an activity, so a duplicated index opens several screens. A non-empty list with
                // no match does nothing.
                if (StringUtil.isNotEmpty(guides)) {
                    for (ShoppingGuideBean shoppingGuideBean : guides) {
                        if (1 == shoppingGuideBean.getOrderIndex()) {
                            String guideHtml = shoppingGuideBean.getGuideHtml();
                            Intent intent = new Intent(CarTreasureIntegralActivity.this,
                                    GuideDetailsActivity.class);
                            intent.putExtra("guideHtml", guideHtml);
                            intent.putExtra("title", shoppingGuideBean.getTitle());
                            startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(CarTreasureIntegralActivity.this, "没有相关信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_car_treasure_integral_interest:
                if (StringUtil.isNotEmpty(guides)) {
                    for (ShoppingGuideBean shoppingGuideBean : guides) {
                        if (2 == shoppingGuideBean.getOrderIndex()) {
                            String guideHtml = shoppingGuideBean.getGuideHtml();
                            Intent intent = new Intent(CarTreasureIntegralActivity
                                    .this, GuideDetailsActivity.class);
                            intent.putExtra("title", shoppingGuideBean.getTitle());
                            intent.putExtra("guideHtml", guideHtml);
                            startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(CarTreasureIntegralActivity.this, "没有相关信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_third_party_trading_paltform:
                // Opens a fixed web address with whatever app handles ACTION_VIEW.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.exchange.example"));
                startActivity(intent);
                break;
            case R.id.ll_obtain_score_help:
                if (StringUtil.isNotEmpty(guides)) {
                    for (ShoppingGuideBean shoppingGuideBean : guides) {
                        if (3 == shoppingGuideBean.getOrderIndex()) {
                            String guideHtml = shoppingGuideBean.getGuideHtml();
                            Intent intent1 = new Intent(CarTreasureIntegralActivity.this, GuideDetailsActivity.class);
                            intent1.putExtra("title", shoppingGuideBean.getTitle());
                            intent1.putExtra("guideHtml", guideHtml);
                            startActivity(intent1);
                        }
                    }
                } else {
                    Toast.makeText(CarTreasureIntegralActivity.this, "没有相关信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_get_integral:
                startActivity(new Intent(CarTreasureIntegralActivity.this, GetIntegralActivity.class));
                break;

            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取购物指南
     */
    @Override
    public void showShoppingGuides(List<ShoppingGuideBean> guides) {
        // The guides are only stored here; nothing is shown until one of the guide rows is
        // clicked.
        this.guides = guides;
    }

    /**
     * 显示车宝积分
     */
    @Override
    public void showIntegralStores(List<IntegralStoreBean> integrals) {
        // Giving the adapter the same list that integrals holds is what lets item clicks find the
        // tapped entry by its position.
        this.integrals = integrals;
        adapter.replaceData(this.integrals);
    }

    /**
     * 显示我的积分
     */
    @Override
    public void showMessage(String s) {
        // Writes the value, passed through StringUtils.formatPrice, into the price text.
        mTvCurrentScorePrice.setText(StringUtils.formatPrice(s));
    }

    @Override
    public void showError(String s) {
        // Puts the formatted value into the shared score TextView and makes the balance row
        // visible; this is the only place mLlIntegralBalance is shown.
        tvCurrentScore.setText(StringUtils.formatPrice(s));
        mLlIntegralBalance.setVisibility(View.VISIBLE);
    }
}
