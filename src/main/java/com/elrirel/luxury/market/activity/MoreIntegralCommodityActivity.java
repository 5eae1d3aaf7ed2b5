/*
 * Shows points-mall goods in a two-column grid, paged from the integra/get_integra_page endpoint,
 * with pull-to-refresh and manual load-more. loadData posts the current pageNo through VolleyUtil.
 * The reply comes back as a Message on the handler field, which parses the integras list and
 * totalCount. The refreshing flag, set by whichever gesture started the request, tells the handler
 * whether to replace the shown data or append to the items list. Tapping a cell opens
 * ScoreMallBaseDetailActivity with that item's detail id and HTML.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.NewIntegralStoreAdapter;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.decoration.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多积分商品
 */
public class MoreIntegralCommodityActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.integral_recycler)
    RecyclerView mRecyclerIntegral;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private String title;
    private int detailId;
    private int type;
    private NewIntegralStoreAdapter adapter;
    /**
     * Record count from the last successful response. It is a double, so totalCount / pageSize in
     * onLoadMore divides without truncating.
     */
    private double totalCount;
    private final String albumPageUrl = "commodity/get_commodity_album_page";
    /**
     * Page number sent by loadData, starting at 1; refresh sets it back to 1.
     */
    private int pageNo = 1;
    /**
     * Used only in the last-page test in onLoadMore; loadData does not send it.
     */
    private int pageSize = 20;
    /**
     * True when the pending response should replace the list and false when load-more requested
     * it. It starts true, so the first load replaces the data.
     */
    private boolean refreshing = true;
    /**
     * Position-indexed list that item clicks read from; the handler either reassigns or extends
     * it.
     */
    private ArrayList<IntegralStoreBean> items;
    private int goodsType;

    @Override
    protected int getLayoutId() {
        return R.layout.gridview_common_none_divider;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getResources().getString(R.string.points_mall));
        items = new ArrayList<>();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        goodsType = intent.getIntExtra("goodsType", 0);
        mLlBack.setOnClickListener(this);
        detailId = intent.getIntExtra("detailId", 0);
        adapter = new NewIntegralStoreAdapter(R.layout.item_icon_text);
        mRecyclerIntegral.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerIntegral.setLayoutManager(manager);
        SpaceDecoration decoration = new SpaceDecoration(3);
        mRecyclerIntegral.addItemDecoration(decoration);
        // The first page is requested before the listeners are attached, while refreshing is still
        // true.
        loadData();
        // With auto load-more off, reaching the end of the grid does not trigger onLoadMore by
        // itself.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshing = true;
                mRefreshLayout.resetNoMoreData();
                pageNo = 1;
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshing = false;
                // Worked example: with totalCount 45 the bound is 45 / 20 = 2.25. From page 1 this
                // fetches page 2, and from page 2 it fetches page 3. At page 3 the test fails and
                // the footer shows no more data.
                if (pageNo < totalCount / pageSize) {
                    pageNo++;
                    loadData();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MoreIntegralCommodityActivity.this, ScoreMallBaseDetailActivity.class);
                // The id arrives as a String and is parsed with Integer.valueOf, which throws
                // NumberFormatException if it is not numeric. goodsType is sent as the fixed value
                // 2.
                String detailId = items.get(position).getDetailId();
                intent.putExtra("goodsType", 2);
                intent.putExtra("teletextHtml", items.get(position).getTeletextHtml());
                intent.putExtra("detailId", Integer.valueOf(detailId));
                startActivity(intent);
            }
        });
    }

    /**
     * Only pageNo goes into the request body. requestWithRefresh also receives the handler, the
     * HANDLE_WHAT1 code that handleMessage checks, and mRefreshLayout.
     */
    private void loadData() {
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "integra/get_integra_page";
        VolleyUtil.getInstance().requestWithRefresh(object, url, handler, HandlerBean.HANDLE_WHAT1, mRefreshLayout);
    }

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the Looper of the
     * thread that constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject obj = (JSONObject) msg.obj;
            // Both indicators are finished before any parsing, so they stop even when success is
            // false or a JSONException is thrown.
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    if (obj.getBoolean("success")) {
                        JSONObject jsonObject = (obj.getJSONObject("json"));
                        Type type = new TypeToken<ArrayList<IntegralStoreBean>>() {
                        }.getType();
                        ArrayList<IntegralStoreBean> list = gson.fromJson(jsonObject.getJSONArray("integras").toString(), type);
                        totalCount = jsonObject.getInt("totalCount");
                        // A refresh puts this page into the adapter with replaceData and makes it
                        // the new items list. Load-more passes the page to setNewData and appends
                        // it to items.
                        if (refreshing) {
                            adapter.replaceData(list);
                            items = list;
                        } else {
                            adapter.setNewData(list);
                            items.addAll(list);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, and the grid keeps its previous
                    // contents.
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
