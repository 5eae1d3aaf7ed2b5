/*
 * Lists either system notices or clause entries in one RecyclerView, choosing between them by the
 * type extra. initView uses that extra to pick the title and the presenter call, then builds the
 * adapter. The presenter answers through showNotificationList or showSystemNotices, and both
 * replace the adapter's data. Tapping a row opens GuideDetailsActivity with that entry's title and
 * html path.
 */
package com.elrirel.luxury.market.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.NotificationAdapter;
import com.elrirel.luxury.market.bean.AboutBean;
import com.elrirel.luxury.market.contract.setting.AboutLuxuryNotificationContract;
import com.elrirel.luxury.market.presenter.setting.AboutLuxuryNotificationPresenter;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.List;

public class AboutLuxuryNotificationActivity extends BaseMVPCompatActivity<AboutLuxuryNotificationContract.AboutLuxuryNotificationPresenter, AboutLuxuryNotificationContract.IAboutLuxuryNotificationModel> implements View.OnClickListener, AboutLuxuryNotificationContract.IAboutLuxuryNotificationView {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.lv_notification)
    RecyclerView lvNotification;

    /**
     * Type value that selects the clause list; AboutLuxuryMarketActivity passes the same literal
     * to launch.
     */
    private String clauseType = "1";
    private NotificationAdapter adapter;

    public static void launch(Activity activity, String type) {
        Intent intent = new Intent(activity, AboutLuxuryNotificationActivity.class);
        // A null or empty type adds no extra, so the screen falls back to the notice list.
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("type", type);
        }
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notification_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mLlBack.setOnClickListener(this);
        String type = getIntent().getStringExtra("type");
        // Calling equals on the constant means a missing extra (null) cannot throw here; it goes
        // to the notice branch.
        if (clauseType.equals(type)) {
            mTvTitle.setText(getResources().getString(R.string.about_luxury_clause));
            presenter.loadProvisions();
        } else {
            mTvTitle.setText(getTitle());
            presenter.loadNotificationList();
        }
        lvNotification.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter();
        lvNotification.setAdapter(adapter);
        // The listener reads from the adapter passed in at click time, so it always sees the data
        // most recently set.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data. The cast assumes every item is an
                // AboutBean, which holds because both setters supply List<AboutBean>.
                AboutBean aboutBean = (AboutBean) adapter.getData().get(position);
                GuideDetailsActivity.launch(AboutLuxuryNotificationActivity.this, aboutBean.getTitle(), aboutBean.getHtml());
            }
        });
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        return AboutLuxuryNotificationPresenter.newInstance();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back: //返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showNotificationList(List<AboutBean> data) {
        // setNewData replaces the whole list rather than appending to it.
        adapter.setNewData(data);
    }

    @Override
    public void showSystemNotices(List<AboutBean> data) {
        adapter.setNewData(data);
    }
}
