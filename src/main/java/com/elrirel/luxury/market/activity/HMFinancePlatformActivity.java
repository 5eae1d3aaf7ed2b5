/*
 * Shows three finance-plan pages in a ViewPager with a row of three tab labels, keeping the
 * highlighted label in step with the page. A tab click only moves the pager. The pager's
 * page-selected callback then calls selectTab, which marks exactly one label as selected. Page
 * indexes 0, 1 and 2 pair with the down-payment, interest and monthly labels, in that order,
 * throughout this class.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.CommonPagerAdapter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.FinancePlatformView;

import java.util.ArrayList;
import java.util.List;

/**
 * 金融购车活动
 */
public class HMFinancePlatformActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_zero_down_payment)
    TextView mTvZeroDownPayment;
    @InjectView(R.id.tv_zero_interest)
    TextView mTvZeroInterest;
    @InjectView(R.id.tv_zero_monthly)
    TextView mTvZeroMonthly;
    @InjectView(R.id.vpg_finance_platform)
    ViewPager mVpgFinancePlatform;
    /**
     * Root views of the three FinancePlatformView pages, in tab order. The pager adapter is built
     * on this list.
     */
    private List<View> pages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_platform;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this,mLlTopTitle);
        // The header text is the activity's own title, not an intent extra.
        mTvTitle.setText(getTitle());
        pages = new ArrayList<>();
        FinancePlatformView zeroDownPayment = new FinancePlatformView(this, 1);
        FinancePlatformView zeroInterestFirst = new FinancePlatformView(this, 2);
        FinancePlatformView zeroMonthly = new FinancePlatformView(this, 3);
        // The order of adds fixes the page positions: down payment at 0, interest at 1, monthly at
        // 2, which is what selectTab and onClick assume.
        pages.add(zeroDownPayment.getRootView());
        pages.add(zeroInterestFirst.getRootView());
        pages.add(zeroMonthly.getRootView());
        mVpgFinancePlatform.setAdapter(new CommonPagerAdapter(pages));
        // The page listener is attached only after this call, so this move reports nothing and
        // selectTab(0) has to set the first highlight by hand.
        mVpgFinancePlatform.setCurrentItem(0, true);
        selectTab(0);
        mVpgFinancePlatform.setOnPageChangeListener(new CarOnPageChangeListener());

        mLlBack.setOnClickListener(this);
        mTvZeroDownPayment.setOnClickListener(this);
        mTvZeroInterest.setOnClickListener(this);
        mTvZeroMonthly.setOnClickListener(this);
    }

    /**
     * Any index outside 0 to 2 falls through the switch and leaves the previous highlight in
     * place.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                mTvZeroDownPayment.setSelected(true);
                mTvZeroInterest.setSelected(false);
                mTvZeroMonthly.setSelected(false);
                break;
            case 1:
                mTvZeroDownPayment.setSelected(false);
                mTvZeroInterest.setSelected(true);
                mTvZeroMonthly.setSelected(false);
                break;
            case 2:
                mTvZeroDownPayment.setSelected(false);
                mTvZeroInterest.setSelected(false);
                mTvZeroMonthly.setSelected(true);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Tab cases only change the pager page. The highlight follows through onPageSelected.
        switch (v.getId()) {
            case R.id.tv_zero_down_payment:
                mVpgFinancePlatform.setCurrentItem(0, true);
                break;
            case R.id.tv_zero_interest:
                mVpgFinancePlatform.setCurrentItem(1, true);
                break;
            case R.id.tv_zero_monthly:
                mVpgFinancePlatform.setCurrentItem(2, true);
                break;
            case R.id.ll_back:
                finish();
                break;

        }
    }

    /**
     * Only onPageSelected does anything. Scroll offsets and scroll-state changes are ignored, so
     * the highlight switches only when the pager reports a newly selected page.
     */
    class CarOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
