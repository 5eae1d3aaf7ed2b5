/*
 * Shows orders as three tabbed pages of MediumCarFragment, each created with its own integer,
 * under a title bar with a back button. initView builds matching fragment and title lists for a
 * state adapter, links the tab strip to the pager, and prepares an empty-state view with its own
 * text. The back button closes the screen.
 */
package com.elrirel.luxury.market.ui.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.ui.order.fragment.MediumCarFragment;
import com.elrirel.luxury.market.util.BaseFragmentStateAdapter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * 定单列表
 */
public class NewOrderActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.order_recycler)
    RecyclerView mOrderRecycler;
    @InjectView(R.id.tb_order)
    TabLayout mTabOrder;
    @InjectView(R.id.vp_order)
    ViewPagerFixed mVpOrder;
    private List<String> titles;
    private List<Fragment> fragments;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        mTvTitle.setText(getTitle());
        // Fragment arguments and titles pair by index: 1 goes with the first title, 2 with the
        // second, and 5 with the third.
        fragments.add(MediumCarFragment.newInstance(1));
        fragments.add(MediumCarFragment.newInstance(2));
        fragments.add(MediumCarFragment.newInstance(5));
        titles.add("中规豪车");
        titles.add("平行进口");
        titles.add("积分商城");
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments, titles);
        mVpOrder.setAdapter(adapter);
        mTabOrder.setupWithViewPager(mVpOrder);
        // A limit of 3 is more than the two neighbours any page can have among three pages, so all
        // three fragments stay loaded.
        mVpOrder.setOffscreenPageLimit(3);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        // Inflated against the recycler's parent only to get layout parameters. Passing false
        // keeps the view detached from that parent.
        emptyView = getLayoutInflater().inflate(R.layout.view_enpty_none,
                (ViewGroup) mOrderRecycler.getParent(), false);
        TextView tvErrorView = (TextView) emptyView.findViewById(R.id.tv_error_view);
        tvErrorView.setText(R.string.string_bought_goods);
    }

    @Override
    public void onClick(View v) {
        // Only the back row registers this listener, and tapping it finishes the activity.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

}
