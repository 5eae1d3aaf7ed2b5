/*
 * Main screen with six bottom tabs in a RadioGroup. Each checked tab id is mapped through TAB_IDS
 * to an index, and showPage turns that index into one fragment transaction. Five tabs are
 * fragments, created lazily, stacked in fl_main_content and toggled with hide and show. The
 * finance tab instead swaps that container for a separate layout whose ViewPager showFinance
 * builds once. On a first launch, onCreate hands off to GuideActivity and finishes instead of
 * staying.
 */
package com.elrirel.luxury.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.activity.GuideActivity;
import com.elrirel.luxury.market.fragment.FinanceBankLoansFragment;
import com.elrirel.luxury.market.fragment.FinanceCarInsuranceFragment;
import com.elrirel.luxury.market.fragment.FinanceInvestFragment;
import com.elrirel.luxury.market.fragment.SelectCarFragment;
import com.elrirel.luxury.market.fragment.ToolsFragment;
import com.elrirel.luxury.market.ui.home.HomeFragment;
import com.elrirel.luxury.market.ui.mine.MeFragment;
import com.elrirel.luxury.market.ui.news.fragment.NewsFragment;
import com.elrirel.luxury.market.util.BaseFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：底部标签切换首页、资讯、选车、工具、金融和我的页面；首次启动先进入引导页。
 * 金融页（金融纵横）是最新项目、银行贷款和车险三个分页。
 */
public class MainActivity extends BaseCompatActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Order matters: an id's position here is the page index used for pages[], for the fragment
     * tag suffix and for newPage's switch.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_home, R.id.rb_main_news, R.id.rb_main_select_car,
            R.id.rb_main_tools, R.id.rb_main_finance, R.id.rb_main_me};
    /**
     * Index of rb_main_finance in TAB_IDS. showPage never adds a fragment for it, so that slot in
     * pages stays null and newPage is never called with it.
     */
    private static final int FINANCE = 4;
    private final Fragment[] pages = new Fragment[TAB_IDS.length];
    /**
     * The fragment now shown in fl_main_content, or null while the finance layout is visible.
     */
    private Fragment current;
    private View financePage;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task, so returning
        // here does not stack a second copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 首次启动：GuideViewPagerAdapter 在引导结束时写入 isFirstIn=false
        if (SpUtils.getBooleanInFile("app_configuration", "isFirstIn", true)) {
            // super.onCreate is still called before finish because an Activity must call through
            // to it in onCreate.
            super.onCreate(savedInstanceState);
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_main_tab);
        tabs.setOnCheckedChangeListener(this);
        // The listener is set first, so this check fires onCheckedChanged and shows page 0.
        tabs.check(R.id.rb_main_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id that is not in TAB_IDS matches nothing and changes no page.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showPage(i);
            }
        }
    }

    private void showPage(int index) {
        // The finance layout is looked up on the first switch and cached.
        if (financePage == null) {
            financePage = findViewById(R.id.ll_main_finance);
        }
        financePage.setVisibility(index == FINANCE ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_main_content).setVisibility(index == FINANCE ? View.GONE : View.VISIBLE);
        if (index == FINANCE) {
            showFinance();
            // From here on, -1 means "no fragment page": every fragment is hidden and current is
            // cleared.
            index = -1;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only empty slots are looked up by tag. After a recreate this re-links the fragments the
        // FragmentManager restored. Each one is hidden unless it is the target, so restored pages
        // do not show on top of each other.
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] == null) {
                pages[i] = getSupportFragmentManager().findFragmentByTag("main_page_" + i);
                if (pages[i] != null && i != index) {
                    transaction.hide(pages[i]);
                }
            }
        }
        // The previous page is hidden unless it is the one being shown. With index -1 it is always
        // hidden.
        if (current != null && (index < 0 || current != pages[index])) {
            transaction.hide(current);
        }
        if (index < 0) {
            // commitAllowingStateLoss lets the switch go through even after the state is saved; if
            // the activity is then restored, this change can be lost.
            transaction.commitAllowingStateLoss();
            current = null;
            return;
        }
        // A first visit creates the page and adds it under the tag main_page_<index>, for example
        // main_page_2 for the third tab, so the lookup above finds it later.
        if (pages[index] == null) {
            pages[index] = newPage(index);
            transaction.add(R.id.fl_main_content, pages[index], "main_page_" + index);
        } else {
            transaction.show(pages[index]);
        }
        transaction.commitAllowingStateLoss();
        current = pages[index];
    }

    /** 金融纵横：三个分页，第一次切到金融标签时建立 */
    private void showFinance() {
        ViewPager pager = (ViewPager) findViewById(R.id.vp_main_finance);
        // An adapter already set means the three pages were built, so a later visit keeps the same
        // fragments and the pager position.
        if (pager.getAdapter() != null) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FinanceInvestFragment());
        fragments.add(new FinanceBankLoansFragment());
        fragments.add(new FinanceCarInsuranceFragment());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.tab_finance_invest));
        titles.add(getString(R.string.tab_finance_bank_loans));
        titles.add(getString(R.string.tab_finance_car_insurance));
        // Fragments and titles are matched by list index, and the TabLayout is then bound to the
        // pager so tabs and pages move together.
        pager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tl_main_finance)).setupWithViewPager(pager);
    }

    private Fragment newPage(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return NewsFragment.newInstance();
            case 2:
                return SelectCarFragment.newInstance();
            case 3:
                return new ToolsFragment();
            default:
                // Index 5 falls into the default case. FINANCE never reaches here because showPage
                // changes its index to -1 first.
                return MeFragment.newInstance();
        }
    }
}
