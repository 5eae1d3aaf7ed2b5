/*
 * Lists a user's integral consumption records with pull-to-refresh and load-more, acting as the
 * view side of an MVP contract. initView sets up the title bar, the list and the refresh layout,
 * then asks the presenter for the first page using the stored access token. The presenter answers
 * through setIntegralHeadersAdapter, which installs the list adapter, and through
 * showIntegralCount, which ends or disables the refresh and load-more gestures by status code.
 * Tapping a record opens the calendar detail screen, and the back bar closes the activity.
 */
package com.elrirel.luxury.market.ui.mine;

import android.app.Dialog;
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
import com.elrirel.luxury.market.activity.MyIntegralExpenseCalendarDetailActivity;
import com.elrirel.luxury.market.adapter.MonthIncomeAdapter;
import com.elrirel.luxury.market.bean.ExpenseBean;
import com.elrirel.luxury.market.contract.personal.IntegralConsumptionContract;
import com.elrirel.luxury.market.presenter.personal.IntegralRecordPresenter;
import com.elrirel.luxury.market.ui.mine.adapter.CrashHeadersAdapter;
import com.elrirel.luxury.market.ui.mine.adapter.IntegralHeadersAdapter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.WeiboDialogUtils;
import com.elrirel.luxury.market.view.decoration.DividerDecoration;
import com.elrirel.luxury.market.view.decoration.StickyHeaderDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MyIntegralExpenseActivity extends BaseMVPCompatActivity<IntegralConsumptionContract.AbstractIntegralConsumptionPresenter, IntegralConsumptionContract.IIntegralConsumptionModel>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, IntegralConsumptionContract.IIntegralConsumptionView, OnRefreshLoadMoreListener {
    /**
     * These five fields are filled by MyIntegralExpenseActivity$$ViewInjector.inject from these
     * ids and set back to null by its reset.
     */
    @InjectView(R.id.integral_recycler)
    RecyclerView mIntegralRecycler;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private Dialog loadingDialog;//加载动画
    /**
     * Stays null when no access token is stored, and that null is then passed to every presenter
     * load.
     */
    String userId;
    /**
     * 初始化View的代码写在这个方法中
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mIntegralRecycler.setLayoutManager(manager);
        DividerDecoration decoration = new DividerDecoration(getResources().getColor(R.color.main_color_bg), 3);
        mIntegralRecycler.addItemDecoration(decoration);
        // Load-more starts only when the user pulls up, not automatically at the list's end. It is
        // still allowed when the list is shorter than the screen, so a short first page can ask
        // for more.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        if (CommonUtil.getAccessToken(this)!=null){
            // The access token string itself is what gets sent to the presenter as userId.
            userId = CommonUtil.getAccessToken(this);
        }
        loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loading));
        // The first load passes true, as onRefresh does and onLoadMore does not.
        presenter.loadIntegralConsumption(userId,true);
    }
    /**
     * 获取布局的地方
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral_expense;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Passes false, unlike the initial load and onRefresh.
        presenter.loadIntegralConsumption(userId,false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadIntegralConsumption(userId,true);
        // Clears the no-more-data state that status 3 in showIntegralCount sets, so after a
        // pull-to-refresh the user can load more again.
        mRefreshLayout.setNoMoreData(false);
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        // Creates a new presenter through the factory method each time this is called.
        return IntegralRecordPresenter.newInstance();
    }

    @Override
    public void setIntegralHeadersAdapter(IntegralHeadersAdapter adapter) {
        // Each call adds one more sticky header decoration, on top of the divider from initView
        // and any headers added earlier.
        mIntegralRecycler.setAdapter(adapter);
        //头部分割
        StickyHeaderDecoration decor = new StickyHeaderDecoration(adapter,false);
        mIntegralRecycler.addItemDecoration(decor);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void setCrashHeadersAdapter(CrashHeadersAdapter adapter) {

    }

    @Override
    public void setMonthIncomeAdapter(MonthIncomeAdapter adapter) {

    }

    @Override
    public void showIntegralCount(int status) {
        // The presenter's status code picks the refresh outcome. For example, 1 ends a refresh as
        // successful and 2 ends a load-more as successful. 3 ends the load-more and blocks further
        // ones until onRefresh clears the flag. 4 ends both gestures as failed, and 5 turns both
        // off. Any other value changes nothing.
        switch (status){
            case 1:
                mRefreshLayout.finishRefresh(true);
                break;
            case 2:
                mRefreshLayout.finishLoadMore( true );
                break;
            case 3:
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                break;
            case 4:
                mRefreshLayout.finishLoadMore(false);
                mRefreshLayout.finishRefresh(false);
                break;
            case 5:
                // Nothing in this class turns refresh or load-more back on, so after status 5 both
                // stay off while the activity lives.
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadMore(false);
                break;
        }
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void hideLoading() {
        CommonUtil.handleTokenExpired(this);
    }

    @Override
    public void showEmptyView() {
        // Closes the dialog built in initView.
        WeiboDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Indexes the adapter's data list directly by the tapped position and expects each item to
        // be an ExpenseBean.
        ExpenseBean bean = (ExpenseBean) adapter.getData().get(position);
        Intent intent = new Intent();
        // The detail activity has to read the same extra keys, spelled exactly as here, and it
        // receives 2 as detailType.
        intent.putExtra("integraConsumptionRecordId",bean.getIntegraConsumptionRecordId());
        intent.putExtra("detailType",2);
        intent.setClass(this,MyIntegralExpenseCalendarDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only ll_back has this activity set as its click listener in initView, so any other id
        // falls through to the empty default.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
        }
    }
}
