/*
 * Shows one borrowing record, passed as the serializable "detail" extra, on two swipeable pages:
 * project details and repayment details. The two tab labels and the ViewPager stay in step in both
 * directions. A label tap moves the pager, and each page change goes through selectTab to mark the
 * matching label as selected. The back bar finishes the screen.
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
import com.elrirel.luxury.market.bean.FinancialBorrowingBean;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.InvestApplyProDetailView;
import com.elrirel.luxury.market.view.InvestRepaymentDetailView;

import java.util.ArrayList;
import java.util.List;

public class MyApplyProjectDetailActivity extends BaseCompatActivity implements View.OnClickListener {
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
    private List<View> pages;
    private FinancialBorrowingBean borrowing;

    @Override
    protected int getLayoutId() {
        return R.layout.view_apply_project_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        // getTitle is the activity's own title, so the heading does not come from the borrowing
        // record.
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mTvProjectDetail.setOnClickListener(this);
        mTvObtainInterest.setOnClickListener(this);
        // The same bean instance is handed to both page views built below.
        borrowing = (FinancialBorrowingBean) getIntent().getSerializableExtra("detail");
        pages = new ArrayList<>();
        InvestApplyProDetailView applyProDetailView = new InvestApplyProDetailView(this, borrowing);
        InvestRepaymentDetailView repaymentDetailView = new InvestRepaymentDetailView(this,borrowing);
        // The order of adds fixes the tab mapping: index 0 is the project detail view and index 1
        // is the repayment view, as onClick and selectTab expect.
        pages.add(applyProDetailView.getRootView());
        pages.add(repaymentDetailView.getView());
        mVpInvest.setAdapter(new CommonPagerAdapter(pages));
        mVpInvest.setCurrentItem(0, true);
        // Called directly because the page listener is attached only afterwards, so the initial
        // page never reaches onPageSelected.
        selectTab(0);
        mVpInvest.setOnPageChangeListener(new NewsOnPageChangeListener());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
        }
    }

    /**
     * Only indices 0 and 1 change the labels; any other index leaves both selection states
     * unchanged.
     */
    private void selectTab(int currentItem) {
        switch (currentItem) {
            case 0:
                mTvProjectDetail.setSelected(true);
                mTvObtainInterest.setSelected(false);
                break;
            case 1:
                mTvProjectDetail.setSelected(false);
                mTvObtainInterest.setSelected(true);
                break;
        }
    }

    /**
     * Only onPageSelected acts, so a label's selected state changes once a page settles, whether
     * by swipe or by a tap in onClick.
     */
    class NewsOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            selectTab(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
