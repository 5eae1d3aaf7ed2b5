/*
 * Fragment that lists every cash record, with no status filter, using pull-to-refresh and
 * load-more. initView sets a vertical list and registers this fragment for refresh and load-more
 * gestures. initData builds one request carrying the access token and asks the presenter for the
 * first page. The presenter returns a CrashHeadersAdapter through setCrashHeadersAdapter and
 * reports each load's outcome through showIntegralCount. Tapping a row opens the detail screen for
 * that record.
 */
package com.elrirel.luxury.market.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatFragment;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.MyIntegralExpenseCalendarDetailActivity;
import com.elrirel.luxury.market.adapter.MonthIncomeAdapter;
import com.elrirel.luxury.market.bean.ExpenseBean;
import com.elrirel.luxury.market.bean.request.InviteRequestBean;
import com.elrirel.luxury.market.contract.personal.IntegralConsumptionContract;
import com.elrirel.luxury.market.presenter.personal.IntegralRecordPresenter;
import com.elrirel.luxury.market.ui.mine.adapter.CrashHeadersAdapter;
import com.elrirel.luxury.market.ui.mine.adapter.IntegralHeadersAdapter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.decoration.StickyHeaderDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Of the view-contract callbacks, only setCrashHeadersAdapter and showIntegralCount change the
 * screen. The others have empty bodies here.
 */
public class AllCrashBudgetView extends BaseMVPCompatFragment<IntegralConsumptionContract.AbstractIntegralConsumptionPresenter, IntegralConsumptionContract.IIntegralConsumptionModel>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        IntegralConsumptionContract.IIntegralConsumptionView, OnRefreshLoadMoreListener {


    /**
     * Both view fields are set by the view injector and are null before inject and after reset.
     */
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @InjectView(R.id.crash_recycler)
    RecyclerView mCrashRecycler;
    /**
     * Created once in initData and passed to every later load. It is null until initData runs.
     */
    private InviteRequestBean inviteRequest;


    /**
     * Sets no arguments bundle, unlike CrashExpenseView.newInstance.
     */
    public static AllCrashBudgetView newInstance() {
        return new AllCrashBudgetView();
    }

    @Override
    @NonNull
    public BasePresenter getPresenter() {
        // The returned presenter must also satisfy the AbstractIntegralConsumptionPresenter type
        // parameter, because initData and the refresh callbacks call loadCashRecords on it.
        return new IntegralRecordPresenter();
    }

    @Override
    public void initListener() {

    }


    @Override
    public int getLayoutId() {
        // This layout must contain both refresh_layout and crash_recycler, since the injector
        // requires both ids.
        return R.layout.activity_test;
    }

    @Override
    public void initView(final View view, @Nullable final Bundle savedInstanceState) {
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        mCrashRecycler.setLayoutManager(manager);
        // Registering here sends pull and swipe-up gestures to onRefresh and onLoadMore.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    @Override
    public void onClick(final View v) {

    }

    /**
     * The request is built here, so onLoadMore and onRefresh must not run before initData. The
     * access token is set before the first load, which passes true.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        inviteRequest = new InviteRequestBean();
        inviteRequest.setAccess_token(CommonUtil.getAccessToken(context));
        presenter.loadCashRecords(inviteRequest,true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent=new Intent();
        // The position indexes the adapter's data list. The record is cast to ExpenseBean because
        // the callback receives an untyped adapter.
        intent.putExtra("cashConsumptionRecordId",((ExpenseBean) adapter.getData().get(position)).getCashConsumptionRecordId());
        // The value 1 is also what CrashExpenseView passes for its rows.
        intent.putExtra("detailType",1);
        intent.setClass(activity, MyIntegralExpenseCalendarDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setIntegralHeadersAdapter(IntegralHeadersAdapter IntegralHeadersAdapter) {

    }

    @Override
    public void showIntegralCount(int status) {
        // Status codes are: 1, refresh succeeded; 2, load-more succeeded; 3, load-more ended with
        // no more data; 4, both failed; 5, both gestures disabled. Any other value changes
        // nothing.
        switch (status) {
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
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setCrashHeadersAdapter(CrashHeadersAdapter adapter) {
        // The adapter is attached before the decoration is built, and the decoration reads its
        // headers from that same adapter.
        mCrashRecycler.setAdapter(adapter);
        final StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter, false);
        mCrashRecycler.addItemDecoration(decoration);
        // 绑定点击事件
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void setMonthIncomeAdapter(MonthIncomeAdapter monthIncomeAdapter) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Passing false separates a follow-up page from the first page. initData and onRefresh
        // pass true.
        presenter.loadCashRecords(inviteRequest,false);

    }

    /**
     * Calls setNoMoreData(false) on the layout first, then repeats the initial load with true.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This clears the no-more-data state left by status 3, so load-more works again after a
        // refresh.
        mRefreshLayout.setNoMoreData(false);
        presenter.loadCashRecords(inviteRequest,true);
    }
}
