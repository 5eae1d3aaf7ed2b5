/*
 * Shows one investment's loan terms and a paged list of its returns. The constructor inflates the
 * layout, binds the views, sets up the adapter and refresh listener, fills four text fields
 * straight from the FinanceInvestBean and then asks for page one. loadDetail sends tenderId,
 * loanId and pageNo to the return-detail endpoint, and handler parses each page of InterestBean
 * rows into interests before passing the list to the adapter. The refresh listener and handler
 * share pageNo and totalCount: the listener chooses the page, and the handler uses pageNo to
 * replace or append.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.NewsDetailActivity;
import com.elrirel.luxury.market.adapter.InvestReturnedDetailAdapter;
import com.elrirel.luxury.market.bean.FinanceInvestBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.InterestBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说    明：理财回款详情
 */
public class InvestReturnedDetailView implements View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.refresh_view)
    PullToRefreshLayout mRefreshView;
    @InjectView(R.id.lv_common)
    ListView mLvNews;
    @InjectView(R.id.sv_news)
    PullableScrollView mSvNews;
    @InjectView(R.id.tv_borrowing_deadline)
    TextView tvBorrowingDeadline;
    @InjectView(R.id.tv_accruals_mode)
    TextView tvAccrualsMode;
    @InjectView(R.id.tv_borrowing_mode)
    TextView tvBorrowingMode;
    @InjectView(R.id.tv_accruals_date)
    TextView tvAccrualsDate;

    private Context context;
    private View rootView;
    private FinanceInvestBean financeInvestBean;
    private InvestReturnedDetailAdapter returnedAdapter;

    /**
     * pageNo is the page asked for next and starts at 1. pageSize is not sent and only serves the
     * last-page test in onLoadMore.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Taken from the server's totalCount on each successful reply and zero before the first.
     * Because it is a double, totalCount / pageSize keeps its fraction.
     */
    private double totalCount;
    List<InterestBean> interests;

    public InvestReturnedDetailView(Context context, FinanceInvestBean investBean) {
        this.context = context;
        this.financeInvestBean = investBean;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_invest_returned_detail, null);
        ButterKnife.inject(this, rootView);
        initView();
        // These four fields come from the bean passed in, not from the server reply, so a refresh
        // does not change them.
        tvBorrowingDeadline.setText(financeInvestBean.getLoanValue());
        tvAccrualsMode.setText(financeInvestBean.getMode());
        tvBorrowingMode.setText(financeInvestBean.getPrice());
        tvAccrualsDate.setText(financeInvestBean.getBeginDate());
        loadDetail();
    }

    private void initView() {
        interests = new ArrayList<>();
        returnedAdapter = new InvestReturnedDetailAdapter(context);
        mLvNews.setAdapter(returnedAdapter);
        mLvNews.setOnItemClickListener(this);
        mRefreshView.setOnRefreshListener(new MyListener());
        mSvNews.smoothScrollTo(0, 20);
    }

    private class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageNo = 1;
            loadDetail();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // With totalCount 30, 30 / 20 = 1.5, so pageNo 1 advances to 2, and at pageNo 2 the
            // footer shows NO_MORE. While totalCount is still 0, it shows NO_MORE at once.
            if (pageNo < totalCount / pageSize) {
                pageNo++;
                loadDetail();
            } else {
                mRefreshView.loadMoreFinish(PullToRefreshLayout.NO_MORE);
            }
        }
    }

    private void loadDetail() {
        JSONObject object = new JSONObject();
        try {
            object.put("tenderId", financeInvestBean.getTenderId());
            object.put("loanId", financeInvestBean.getLoanId());
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/get_return_detail";
        // The reply reaches handler as message HANDLE_WHAT1. handler is a field initializer, so it
        // is set before the constructor calls this method.
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    public View getView() {
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        switch (v.getId()) {

        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject result = (JSONObject) msg.obj;
                Gson gson = new Gson();
                try {
                    // Only a reply with success true changes state. A missing key raises
                    // JSONException, which is printed, and the message is dropped.
                    if (result.getBoolean("success")) {
                        Type interestType = new TypeToken<ArrayList<InterestBean>>() {
                        }.getType();
                        totalCount = result.getJSONObject("json").getInt("totalCount");
                        JSONObject jsonObject = result.getJSONObject("json");
                        List<InterestBean> page = gson.fromJson(jsonObject.getJSONArray("returns").toString(), interestType);
                        // On page one the parsed list itself becomes interests, so later pages are
                        // appended to that same list object. Earlier rows drop out only when page
                        // one is loaded again.
                        if (pageNo > 1) {
                            interests.addAll(page);
                        } else {
                            interests = page;
                        }
                        returnedAdapter.setInterestList(interests);
                        CommonUtil.fitListViewHeight(mLvNews);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
