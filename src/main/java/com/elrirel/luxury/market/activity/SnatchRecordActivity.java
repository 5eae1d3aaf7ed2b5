/*
 * Record screen with two pages in a ViewPager, fed by a FragmentAdapter: SnatchRecordView at index
 * 0 and SharedRecordView at index 1. The two text labels above the pager jump to page 0 or 1, and
 * the back bar finishes the activity. The view fields are filled by the generated ViewInjector,
 * which is why they are package-visible. initView relies on them already being injected.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.adapter.FragmentAdapter;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.SharedRecordView;
import com.elrirel.luxury.market.view.SnatchRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * 夺宝记录：夺宝记录和晒单记录两个分页。
 */
public class SnatchRecordActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.vp_record)
    ViewPager mVpRecord;
    @InjectView(R.id.tv_snatch_record)
    TextView mTvSnatchRecord;
    @InjectView(R.id.tv_shared_record)
    TextView mTvSharedRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snatch_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        // The title comes from getTitle(), the activity's own title, rather than from a fixed
        // string.
        mTvTitle.setText(getTitle());
        List<Fragment> fragments = new ArrayList<>();
        // The order of this list fixes the page indices that onClick uses: 0 for snatch records
        // and 1 for shared records.
        fragments.add(new SnatchRecordView());
        fragments.add(new SharedRecordView());
        mVpRecord.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        mLlBack.setOnClickListener(this);
        mTvSnatchRecord.setOnClickListener(this);
        mTvSharedRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_snatch_record:
                mVpRecord.setCurrentItem(0);
                break;
            case R.id.tv_shared_record:
                mVpRecord.setCurrentItem(1);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
