/*
 * Lists business shops page by page and fills in each shop's distance from a location passed in
 * the intent. requestBusinessList posts the page number, and businessHandler parses the reply and
 * either replaces the list (refresh) or appends to it (load more), then starts a geocoding chain.
 * Each step geocodes one shop's address with the AMap GeocodeSearch, stores its coordinates and
 * distance on the bean, redraws its row and posts to geocodeHandler to go on with the next index.
 * businessList and the adapter hold the same bean objects, so values set during geocoding appear
 * in the rows.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.Shop16sAdapter;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.response.BusinessBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺列表
 */

public class Shop16sActivity extends BaseCompatActivity implements View.OnClickListener,
        GeocodeSearch.OnGeocodeSearchListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener{
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.lv_16s_shop_list)
    RecyclerView mLvShopList;
    @InjectView(R.id.refreshlayout)
    SmartRefreshLayout smartRefreshLayout;

    Shop16sAdapter shopAdapter;

    private GeocodeSearch geocodeSearch;
    private List<BusinessBean> businessList;

    /**
     * Read from intent extras in initView. A missing extra gives 0.0, which later disables
     * geocoding.
     */
    private double locationLatitude, locationLongitude;
    private LatLng location;
    /**
     * pageSize is never sent; it is only used to judge whether another page exists.
     */
    private int pageNo = 1, pageSize = 9;
    /**
     * Held as a double so that totalCount / pageSize in onLoadMore divides without truncation.
     */
    private double  totalCount;
    /**
     * true makes the next reply replace the list; false makes it append.
     */
    private boolean isRefresh = true;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop16s;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initTopTitle(this, mLlTopTitle);
        CommonUtil.initWindow(this);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        businessList = new ArrayList<>();
        shopAdapter = new Shop16sAdapter(R.layout.item_16s_shop);
        shopAdapter.setPreLoadNumber(9);

        mLvShopList.setAdapter(shopAdapter);
        mLvShopList.setLayoutManager(new LinearLayoutManager(this));
        if (getIntent() != null){
            // Latitude comes from the extra named locationLatLng, longitude from
            // locationLongitude.
            locationLatitude = getIntent().getDoubleExtra("locationLatLng", 0.00);
            locationLongitude = getIntent().getDoubleExtra("locationLongitude", 0.00);
            location = new LatLng(locationLatitude, locationLongitude);
        }
        shopAdapter.setOnItemClickListener(this);

        // Loading more then waits for the user's pull-up gesture instead of starting automatically
        // at the list end.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        requestBusinessList();
    }

    private void requestBusinessList(){
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "booth/get_business_web";
        // The reply reaches businessHandler with HANDLE_WHAT1; the refresh layout is passed along
        // with the request.
        VolleyUtil.getInstance().requestWithRefresh(requestJson, url, businessHandler, HandlerBean.HANDLE_WHAT1, smartRefreshLayout);
    }

    Handler businessHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject resJson = (JSONObject) msg.obj;
            Gson gson = new Gson();
            // Both indicators are finished for every reply, including failures and empty pages, so
            // the spinner stops on any reply.
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
            try {
                if (msg.what == HandlerBean.HANDLE_WHAT1){
                    if (resJson.getBoolean("success")){
                        Type type = new TypeToken<ArrayList<BusinessBean>>() {}.getType();
                        JSONObject valueJson = resJson.getJSONObject("json");
                        totalCount = valueJson.getInt("totalCount");
                        List<BusinessBean> businessBeanList = gson.fromJson(valueJson.getJSONArray("businessBooths").toString(), type);
                        // An empty or missing page leaves the list and the geocoding position
                        // untouched.
                        if (businessBeanList != null && businessBeanList.size() > 0) {
                            if (isRefresh) {
                                shopAdapter.replaceData(businessBeanList);
                                businessList = businessBeanList;
                                geocodeIndex = 0; //新增了内容，则重新开始查询距离
                            }else {
                                // On load more, geocodeIndex is not reset. After a finished chain
                                // it equals the old size, which is the first appended item: nine
                                // geocoded shops leave geocodeIndex at 9, and the next page's
                                // first shop sits at businessList index 9.
                                shopAdapter.addData(businessBeanList);
                                businessList.addAll(businessBeanList);
                            }
                            // Geocoding runs only when both coordinates are positive, so the 0.0
                            // defaults from missing extras skip it.
                            if (location.latitude > 0 && location.longitude > 0) {
                                geocodeItem(geocodeIndex);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private int geocodeIndex;
    /**
     * Continues the chain one message at a time and stops once geocodeIndex passes the last item.
     */
    Handler geocodeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    if (geocodeIndex <= businessList.size() - 1) {
                        geocodeItem(geocodeIndex);
                    }
                    break;
            }
        }
    };

    /**
     * Straight-line distance for the most recently geocoded shop, computed by AMapUtils against
     * location.
     */
    private float distance;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                this.finish();
                break;
        }
    }

    /**
     * The query text is the shop's address followed by its business name, limited to the shop's
     * city. The result arrives in onGeocodeSearched.
     */
    private void geocodeItem(int index){
        geocodeAddress(businessList.get(index).getAddress() + businessList.get(index).getBusinessName(), businessList.get(index).getCityName());
    }

    public void geocodeAddress(String address, String city) {
        GeocodeQuery query = new GeocodeQuery(address, city);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // With no result, the bean keeps its old values but the index still advances, so one
        // failed lookup does not stop the chain.
        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
            double businessLatitude = address.getLatLonPoint().getLatitude();
            double businessLongitude = address.getLatLonPoint().getLongitude();

            LatLng businessLatLng = new LatLng(businessLatitude, businessLongitude);
            distance = AMapUtils.calculateLineDistance(businessLatLng, location);

            businessList.get(geocodeIndex).setLatitude(businessLatitude);
            businessList.get(geocodeIndex).setLongitude(businessLongitude);
            businessList.get(geocodeIndex).setDistance(distance);
        }
        // The row at geocodeIndex is redrawn.
        if (geocodeIndex <= businessList.size() - 1){
            shopAdapter.notifyItemChanged(geocodeIndex);
        }
        // geocodeIndex stops at businessList.size(), the value geocodeHandler treats as done.
        if (geocodeIndex < businessList.size()) {
            geocodeIndex = geocodeIndex + 1;
        }
        Message msg = new Message();
        msg.what = 1;
        geocodeHandler.sendMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending chain messages so that no new lookup is started through geocodeHandler
        // after the screen is gone.
        geocodeHandler.removeCallbacksAndMessages(null);
    }

    // 加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isRefresh = false;
        // With totalCount 20, 20/9 is about 2.22, so pages 2 and 3 load and page 3 is the last.
        // With 18 the quotient is 2.0, so only page 2 follows page 1.
        if (pageNo < totalCount / pageSize){
            pageNo++;
            requestBusinessList();
        }else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clears the no-more flag set by onLoadMore and restarts from page 1. A non-empty reply
        // then replaces the list and resets geocodeIndex to 0.
        isRefresh = true;
        smartRefreshLayout.setNoMoreData(false);
        pageNo = 1;
        requestBusinessList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, Shop16sDetailActivity.class);
        // The bean comes from the adapter's data at the tapped position, so it carries whatever
        // coordinates and distance geocoding has set so far.
        intent.putExtra("businessBean", (BusinessBean)adapter.getData().get(position));
        startActivity(intent);
    }
}
