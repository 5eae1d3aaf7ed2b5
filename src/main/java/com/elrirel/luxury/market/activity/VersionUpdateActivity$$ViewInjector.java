/*
 * Connects the version-update screen's nine widgets, among them the WebView and the error text, to
 * the activity's fields, and releases them again. inject finds each view by resource id in source
 * through the finder and casts it to the field's type. reset sets the same nine fields to null.
 */
package com.elrirel.luxury.market.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class VersionUpdateActivity$$ViewInjector
{
    /**
     * source is the object the finder searches for views. Every id must be present in it, and the
     * quoted field name goes to the finder for its missing-view report.
     */
    public static void inject(ButterKnife.Finder finder, VersionUpdateActivity activity, Object source)
    {
        activity.mLlTopTitle = ((LinearLayout)finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'"));
        activity.mLlBack = ((LinearLayout)finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'"));
        activity.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
        activity.tvVersionName = ((TextView)finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'"));
        activity.tvVersionSize = ((TextView)finder.findRequiredView(source, R.id.tv_version_size, "field 'tvVersionSize'"));
        activity.tvUpdateCheck = ((TextView)finder.findRequiredView(source, R.id.tv_update_check, "field 'tvUpdateCheck'"));
        activity.mWebView = ((WebView)finder.findRequiredView(source, R.id.webView, "field 'mWebView'"));
        activity.mTvError = ((TextView)finder.findRequiredView(source, R.id.tv_error, "field 'mTvError'"));
        activity.tvUpdateDate = ((TextView)finder.findRequiredView(source, R.id.tv_update_date, "field 'tvUpdateDate'"));
    }

    /**
     * After this call the activity holds none of these views, and any later use of them in the
     * activity meets null.
     */
    public static void reset(VersionUpdateActivity activity)
    {
        activity.mLlTopTitle = null;
        activity.mLlBack = null;
        activity.mTvTitle = null;
        activity.tvVersionName = null;
        activity.tvVersionSize = null;
        activity.tvUpdateCheck = null;
        activity.mWebView = null;
        activity.mTvError = null;
        activity.tvUpdateDate = null;
    }
}
