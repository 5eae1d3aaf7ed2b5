/*
 * Connects the version-introduction screen's five widgets, including the WebView, to the
 * activity's fields. It looks each one up by resource id through the finder and casts it to its
 * field type. reset puts the same five fields back to null, so the activity no longer holds them.
 */
package com.elrirel.luxury.market.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class VersionFunctionIntroductionActivity$$ViewInjector
{
    /**
     * Each lookup passes the field name for the finder's message when the layout lacks that id.
     */
    public static void inject(ButterKnife.Finder finder, VersionFunctionIntroductionActivity activity, Object source)
    {
        activity.mLlTopTitle = ((LinearLayout)finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'"));
        activity.mLlBack = ((LinearLayout)finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'"));
        activity.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
        activity.tvVersionTitle = ((TextView)finder.findRequiredView(source, R.id.tv_version_title, "field 'tvVersionTitle'"));
        activity.wvFunction = ((WebView)finder.findRequiredView(source, R.id.wv_function, "field 'wvFunction'"));
    }

    public static void reset(VersionFunctionIntroductionActivity activity)
    {
        activity.mLlTopTitle = null;
        activity.mLlBack = null;
        activity.mTvTitle = null;
        activity.tvVersionTitle = null;
        activity.wvFunction = null;
    }
}
