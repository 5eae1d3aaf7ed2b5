/*
 * Builds a paged list of repayment entries for one loan, shown under a block of summary text
 * fields. The constructor inflates the layout, binds the views, wires the adapter and
 * pull-to-refresh listener, blanks the summary fields and then requests page one. loadDetail posts
 * loanId and pageNo to the repayment-detail endpoint, and the reply comes back to handler, which
 * parses one page of InterestBean rows, restarts or extends interests and hands it to the adapter.
 * The refresh listener picks the page, and the handler reads pageNo to decide between replacing
 * and appending.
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
import com.elrirel.luxury.market.adapter.InvestApplyRepaymentAdapter;
import com.elrirel.luxury.market.bean.FinancialBorrowingBean;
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
 * 说    明：理财还款明细
 */
public class InvestRepaymentDetailView implements View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.refresh_view)
    PullToRefreshLayout mRefreshView;
    @InjectView(R.id.lv_common)
    ListView mLvNews;
    @InjectView(R.id.sv_news)
    PullableScrollView mSvNews;
    @InjectView(R.id.tv_start_interest_date)
    TextView tvStartInterestDate;
    @InjectView(R.id.tv_total_interest)
    TextView tvTotalInterest;
    @InjectView(R.id.tv_transaction_service_charge)
    TextView tvTransactionServiceCharge;
    @InjectView(R.id.tv_wait_repayment_num)
    TextView tvWaitRepaymentNum;
    @InjectView(R.id.tv_total_management_cost)
    TextView tvTotalManagementCost;
    @InjectView(R.id.tv_total_overdue_penalty)
    TextView tvTotalOverduePenalty;

    private Context context;
    private View rootView;
    private FinancialBorrowingBean borrowingBean;
    private InvestApplyRepaymentAdapter repaymentAdapter;

    /**
     * pageNo starts at 1 and is the page asked for next. pageSize is not part of the request and
     * only feeds the page-count check in onLoadMore.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Set from the server's totalCount on each successful reply and zero until the first one
     * arrives. It is a double, so totalCount / pageSize keeps its fraction.
     */
    private double totalCount;
    List<InterestBean> interests;

    public InvestRepaymentDetailView(Context context, FinancialBorrowingBean borrowingBean) {
        this.context = context;
        this.borrowingBean = borrowingBean;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_invest_repayment_detail, null);
        ButterKnife.inject(this, rootView);
        initView();
        tvStartInterestDate.setText("");
        tvTotalInterest.setText("");
        tvTransactionServiceCharge.setText("");;
        tvWaitRepaymentNum.setText("");;
        tvTotalManagementCost.setText("");;
        tvTotalOverduePenalty.setText("");;
        loadDetail();
    }

    private void initView() {
        interests = new ArrayList<>();
        repaymentAdapter = new InvestApplyRepaymentAdapter(context);
        mLvNews.setAdapter(repaymentAdapter);
        mLvNews.setOnItemClickListener(this);
        mRefreshView.setOnRefreshListener(new MyListener());
        mSvNews.smoothScrollTo(0, 20);
    }

    private class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Pull-down restarts at page one, which also makes the handler replace the list
            // instead of appending to it.
            pageNo = 1;
            loadDetail();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // This is floating division. With totalCount 45, 45 / 20 = 2.25, so pageNo 1 and 2
            // advance to 2 and 3, and at pageNo 3 the footer shows NO_MORE. Before any reply
            // totalCount is 0, so this test fails at once.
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
            object.put("loanId", borrowingBean.getLoanId());
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/get_loan_return_detail";
        // Writes the expected message code into a static field of HandlerBean, state shared beyond
        // this view, before the request goes out.
        HandlerBean.HANDLE_WHAT = HandlerBean.HANDLE_WHAT1;
        // The reply reaches handler as message HANDLE_WHAT1. handler is a field initializer, so it
        // already exists when the constructor calls this method.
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
                    // A reply with success false leaves the list and totalCount unchanged. A
                    // missing key raises JSONException, which is only printed.
                    if (result.getBoolean("success")) {
                        // The TypeToken carries the element type ArrayList<InterestBean>, which
                        // Gson cannot learn from a plain class literal.
                        Type interestType = new TypeToken<ArrayList<InterestBean>>() {
                        }.getType();
                        totalCount = result.getJSONObject("json").getInt("totalCount");
                        JSONObject jsonObject = result.getJSONObject("json");
                        List<InterestBean> page = gson.fromJson(jsonObject.getJSONArray("returns").toString(), interestType);
                        // Page one starts a fresh list, so rows from an earlier pull are dropped;
                        // later pages append to the list already shown.
                        if (pageNo == 1) {
                            interests = new ArrayList<>();
                        }
                        interests.addAll(page);
                        repaymentAdapter.setInterests(interests);
                        CommonUtil.fitListViewHeight(mLvNews);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
