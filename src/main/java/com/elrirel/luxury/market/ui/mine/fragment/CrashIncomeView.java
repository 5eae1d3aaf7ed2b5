package com.elrirel.luxury.market.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
 * @描述   账单收入页面：只列出收入类的现金记录（充值 2、活动奖励 4、红包 51、资讯分享奖励 52），
 * 按日期分组，可下拉刷新和上拉加载。
 */
public class CrashIncomeView extends BaseMVPCompatFragment<IntegralConsumptionContract.AbstractIntegralConsumptionPresenter, IntegralConsumptionContract.IIntegralConsumptionModel>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        IntegralConsumptionContract.IIntegralConsumptionView, OnRefreshLoadMoreListener {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mCrashRecycler;
    private InviteRequestBean inviteRequest;

    public static CrashIncomeView newInstance() {
        return new CrashIncomeView();
    }

    @Override
    @NonNull
    public BasePresenter getPresenter() {
        return new IntegralRecordPresenter();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        // Same layout as AllCrashBudgetView and CrashExpenseView.
        return R.layout.activity_test;
    }

    @Override
    public void initView(final View view, @Nullable final Bundle savedInstanceState) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        mCrashRecycler = (RecyclerView) view.findViewById(R.id.crash_recycler);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mCrashRecycler.setLayoutManager(manager);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Builds the only request object this fragment uses; a and b reuse it, so neither may run
     * before this method. The four status codes are the income codes MonthIncomeActivity asks for.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        inviteRequest = new InviteRequestBean();
        inviteRequest.setAccess_token(CommonUtil.getAccessToken(getContext()));
        inviteRequest.setStatus("2");
        inviteRequest.setStatusTwo("51");
        inviteRequest.setStatusThree("52");
        inviteRequest.setStatusFour("4");
        presenter.loadIntegralConsumption(inviteRequest, true);
    }

    @Override
    public void onClick(final View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the tapped row's record id and detailType 1.
        Intent intent = new Intent();
        intent.putExtra("cashConsumptionRecordId", ((ExpenseBean) adapter.getData().get(position)).getCashConsumptionRecordId());
        intent.putExtra("detailType", 1);
        intent.setClass(getActivity(), MyIntegralExpenseCalendarDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void setIntegralHeadersAdapter(IntegralHeadersAdapter IntegralHeadersAdapter) {

    }

    /**
     * Status codes come from the presenter. Values outside 1 to 5 change nothing.
     */
    @Override
    public void showIntegralCount(int status) {
        switch (status) {
            case 1:
                mRefreshLayout.g(true);
                break;
            case 2:
                mRefreshLayout.h(true);
                break;
            case 3:
                mRefreshLayout.g();
                break;
            case 4:
                mRefreshLayout.h(false);
                mRefreshLayout.g(false);
                break;
            case 5:
                mRefreshLayout.b(false);
                mRefreshLayout.a(false);
                break;
        }
    }

    public void showLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Each call adds another sticky-header decoration, so it should run once per adapter. Clicks
     * are bound only after the adapter is set.
     */
    @Override
    public void setCrashHeadersAdapter(CrashHeadersAdapter adapter) {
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

    /**
     * Loads the next page with the same income filter.
     */
    @Override
    public void a(@NonNull RefreshLayout refreshLayout) {
        presenter.loadIntegralConsumption(inviteRequest, false);
    }

    /**
     * Pull to refresh: reloads from the first page.
     */
    @Override
    public void b(@NonNull RefreshLayout refreshLayout) {
        mRefreshLayout.f(false);
        presenter.loadIntegralConsumption(inviteRequest, true);
    }
}
