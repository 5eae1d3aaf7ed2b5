/*
 * Shows a paged, sortable and filterable list of car listings and keeps it in step with a remote
 * page query. Sort tabs, the filter popup callback and pull gestures each set the shared query
 * state (pageNo, orderType, dropFlag and the filter fields). Except for pull-up, they also empty
 * carList before calling loadSecondHands, which posts a JSON request through VolleyUtil. The reply
 * arrives as a message to responseHandler, which parses the page, appends it to carList, hands the
 * whole list to the adapter and switches between the list and the no-data view. initView creates
 * the list, adapter and dialog that the rest uses and sends the first request.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.SecondHandCarAdapter;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.SecondHandCarBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.UIHelper;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.FiltratePopupWindow;
import com.elrirel.luxury.market.view.PullToRefreshLayout;
import com.elrirel.luxury.market.view.PullableScrollView;
import com.elrirel.luxury.market.view.WaitsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二手车市场页面
 */

public class SecondHandsActivity extends BaseCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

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
    @InjectView(R.id.tv_comprehensive_rank)
    TextView mTvComprehensiveRank;
    @InjectView(R.id.ll_kilometres)
    LinearLayout mLlKilometres;
    @InjectView(R.id.ll_vehicle_age)
    LinearLayout mLlVehicleAge;
    @InjectView(R.id.ll_price)
    LinearLayout mLlPrice;
    @InjectView(R.id.ll_filtrate)
    LinearLayout mLlFiltrate;
    @InjectView(R.id.ll_navigation)
    LinearLayout mLlNavigation;
    @InjectView(R.id.lv_common)
    ListView mLvCommon;
    @InjectView(R.id.sv_luxury_shopping)
    PullableScrollView mSvLuxuryShopping;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout mRefreshView;
    @InjectView(R.id.tv_no_data)
    TextView mTvNoData;
    @InjectView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    /**
     * Page numbers start at 1. selectSortTab and onRefresh set it back to 1, and only onLoadMore
     * raises it.
     */
    private int pageNo = 1;//当前页
    private int pageSize = 20;//默认一页20个

    //排序方式：1:综合排序,2:里程排序,3:车龄排序,4:价格排序
    private int orderType = 1;
    /**
     * Sent as isDrop for every order other than 1. selectSortTab sets it to 1 when the chosen tab
     * is activated and to 0 otherwise.
     */
    private int dropFlag = 0;//isDrop参数，默认0，供排序使用

    /**
     * Accumulates every page loaded since the last clear; the adapter is handed this same list on
     * each reply.
     */
    private ArrayList<SecondHandCarBean> carList;
    private ArrayList<SecondHandCarBean> newCars;
    private SecondHandCarAdapter carAdapter;
    /**
     * brandId, priceMin and priceMax use 0 for not set, and loadSecondHands leaves the key out of
     * the request in that case; level uses null the same way.
     */
    private int brandId;//	品牌id
    private int priceMin = 0;//最小值
    private int priceMax = 0;//最大值
    private String level;//级别

    private FiltratePopupWindow.SelectedInterface selectedListener;
    private boolean isLoading;
    /**
     * Held as a double so that totalCount / pageSize in onLoadMore is a fractional division, not a
     * truncating integer one.
     */
    private double totalCount;
    private WaitsDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_hands;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        // The list, adapter and dialog must exist before selectSortTab(0) below, because that call
        // clears carList and sends the first request, whose reply dismisses loadingDialog.
        carList = new ArrayList<>();
        newCars = new ArrayList<>();
        carAdapter = new SecondHandCarAdapter(this);
        mLvCommon.setAdapter(carAdapter);
        mRefreshView.setOnRefreshListener(new MyListener());

        loadingDialog = new WaitsDialog(this, getString(R.string.loading));
        // Starts on the comprehensive tab, which also resets the filters and requests page 1.
        selectSortTab(0);

        mTvTitle.setText(getTitle());
        mIvSearchIcon.setVisibility(View.VISIBLE);
        mIvSearchIcon.setImageResource(R.drawable.btn_selector_search);
        mIvSearchIcon.setOnClickListener(this);
        mIvMenuIcon.setImageResource(R.drawable.btn_selector_shopping_cart);
        mIvMenuIcon.setVisibility(View.VISIBLE);
        mIvMenuIcon.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mTvComprehensiveRank.setOnClickListener(this);
        mLlKilometres.setOnClickListener(this);
        mLlVehicleAge.setOnClickListener(this);
        mLlPrice.setOnClickListener(this);
        mLlFiltrate.setOnClickListener(this);
        mLvCommon.setOnItemClickListener(this);
        //筛选弹框的回调
        selectedListener = new FiltratePopupWindow.SelectedInterface() {
            // Applies the popup's filter choices and reloads. orderType and dropFlag stay as they
            // were. pageNo is whatever selectSortTab(4) set when the popup was opened, unless a
            // pull gesture has changed it since.
            @Override
            public void onSelected(String level, int brandId, int priceMin, int priceMax) {
                isLoading = false;
                SecondHandsActivity.this.brandId = brandId;
                SecondHandsActivity.this.level = level;
                SecondHandsActivity.this.priceMin = priceMin;
                SecondHandsActivity.this.priceMax = priceMax;

                loadingDialog.show();
                // Clearing first makes the reply replace the shown rows instead of appending to
                // the old results.
                carList.clear();
                //加载期间ListView不可用
                mLvCommon.setEnabled(false);
                loadSecondHands();
            }
        };
        mSvLuxuryShopping.smoothScrollTo(0, 20);
        loadingDialog.show();
    }

    /**
     * 获取二手车列表
     */
    private void loadSecondHands() {
        // Builds the request body from the shared query state; only filter values that differ from
        // their defaults are added.
        JSONObject object = new JSONObject();
        try {
            object.put("orderSelect", orderType);
            object.put("pageNo", pageNo);
            // For order 1 no isDrop key is sent. For example, the price tab with dropFlag 1 sends
            // orderSelect 4, pageNo 1 and isDrop 1.
            if (orderType != 1) {
                //只有不是综合排序，才会传此值
                object.put("isDrop", dropFlag);
            }
            //筛选条件
            if (brandId != 0) {
                object.put("brandId", brandId);
            }
            //最小价格
            if (priceMin != 0) {
                object.put("priceBegin", priceMin);
            }
            //最大价格
            if (priceMax != 0) {
                object.put("priceEnd", priceMax);
            }
            //车型级别
            if (level != null) {
                object.put("level", level);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "secondHand/get_second_hand_page";
        if (isLoading) {
            VolleyUtil.getInstance().request(object, url, responseHandler, HandlerBean.HANDLE_WHAT1);
        } else {
            isLoading = true;
            VolleyUtil.getInstance().request(object, url, responseHandler, HandlerBean.HANDLE_WHAT1);
        }
    }

    /**
     * Created on the thread that constructs the activity, so handleMessage runs on that thread's
     * looper. It gets the reply JSON in msg.obj and the request code in msg.what.
     */
    Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed for every reply, including unsuccessful ones and other request codes,
            // before anything is parsed.
            loadingDialog.dismiss();
            JSONObject obj = (JSONObject) msg.obj;
            JSONObject jsonObject = null;
            JSONArray jsonArray;
            Gson gson = new Gson();
            try {
                if (msg.what == HandlerBean.HANDLE_WHAT1) {
                    // Re-enables the taps that the reload disabled, even when success is false.
                    mLvCommon.setEnabled(true);
                    if (obj.getBoolean("success")) {
                        jsonObject = obj.getJSONObject("json");
                        // A missing json, hands or totalCount entry throws JSONException, which is
                        // only printed; carList then keeps its previous contents.
                        jsonArray = jsonObject.getJSONArray("hands");
                        Type type = new TypeToken<ArrayList<SecondHandCarBean>>() {
                        }.getType();
                        newCars = gson.fromJson(jsonArray.toString(), type);
                        totalCount = jsonObject.getInt("totalCount");
                        // Appends, so pages from onLoadMore accumulate; fresh loads depend on
                        // their caller having cleared carList first.
                        carList.addAll(newCars);

                        // Tests the whole accumulated list, not just this page, so an empty later
                        // page keeps the rows already shown.
                        if (carList.size() > 0) {
                            mLlNoData.setVisibility(View.GONE);
                            mSvLuxuryShopping.setNotPullUp(false);
                            carAdapter.setCarList(carList);
                            CommonUtil.fitListViewHeight(mLvCommon);
                            mLvCommon.setVisibility(View.VISIBLE);
                        } else {
                            mSvLuxuryShopping.setNotPullUp(true);
                            mLvCommon.setVisibility(View.GONE);
                            mTvNoData.setText("没有任何二手车信息！");
                            mLlNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 重置筛选条件
     */
    private void resetFilters() {
        brandId = 0;
        priceMin = 0;
        priceMax = 0;
        level = "";
    }

    /**
     * Starts a fresh load from an empty list. The caller sets pageNo beforehand. A sort tab drops
     * the filters; pull to refresh and pull-up keep them.
     */
    private void setSortType(int sortType) {
        orderType = sortType;
        //重置筛选条件
        resetFilters();
        carList.clear();
        //加载期间ListView不可用
        mLvCommon.setEnabled(false);
        loadSecondHands();
    }

    /**
     * Tab positions are 0 comprehensive, 1 kilometres, 2 vehicle age, 3 price and 4 filter. For
     * positions 1 to 3, tapping the current tab flips its activated state and dropFlag, while
     * switching to another tab keeps that tab's last activated state. For example, tapping price
     * three times in a row gives dropFlag 0, then 1, then 0, each with a reload of page 1 and
     * cleared filters.
     */
    private void selectSortTab(int position) {
        // Set for every position, including 4, so the filter popup's later reload also starts at
        // page 1.
        pageNo = 1;
        switch (position) {
            case 0:
                // The comprehensive tab leaves the other tabs' activated states alone, so each of
                // them keeps its direction for the next tap.
                mTvComprehensiveRank.setSelected(true);
                mLlKilometres.setSelected(false);
                mLlVehicleAge.setSelected(false);
                mLlPrice.setSelected(false);
                mLlFiltrate.setSelected(false);
                setSortType(1);
                break;
            case 1:
                if (mLlKilometres.isSelected()) {
                    if (mLlKilometres.isActivated()) {
                        mLlKilometres.setActivated(false);
                        dropFlag = 0;
                    } else {
                        mLlKilometres.setActivated(true);
                        dropFlag = 1;
                    }
                } else {
                    mTvComprehensiveRank.setSelected(false);
                    mLlKilometres.setSelected(true);
                    mLlVehicleAge.setSelected(false);
                    mLlPrice.setSelected(false);
                    mLlFiltrate.setSelected(false);
                    if (mLlKilometres.isActivated()) {
                        dropFlag = 1;
                    } else {
                        dropFlag = 0;
                    }
                }
                setSortType(2);
                break;
            case 2:
                if (mLlVehicleAge.isSelected()) {
                    if (mLlVehicleAge.isActivated()) {
                        mLlVehicleAge.setActivated(false);
                        dropFlag = 0;
                    } else {
                        mLlVehicleAge.setActivated(true);
                        dropFlag = 1;
                    }
                } else {
                    mLlVehicleAge.setSelected(true);
                    mTvComprehensiveRank.setSelected(false);
                    mLlKilometres.setSelected(false);
                    mLlPrice.setSelected(false);
                    mLlFiltrate.setSelected(false);
                    if (mLlVehicleAge.isActivated()) {
                        dropFlag = 1;
                    } else {
                        dropFlag = 0;
                    }
                }
                setSortType(3);
                break;
            case 3:
                if (mLlPrice.isSelected()) {
                    if (mLlPrice.isActivated()) {
                        mLlPrice.setActivated(false);
                        dropFlag = 0;
                    } else {
                        mLlPrice.setActivated(true);
                        dropFlag = 1;
                    }
                } else {
                    mTvComprehensiveRank.setSelected(false);
                    mLlKilometres.setSelected(false);
                    mLlVehicleAge.setSelected(false);
                    mLlPrice.setSelected(true);
                    mLlFiltrate.setSelected(false);
                    if (mLlPrice.isActivated()) {
                        dropFlag = 1;
                    } else {
                        dropFlag = 0;
                    }
                }
                setSortType(4);
                break;
            // Only moves the highlight to the filter tab. No request is sent here; the popup
            // callback does the loading.
            case 4:
                mTvComprehensiveRank.setSelected(false);
                mLlKilometres.setSelected(false);
                mLlVehicleAge.setSelected(false);
                mLlPrice.setSelected(false);
                mLlFiltrate.setSelected(true);
                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_price:
                selectSortTab(3);
                break;
            case R.id.tv_comprehensive_rank:
                selectSortTab(0);
                break;
            case R.id.ll_kilometres:
                selectSortTab(1);
                break;
            case R.id.ll_vehicle_age:
                selectSortTab(2);
                break;
            case R.id.ll_filtrate:
                selectSortTab(4);
                FiltratePopupWindow filtratePopupWindow = new FiltratePopupWindow(this, 3, selectedListener);
                filtratePopupWindow.toggleDropDown(mLlNavigation);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_search_icon:
                intent = new Intent(this, CommonSearchActivity.class);
                intent.putExtra("searchType", 3);
                startActivity(intent);
                break;
            case R.id.iv_menu_icon:
                // Without an access token the cart screen is not opened, and the login flow starts
                // instead.
                if (CommonUtil.getAccessToken(this) != null) {
                    startActivity(new Intent(this, ShoppingCartTypesActivity.class));
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on each row view carrying the adapter's ViewHolder as its tag; the listing id is
        // read from the holder, not looked up by position.
        SecondHandCarAdapter.ViewHolder holder = (SecondHandCarAdapter.ViewHolder) view.getTag();
        UIHelper.showSecondHandDetail(this, holder.secondHandId);
    }

    /**
     * 刷新回调
     */
    private class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Keeps the current sort and filters; only the page and the accumulated list are
            // reset.
            pageNo = 1;
            carList.clear();
            //加载期间ListView不可用
            mLvCommon.setEnabled(false);
            loadSecondHands();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Floating division decides the last page. With totalCount 45, 45 / 20 = 2.25, so
            // pages 2 and 3 load, and at pageNo 3 NO_MORE is reported. With 40 the check 2 < 2.0
            // fails after page 2.
            if (pageNo < (totalCount / pageSize)) {
                // carList is not cleared here, so the reply appends the next page to the rows
                // already shown.
                pageNo++;
                loadSecondHands();
            } else {
                mRefreshView.loadMoreFinish(PullToRefreshLayout.NO_MORE);
            }
        }
    }
}
