/*
 * Full-screen onboarding pager of three guide pages with a row of dot indicators below it.
 * onCreate hides the title and status bar, then builds the pages and adapter before the
 * indicators, because initIndicators sizes its array from pages. Each page change moves the single
 * disabled dot, which marks the current page, to the new position.
 */
package com.elrirel.luxury.market.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.GuideViewPagerAdapter;
import com.elrirel.luxury.market.view.GuideFourView;
import com.elrirel.luxury.market.view.GuideOneView;
import com.elrirel.luxury.market.view.GuideTwoView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

    //定义ViewPager对象  
    private ViewPager viewPager;
    //定义ViewPager适配器  
    private GuideViewPagerAdapter pagerAdapter;
    //定义一个ArrayList来存放View  
    private List<View> pages;
    //底部小点的图片
    private ImageView[] indicators;
    //记录当前选中位置  
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//隐藏标题  
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
//隐藏状态栏  
//定义全屏参数  
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
//设置当前窗体为全屏显示  
        getWindow().setFlags(flag, flag);
        //加载ViewPager布局
        setContentView(R.layout.guide);
        //初始化引导图片列表  
        initPages();
        //初始化底部小点  
        initIndicators();
    }

    private void initPages() {
        pages = new ArrayList<View>();
        pages.add(new GuideOneView(this).getView());

        pages.add(new GuideTwoView(this).getView());

        pages.add(new GuideFourView(this).getView());

        //实例化ViewPager适配器
        pagerAdapter = new GuideViewPagerAdapter(pages, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        //设置ViewPager的适配器
        viewPager.setAdapter(pagerAdapter);
        //设置ViewPager当前页改变的监听器
        viewPager.setOnPageChangeListener(this);
    }

    private void initIndicators() {
        //加载ViewPager底部指示器的布局
        LinearLayout parent = (LinearLayout) findViewById(R.id.ll);
        // Reads the first pages.size() children of the layout's ll row, so that row needs at least
        // three ImageView children, in page order.
        indicators = new ImageView[pages.size()];

        for (int i = 0; i < pages.size(); i++) {
            //获取每一个ImageView
            indicators[i] = (ImageView) parent.getChildAt(i);
            //设置ImageView的状态，即选中或未选中  
            indicators[i].setEnabled(true);
        }
        //设置进入该功能的时候第一页被选中
        currentPage = 0;
        // Enabled means not current; the first dot starts disabled to mark page 0.
        indicators[currentPage].setEnabled(false);
    }

    /**
     * 设置指示器的状态，即选中或未选中
     */

    private void setCurrentIndicator(int currentIndex) {
        //索引越界时直接返回，不设置指示器  
        if (currentIndex < 0 || currentIndex > pages.size() - 1) {
            // Out-of-range positions leave the indicators as they are.
            return;
        }
        //如果选中的正是当前页则直接返回  
        if (currentPage == currentIndex) {
            return;
        }
        // The new dot is disabled and the old one re-enabled before currentPage is updated, so
        // exactly one dot stays disabled. Example: moving from 0 to 2 disables dot 2, enables dot
        // 0 and sets currentPage to 2.
        indicators[currentIndex].setEnabled(false);
        indicators[currentPage].setEnabled(true);
        currentPage = currentIndex;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        //设置底部小点的图片资源,可以通过改变小点的图片来实现指示效果。
        setCurrentIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
