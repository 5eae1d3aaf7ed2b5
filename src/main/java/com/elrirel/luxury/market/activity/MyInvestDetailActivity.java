/*
 * Shows one investment as two swipeable pages, project detail and repayment detail, both built
 * from a FinanceInvestBean read from the launching intent under the key "detail". initView fills
 * the header, reads the bean, puts both pages into a CommonPagerAdapter and wires the click
 * handlers. The two header tabs and the ViewPager stay in step: a tab click moves the pager, and
 * each selected page goes back through updateTabSelection to mark the matching tab.
 */
package com.elrirel.luxury.market.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.CommonPagerAdapter;
import com.elrirel.luxury.market.bean.FinanceInvestBean;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.InvestProjectDetailView;
import com.elrirel.luxury.market.view.InvestReturnedDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资详情
 */

public class MyInvestDetailActivity extends BaseCompatActivity implements View.OnClickListener {


    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_repaymenting)
    TextView mTvProjectDetail;
    @InjectView(R.id.tv_repaymented)
    TextView mTvObtainInterest;
    @InjectView(R.id.vp_invest)
    ViewPager mVpInvest;

    private Context context;
    private List<View> pageViews;     //ViewPager页面集合


    /**
     * Shared by both page views; it is set only in initView from the intent extra.
     */
    private FinanceInvestBean investDetail;
    @Override
    protected int getLayoutId() {
        return R.layout.view_invest_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        // Uses the activity's own title as the header text.
        mTvTitle.setText(getTitle());

        mLlBack.setOnClickListener(this);

        mTvProjectDetail.setText("项目详情");
        mTvObtainInterest.setText("回款详情");

        mTvProjectDetail.setOnClickListener(this);
        mTvObtainInterest.setOnClickListener(this);

        // The extra is cast straight to FinanceInvestBean, so the caller must put that type under
        // "detail".
        investDetail = (FinanceInvestBean) getIntent().getSerializableExtra("detail");


        //viewpager展示内容
        pageViews = new ArrayList<>();
        InvestProjectDetailView projectDetailView = new InvestProjectDetailView(this,investDetail);
        InvestReturnedDetailView returnedDetailView = new InvestReturnedDetailView(this,investDetail);
        // Page order fixes the indices used elsewhere: 0 is the project detail page and 1 is the
        // repayment page, matching the cases in onClick and updateTabSelection.
        pageViews.add(projectDetailView.getRootView());
        pageViews.add(returnedDetailView.getView());

        mVpInvest.setAdapter(new CommonPagerAdapter(pageViews));
        mVpInvest.setCurrentItem(0, true);
        // The tab is marked here because the listener is attached only on the next line, so no
        // page-change callback exists yet for page 0.
        updateTabSelection(0);
        mVpInvest.setOnPageChangeListener(new NewsOnPageChangeListener());
    }


    @Override
    public void onClick(View v) {
        // Tab clicks only move the pager; the tab highlight follows from onPageSelected.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_repaymenting:
                mVpInvest.setCurrentItem(0, true);
                break;
            case R.id.tv_repaymented:
                mVpInvest.setCurrentItem(1, true);
                break;
            case R.id.tv_search:
                Toast.makeText(context, "search", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * 设置选中的tab
     *
     * @param tabIndex 0:项目详情 1：回款详情
     */
    private void updateTabSelection(int tabIndex) {
        // Any index other than 0 or 1 leaves both tabs' selected state unchanged.
        switch (tabIndex) {
            case 0:
                mTvProjectDetail.setSelected(true);
                mTvObtainInterest.setSelected(false);
                break;
            case 1:
                mTvProjectDetail.setSelected(false);
                mTvObtainInterest.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * An inner, non-static class, so it can call the activity's private updateTabSelection.
     */
    class NewsOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // For example, swiping to the second page passes 1, which selects mTvObtainInterest
            // and deselects mTvProjectDetail.
            updateTabSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
