/*
 * Shows a screen with three tabbed pages over one ViewPager: all entries, income and expense.
 * initView sets up the window and top title, puts the activity label in the title view and makes
 * the back row close the screen. It then builds three fragments and three matching tab titles and
 * hands both lists to a state adapter. The tab bar is bound to the pager so that each tab follows
 * a page.
 */
package com.elrirel.luxury.market.ui.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.ui.mine.fragment.AllCrashBudgetView;
import com.elrirel.luxury.market.ui.mine.fragment.CrashExpenseView;
import com.elrirel.luxury.market.ui.mine.fragment.CrashIncomeView;
import com.elrirel.luxury.market.util.BaseFragmentStateAdapter;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

//现金预算详情界面
public class MeCrashBudgetDetailActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tb_crash_detail)
    TabLayout mTabLayout;
    @InjectView(R.id.vp_crash_budget)
    ViewPager mVpCrashBudget;

    private AllCrashBudgetView allView;
    private CrashIncomeView incomeView;
    private CrashExpenseView expenseView;

    /**
     * Titles are matched to fragments by position, so index 0 is the all tab, 1 is income and 2 is
     * expense; both lists must keep the same order and length.
     */
    List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.view_crash_budget_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        allView = AllCrashBudgetView.newInstance();
        incomeView = CrashIncomeView.newInstance();
        expenseView = CrashExpenseView.newInstance();
        fragments.add(allView);
        fragments.add(incomeView);
        fragments.add(expenseView);

        tabTitles.add("全部");
        tabTitles.add("收入");
        tabTitles.add("支出");

        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mVpCrashBudget.setAdapter(adapter);
        // Runs after setAdapter, since the tab bar builds its tabs from the pager's adapter when
        // it is bound.
        mTabLayout.setupWithViewPager(mVpCrashBudget);

    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener, so any other id is ignored.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }


}
