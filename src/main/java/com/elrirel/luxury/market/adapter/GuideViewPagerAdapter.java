/*
 * Pages a fixed list of guide views in a ViewPager, adding and removing the stored views
 * themselves, so each page object is its own view. When the last page is created, its start button
 * is wired. A click writes isFirstIn as false to the app_configuration preferences file, then
 * opens MainActivity and finishes the host activity. saveState returns null and restoreState
 * ignores its input, so no pager state is kept.
 */
package com.elrirel.luxury.market.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter
{

    //界面列表
    private List<View> views;
    private Activity activity;

    public GuideViewPagerAdapter(List<View> views, Activity activity)
    {
        this.views = views;
        this.activity = activity;
    }

    //销毁position位置的界面
    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView(views.get(position));

    }

    @Override
    public void finishUpdate(View container)
    {

    }

    @Override
    public int getCount()
    {
        if (views != null)
        {
            return views.size();
        }

        return 0;
    }

    //初始化position位置的界面
    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager) container).addView(views.get(position), 0);
        // The last page has just been added, so iv_start can be found through the container. The
        // listener is set again each time that page is created.
        if (position == views.size() - 1)
        {
            TextView mStart = (TextView) container.findViewById(R.id.iv_start);
            mStart.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // 设置已经引导
                    saveFirstInFlag();
                    // The flag is written before the activity switch, so the guide is marked as
                    // seen even though this activity finishes right away.
                    startMainActivity();
                }
            });
        }


        return views.get(position);
    }

    private void startMainActivity() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    private void saveFirstInFlag() {
        SpUtils.putBooleanInFile("app_configuration", "isFirstIn", false);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Each page object is its view, so an identity check pairs them.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {

    }

    @Override
    public Parcelable saveState()
    {
        return null;
    }

    @Override
    public void startUpdate(View container)
    {

    }

}
