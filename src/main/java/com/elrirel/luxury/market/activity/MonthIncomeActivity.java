/*
 * Shows one month's cash records in a refreshable list, as expenses or as income depending on the
 * integer "status" extra. initView builds an InviteRequestBean from fixed status codes and the
 * access token, then asks the presenter for the first load. Refresh and load-more reuse that same
 * request object. The presenter hands back a MonthIncomeAdapter through setMonthIncomeAdapter and
 * reports each load's outcome as a numeric code to showIntegralCount, which decides how the
 * refresh layout finishes. Tapping a record opens the detail screen for its record id.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.MonthIncomeAdapter;
import com.elrirel.luxury.market.bean.ExpenseBean;
import com.elrirel.luxury.market.bean.request.InviteRequestBean;
import com.elrirel.luxury.market.contract.personal.IntegralConsumptionContract;
import com.elrirel.luxury.market.presenter.personal.IntegralRecordPresenter;
import com.elrirel.luxury.market.ui.mine.adapter.CrashHeadersAdapter;
import com.elrirel.luxury.market.ui.mine.adapter.IntegralHeadersAdapter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.decoration.DividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 月收支页面
 */
public class MonthIncomeActivity extends BaseMVPCompatActivity<IntegralConsumptionContract.AbstractIntegralConsumptionPresenter, IntegralConsumptionContract.IIntegralConsumptionModel> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, IntegralConsumptionContract.IIntegralConsumptionView, OnRefreshLoadMoreListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.rv_month_expense)
    RecyclerView mRvMonth;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Screen mode read from the intent: 1 lists expenses and 2 lists income. With any other value,
     * request stays null and no first load is started.
     */
    private int status;
    private String statusTwo;
    private String statusThree;
    private String statusFour;
    /**
     * Built once in initView. The same object is passed to the first load and to every later
     * refresh and load-more.
     */
    InviteRequestBean request;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_month_expense;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mLlBack.setOnClickListener(this);
        // Falls back to 0 when the extra is absent, which matches neither branch below.
        status = getIntent().getIntExtra("status", 0);
        // Expense mode sends status "1" with the single secondary code "3"; statusThree and
        // statusFour stay unset.
        if (1 == status) {//支出
            mTvTitle.setText(getString(R.string.tx_expend_week));
            statusTwo = "3";
            request = new InviteRequestBean();
            request.setStatus(String.valueOf(status));
            request.setStatusTwo(statusTwo);
            request.setAccess_token(CommonUtil.getAccessToken(this));
            // The first load calls loadCashRecordsThisMonth; refresh and load-more call
            // loadCashRecords with the same request.
            presenter.loadCashRecordsThisMonth(request,true);
        } else if (2 == status) {//收入
            // Income mode sends status "2" with three secondary codes: "51", "52" and "4".
            mTvTitle.setText(getString(R.string.tx_income_week));
            statusTwo = "51";
            statusThree = "52";
            statusFour = "4";
            request = new InviteRequestBean();
            request.setStatus(String.valueOf(status));
            request.setStatusTwo(statusTwo);
            request.setStatusThree(statusThree);
            request.setAccess_token(CommonUtil.getAccessToken(this));
            request.setStatusFour(statusFour);
            presenter.loadCashRecordsThisMonth(request,true);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvMonth.setLayoutManager(manager);
        DividerDecoration decoration = new DividerDecoration(getResources().getColor(R.color.main_color_bg), 3);
        mRvMonth.addItemDecoration(decoration);
        // One listener object serves both gestures: pull-down reaches onRefresh and pull-up
        // reaches onLoadMore below.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Returns a new IntegralRecordPresenter on every call.
     */
    @NonNull
    @Override
    public BasePresenter getPresenter() {
        return new IntegralRecordPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Turns the presenter's result code into a refresh-layout action. 1 ends a refresh and 2 ends
     * a load-more, both as successes. 3 ends load-more and marks that no more data exists. 4 ends
     * both as failed, and 5 disables both gestures. Any other code does nothing, so the indicator
     * keeps spinning.
     */
    @Override
    public void showIntegralCount(int count) {
        switch (count) {
            case 1:
                mRefreshLayout.finishRefresh(true);
                break;
            case 2:
                mRefreshLayout.finishLoadMore(true);
                break;
            case 3:
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                break;
            case 4:
                mRefreshLayout.finishLoadMore(false);
                mRefreshLayout.finishRefresh(false);
                break;
            case 5:
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadMore(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void setCrashHeadersAdapter(CrashHeadersAdapter adapter) {

    }

    /**
     * The list stays empty until the presenter calls this. The activity registers itself for item
     * clicks on each adapter it receives.
     */
    @Override
    public void setMonthIncomeAdapter(MonthIncomeAdapter adapter) {
        mRvMonth.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void setIntegralHeadersAdapter(IntegralHeadersAdapter adapter) {

    }

    /**
     * Casts the tapped item to ExpenseBean, so every entry in the adapter's data must be one. The
     * record id is sent to CrashBudgetDetailActivity under the "cashConsumptionRecordId" extra.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ExpenseBean bean = (ExpenseBean) adapter.getData().get(position);
        Intent intent = new Intent(this, CrashBudgetDetailActivity.class);
        intent.putExtra("cashConsumptionRecordId", bean.getCashConsumptionRecordId());
        startActivity(intent);
    }

    /**
     * Clearing the no-more-data mark first lets load-more run again after code 3 closed it. The
     * true argument marks this call as a refresh, and onLoadMore passes false for the same
     * request.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mRefreshLayout.resetNoMoreData();
        presenter.loadCashRecords(request, true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadCashRecords(request, false);

    }
}
