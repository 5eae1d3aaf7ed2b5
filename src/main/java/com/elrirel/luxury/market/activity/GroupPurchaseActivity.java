/*
 * Lists group purchases from the server page by page, with pull-down refresh and pull-up
 * load-more. initView wires the views and the refresh listener. initData then shows a loading
 * dialog, registers a broadcast receiver and sends the first request. requestGroupPurchase posts
 * the current pageNo, and the reply arrives in handler. handler closes the dialog and the pull
 * state, appends the page to allItems and shows either the list or the empty text. The handler,
 * MyListener and RefreshReceiver share pageNo, allItems and totalCount: refresh and the broadcast
 * reset to page 1, and load-more advances the page.
 */
package com.elrirel.luxury.market.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.elrirel.luxury.market.adapter.GroupPurchaseAdapter;
import com.elrirel.luxury.market.bean.GroupPurchaseBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.PullToRefreshLayout;
import com.elrirel.luxury.market.view.PullableScrollView;
import com.elrirel.luxury.market.view.WaitsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *团购列表
 *
 */
public class GroupPurchaseActivity extends BaseCompatActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_search_icon)
    ImageView mIvSearch;
    @InjectView(R.id.iv_menu_icon)
    ImageView mIvShoppingCart;
    @InjectView(R.id.lv_common)
    ListView mLvGroupPurchase;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout mRefreshView;
    @InjectView(R.id.psv_group_purchase)
    PullableScrollView mPsvGroupPurchase;
    @InjectView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Holds the items parsed from the latest successful reply only; it is replaced on each
     * success.
     */
    private ArrayList<GroupPurchaseBean> pageItems;
    /**
     * Every item loaded since the last reset. Pages are appended to it, and a refresh or a
     * broadcast clears it before page 1 is requested again.
     */
    private ArrayList<GroupPurchaseBean> allItems;
    private GroupPurchaseAdapter adapter;
    private WaitsDialog waitsDialog;
    private RefreshReceiver refreshReceiver;
    /**
     * Stored as a double so that totalCount / pageSize in onLoadMore divides without truncating.
     */
    private double totalCount;//团购总数
    /**
     * 1-based page number sent with each request. The handler uses pageNo == 1 to choose between
     * finishing a refresh and finishing a load-more.
     */
    private int pageNo = 1;
    /**
     * Not sent to the server. It is only used to work out the page count in onLoadMore.
     */
    private int pageSize = 20;
    private boolean isRequesting;//是否已请求过网络数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_purchase;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);

        mIvSearch.setImageResource(R.drawable.btn_selector_search);
        // Both header icons are hidden, so their images and listeners only take effect if they are
        // made visible.
        mIvSearch.setVisibility(View.GONE);
        mIvSearch.setOnClickListener(this);
        mIvShoppingCart.setVisibility(View.GONE);
        mIvShoppingCart
                .setImageResource(R.drawable.btn_selector_shopping_cart);
        mIvShoppingCart.setOnClickListener(this);

        adapter = new GroupPurchaseAdapter(this);
        mLvGroupPurchase.setAdapter(adapter);
        mPsvGroupPurchase.smoothScrollTo(0, 20);
        mLvGroupPurchase.setOnItemClickListener(this);

        // Created once and reused: initData shows it and the handler dismisses it on each reply.
        waitsDialog = new WaitsDialog(this, getString(R.string.loading));
        mRefreshView.setOnRefreshListener(new MyListener());
        initData();
    }

    private void initData() {
        waitsDialog.show();
        allItems = new ArrayList<GroupPurchaseBean>();
        // Registered here and unregistered in onDestroy. Its action string must match what senders
        // broadcast for the list to reload.
        refreshReceiver = new RefreshReceiver();
        // 刷新界面的广播
        registerReceiver(refreshReceiver, new IntentFilter(
                "com.elrirel.luxury.market.order"));

        requestGroupPurchase();
    }


    /**
     *
     * <p>请求团购数据</p>
     */
    private void requestGroupPurchase() {
        JSONObject req = new JSONObject();
        try {
            // The request body carries only pageNo. The catch only logs, so a failed put would
            // send the request without it.
            req.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "group/get_group_buy_page";
        // The HANDLE_WHAT1 passed to request is the same value that handleMessage checks in
        // msg.what before parsing.
        HandlerBean.HANDLE_WHAT = HandlerBean.HANDLE_WHAT1;
        if (isRequesting) {
            VolleyUtil.getInstance().request(req, url, handler,HandlerBean.HANDLE_WHAT1);
        } else {
            isRequesting = true;
            VolleyUtil.getInstance().request(req,url, handler,HandlerBean.HANDLE_WHAT1);
        }
    }

    /**
     * Created on the thread that builds the activity, so replies handled here can update views
     * directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog and the pull state are closed before the reply is checked, so they end
            // even when success is false or parsing throws.
            waitsDialog.dismiss();
            // pageNo is still the page just requested, so 1 means a first load or refresh and
            // anything higher means a load-more. SUCCEED is reported whatever the reply holds.
            if (pageNo == 1) {
                mRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                mRefreshView.loadMoreFinish(PullToRefreshLayout.SUCCEED);
            }
            if(msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject result = (JSONObject)msg.obj;

                try {
                    // A reply whose success is false leaves the list and the empty text as they
                    // were. Missing keys throw JSONException, which is only logged.
                    boolean isSuccess = result.getBoolean("success");
                    Type type = new TypeToken<ArrayList<GroupPurchaseBean>>(){}.getType();
                    if (isSuccess) {
                        Gson gson = new Gson();
                        JSONObject json = result.getJSONObject("json");
                        // Total number of group purchases on the server, later divided by pageSize
                        // in onLoadMore.
                        totalCount = json.getInt("totalCount");
                        JSONArray groupBuys = json.getJSONArray("groupBuys");
                        // Gson maps the groupBuys array onto GroupPurchaseBean objects through the
                        // TypeToken list type.
                        pageItems = gson.fromJson(groupBuys.toString(), type);
                        // Appends, so each load-more adds rows below the earlier pages. The
                        // refresh paths clear allItems first so page 1 is not duplicated.
                        allItems.addAll(pageItems);

                        // The whole accumulated list goes to the adapter each time, not just the
                        // new page. For example, after two pages of 20, setData receives 40 items.
                        if(allItems.size() > 0) {
                            adapter.setData(allItems);
                            CommonUtil.fitListViewHeight(mLvGroupPurchase);
                            mLvGroupPurchase.setVisibility(View.VISIBLE);
                            mTvNoData.setVisibility(View.GONE);
                            // The pullable scroll view's flag is set to false when there are rows
                            // and to true when the list is empty.
                            mPsvGroupPurchase.setNotPullUp(false);
                        } else {
                            mLvGroupPurchase.setVisibility(View.GONE);
                            mTvNoData.setVisibility(View.VISIBLE);
                            mPsvGroupPurchase.setNotPullUp(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_back:
                finish();
                break;
            // Opening the cart requires an access token; without one the user is sent to login
            // instead.
            case R.id.iv_menu_icon:
                //购物车
                if(CommonUtil.getAccessToken(this) != null) {
                    startActivity(new Intent(this, ShoppingCartTypesActivity.class));
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Depends on the adapter storing a GroupPurchaseAdapter.ViewHolder as each row's tag. The
        // holder's groupId and cutoffDate are what reach the detail screen.
        GroupPurchaseAdapter.ViewHolder holder = (GroupPurchaseAdapter.ViewHolder) view
                .getTag();
        Intent intent = new Intent();
        // groupId is sent as a String, so the detail screen has to read it as a string extra.
        intent.putExtra("groupId", String.valueOf(holder.groupId));
        intent.putExtra("cutoffDate", holder.cutoffDate);
        intent.setClass(GroupPurchaseActivity.this,
                GroupPurchaseDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 刷新界面的广播接受者
     *
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Same reset as a pull-down refresh: page 1 with an emptied list, so the reply
            // replaces the rows rather than extending them.
            pageNo = 1;
            allItems.clear();
            requestGroupPurchase();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when initData never created the receiver, since
        // unregistering a receiver that is not registered throws.
        if (refreshReceiver != null)
            unregisterReceiver(refreshReceiver);
    }

    /**
     * <p>刷新监听</p>
     */
    private class MyListener implements PullToRefreshLayout.OnRefreshListener{

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Clearing allItems before the request means the page-1 reply rebuilds the list
            // instead of adding duplicate rows.
            pageNo = 1;
            allItems.clear();
            requestGroupPurchase();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // totalCount is a double, so the quotient keeps its fraction. With totalCount 45 and
            // pageSize 20 the quotient is 2.25, so pages 2 and 3 are requested, then the test
            // fails at pageNo 3. With totalCount 40 the quotient is 2.0, so only page 2 follows
            // page 1.
            if (pageNo < totalCount / pageSize) {
                pageNo++;
                requestGroupPurchase();
            } else {
                // Ends the pull-up with NO_MORE and sends no request.
                mRefreshView.loadMoreFinish(PullToRefreshLayout.NO_MORE);
            }
        }
    }
}
