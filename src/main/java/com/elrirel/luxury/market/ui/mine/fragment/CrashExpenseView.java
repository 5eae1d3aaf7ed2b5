/*
 * Fragment that lists cash records filtered to status "1" and statusTwo "3", with pull-to-refresh
 * and load-more. In CrashHeadersAdapter, those two statuses are the rows shown with a minus sign.
 * The setup, the presenter exchange, the status-code handling and the row tap match
 * AllCrashBudgetView. The differences are the filter set in setStatus before the first load, and
 * the call that clears the no-more-data state on refresh. setStatus is protected, so a subclass
 * can override it to request other statuses.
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
 * @描述   账单支出页面
 */
public class CrashExpenseView extends BaseMVPCompatFragment<IntegralConsumptionContract.AbstractIntegralConsumptionPresenter,IntegralConsumptionContract.IIntegralConsumptionModel>
        implements  View.OnClickListener,BaseQuickAdapter.OnItemClickListener,
        IntegralConsumptionContract.IIntegralConsumptionView, OnRefreshLoadMoreListener {


    /**
     * Both view fields are set by the view injector and are null before inject and after reset.
     */
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @InjectView(R.id.crash_recycler)
    RecyclerView mCrashRecycler;
    /**
     * Null until initData runs. After that, setStatus has given it the filter, so every later load
     * requests the same statuses.
     */
    private InviteRequestBean inviteRequest;


    public static CrashExpenseView newInstance() {
        // Attaches an empty arguments bundle, so getArguments() returns a non-null bundle for this
        // fragment.
        Bundle args = new Bundle();
        CrashExpenseView fragment = new CrashExpenseView();
        fragment.setArguments(args);
        return fragment;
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
        // This layout must contain both refresh_layout and crash_recycler, because the injector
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

    /**
     * Builds the only request object this fragment uses. onLoadMore and onRefresh reuse it, so
     * neither may run before this method.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        inviteRequest = new InviteRequestBean();
        inviteRequest.setAccess_token(CommonUtil.getAccessToken(context));
        // The filter must be set before the first load. Otherwise that page would be requested
        // without status values.
        setStatus(inviteRequest);
        presenter.loadCashRecords(inviteRequest,true);
    }

    /**
     * Sets status to "1" and statusTwo to "3" on the request passed in. It is called once, from
     * initData, before the first load.
     */
    protected void setStatus(InviteRequestBean inviteRequest) {
        inviteRequest.setStatus("1");
        inviteRequest.setStatusTwo("3");
    }


    @Override
    public void onClick(final View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent=new Intent();
        // The position indexes the adapter's data list, and the record is cast because the
        // callback receives an untyped adapter.
        intent.putExtra("cashConsumptionRecordId",((ExpenseBean) adapter.getData().get(position)).getCashConsumptionRecordId());
        intent.putExtra("detailType",1);
        intent.setClass(activity, MyIntegralExpenseCalendarDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setIntegralHeadersAdapter(IntegralHeadersAdapter IntegralHeadersAdapter) {

    }

    @Override
    public void showIntegralCount(int status) {
        // Codes: 1 ends the refresh as success, 2 ends a load-more as success, 3 ends a load-more
        // with no more data, 4 ends both as failed, 5 disables both gestures. Other values are
        // ignored.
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
        // The adapter is attached before the decoration is built, and the decoration draws headers
        // from the same adapter.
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
        // false marks a follow-up page, while initData and onRefresh pass true. The request still
        // carries the filter set in initData.
        presenter.loadCashRecords(inviteRequest,false);
    }

    /**
     * Calls resetNoMoreData() on the layout first, then repeats the initial load with true. This
     * differs from AllCrashBudgetView, which calls setNoMoreData(false) here.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mRefreshLayout.resetNoMoreData();
        presenter.loadCashRecords(inviteRequest,true);
    }
}
