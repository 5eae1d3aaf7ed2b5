package com.elrirel.luxury.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.activity.GuideActivity;
import com.elrirel.luxury.market.fragment.NewSelectCarFragment;
import com.elrirel.luxury.market.fragment.SelectCarFragment;
import com.elrirel.luxury.market.fragment.ToolsFragment;
import com.elrirel.luxury.market.ui.home.HomeFragment;
import com.elrirel.luxury.market.ui.mine.MeFragment;
import com.elrirel.luxury.market.ui.news.fragment.NewsFragment;

/**
 * 主界面：底部标签切换首页、资讯、选车、筛选、工具和我的页面；首次启动先进入引导页
 */
public class MainActivity extends BaseCompatActivity implements RadioGroup.OnCheckedChangeListener {
    private static final int[] TAB_IDS = {R.id.rb_main_home, R.id.rb_main_news, R.id.rb_main_select_car,
            R.id.rb_main_filtrate_car, R.id.rb_main_tools, R.id.rb_main_me};
    private final Fragment[] pages = new Fragment[TAB_IDS.length];
    private Fragment current;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 首次启动：GuideViewPagerAdapter 在引导结束时写入 isFirstIn=false
        if (SpUtils.getBooleanInFile("app_configuration", "isFirstIn", true)) {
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
        tabs.check(R.id.rb_main_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showPage(i);
            }
        }
    }

    private void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null && current != pages[index]) {
            transaction.hide(current);
        }
        if (pages[index] == null) {
            pages[index] = newPage(index);
            transaction.add(R.id.fl_main_content, pages[index]);
        } else {
            transaction.show(pages[index]);
        }
        transaction.commitAllowingStateLoss();
        current = pages[index];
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
                return new NewSelectCarFragment();
            case 4:
                return new ToolsFragment();
            default:
                return MeFragment.newInstance();
        }
    }
}
