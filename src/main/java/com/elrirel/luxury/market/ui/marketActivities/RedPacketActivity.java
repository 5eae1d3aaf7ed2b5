/*
 * Hosts two red-packet tabs in a ViewPager, with the daily fragment at page 0 and the share
 * fragment at page 1. Two tab labels sit above the pager, with an indicator line half the screen
 * wide under them. start passes an rpType extra that initView reads to choose the first page.
 * Clicking a tab label moves the pager. Page changes mark the matching label as selected and store
 * currentPage, which onPageScrolled reads to slide the indicator by changing its left margin.
 */
package com.elrirel.luxury.market.ui.marketActivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.adapter.FragmentAdapter;
import com.common.sdk.utils.ScreenUtils;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class RedPacketActivity extends BaseCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.vp_redpacket)
    ViewPager vpRedpacket;
    @InjectView(R.id.tv_daily_redpacket)
    TextView mDailyRedPacket;
    @InjectView(R.id.tv_share_redpacket)
    TextView mShareRedpacket;
    @InjectView(R.id.tv_current_line)
    ImageView currentline;

    private int screenWidth;
    private int currentPage;
    private DailyRedpacketFragment dailyRedpacketFragment;
    private ShareRedpacketFragment shareRedpacketFragment;
    private List<Fragment> fragments;

    /**
     * rpType travels as a String extra under the key "rpType", which initView reads back.
     */
    public static void start(Activity context,String rpType) {
        Intent starter = new Intent(context, RedPacketActivity.class);
        starter.putExtra("rpType", rpType);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpacket_rule;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        fragments = new ArrayList<>();
        dailyRedpacketFragment = DailyRedpacketFragment.newInstance();
        shareRedpacketFragment = ShareRedpacketFragment.newInstance();

        fragments.add(dailyRedpacketFragment);
        fragments.add(shareRedpacketFragment);

        // The order of the list is the page order: index 0 is the daily tab and index 1 is the
        // share tab, matching the ids used in onClick and onPageSelected.
        vpRedpacket.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));

        // Listeners are bound before the first page is chosen below, so a page change made there
        // already reaches onPageSelected.
        bindListeners();

        // The width is stored in a field because onPageScrolled also uses it for every scroll
        // frame.
        screenWidth = ScreenUtils.getScreenWidth(this);

        LinearLayout.LayoutParams mcurrentParams = (LinearLayout.LayoutParams) currentline.getLayoutParams();
        // There are two tabs, so the indicator takes half the width: on a 1080-pixel screen it is
        // 540 pixels wide.
        mcurrentParams.width = screenWidth / 2;
        currentline.setLayoutParams(mcurrentParams);

        String rpType = getIntent().getStringExtra("rpType");
        // TextUtils.equals accepts null, so a missing extra falls through to the share page, as
        // does any value other than "1".
        if(TextUtils.equals(rpType,"1")){
            vpRedpacket.setCurrentItem(0, true);
            // The daily fragment has not resumed yet, so this marks the refresh, and its first
            // onResume sends the request.
            dailyRedpacketFragment.requestRefresh();
        }else {
            vpRedpacket.setCurrentItem(1, true);
        }

    }



    private void bindListeners() {
        mLlBack.setOnClickListener(this);
        mDailyRedPacket.setOnClickListener(this);
        mShareRedpacket.setOnClickListener(this);
        vpRedpacket.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_daily_redpacket:
                vpRedpacket.setCurrentItem(0);
                break;
            case R.id.tv_share_redpacket:
                vpRedpacket.setCurrentItem(1);
                break;
            case R.id.ll_back:
                // The back bar closes this screen.
                finish();
                break;

        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LinearLayout.LayoutParams mcurrentParams = (LinearLayout.LayoutParams) currentline.getLayoutParams();

        // Only scrolls with position 0 move the indicator; any other position leaves the margin as
        // it was.
        if (currentPage == 0 && position == 0) {

            // Moving from page 0 towards page 1, the margin grows with the offset. With a width of
            // 1080 and an offset of 0.5, the margin is 0.5 × 540 + 0 = 270.
            mcurrentParams.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 2) + currentPage * (screenWidth / 2));
        } else if (currentPage == 1 && position == 0) {
            // Moving back from page 1, the offset runs down from 1 to 0. With a width of 1080 and
            // an offset of 0.25, the margin is −0.75 × 540 + 540 = 135. The second term uses
            // integer division, so an odd width of 1081 gives 540 there but 540.5 in the first
            // term.
            mcurrentParams.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 2) + currentPage * (screenWidth / 2));
        }

        currentline.setLayoutParams(mcurrentParams);
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                mDailyRedPacket.setSelected(true);
                mShareRedpacket.setSelected(false);
                break;
            case 1:
                mDailyRedPacket.setSelected(false);
                mShareRedpacket.setSelected(true);
                break;
        }
        // Stored after the labels are updated, so later onPageScrolled calls measure from the
        // newly settled page.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
