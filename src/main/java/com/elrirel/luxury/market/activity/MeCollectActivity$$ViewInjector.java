/*
 * Binds the collection screen's widgets into MeCollectActivity's package-private fields, and later
 * clears them. inject looks up each view by resource id inside source through the ButterKnife
 * Finder and casts it to the field's widget type. reset sets the same seventeen fields back to
 * null, so the activity no longer holds those views.
 */
package com.elrirel.luxury.market.activity;

import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MeCollectActivity$$ViewInjector
{
    /**
     * findRequiredView throws an exception naming the field when an id is missing from source, so
     * every id below must exist in the layout being bound. A view of the wrong widget type fails
     * at its cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final MeCollectActivity target, Object source)
    {
        // The quoted text is used only to name the field in the error raised when the view is
        // absent.
        target.mLlBack = (LinearLayout)finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvMenuName = (TextView)finder.findRequiredView(source, R.id.tv_menu_name, "field 'mTvMenuName'");
        target.mLlTopTitle = (LinearLayout)finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        target.mLvMyCollect = (ListView)finder.findRequiredView(source, R.id.lv_my_collect, "field 'mLvMyCollect'");
        target.mIvCompileSelectAll = (ImageView)finder.findRequiredView(source, R.id.iv_compile_select_all, "field 'mIvCompileSelectAll'");
        target.mLlCompileSelectAll = (LinearLayout)finder.findRequiredView(source, R.id.ll_compile_select_all, "field 'mLlCompileSelectAll'");
        target.mTvDelete = (TextView)finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'");
        target.mLlCompile = (LinearLayout)finder.findRequiredView(source, R.id.ll_compile, "field 'mLlCompile'");
        target.mSvTitle = (HorizontalScrollView)finder.findRequiredView(source, R.id.sv_title, "field 'mSvTitle'");
        target.mLlArrowRight = (LinearLayout)finder.findRequiredView(source, R.id.ll_arrow_right, "field 'mLlArrowRight'");
        target.mTvActivityNews = (TextView)finder.findRequiredView(source, R.id.tv_activity_news, "field 'mTvActivityNews'");
        target.mTvLuxuryNews = (TextView)finder.findRequiredView(source, R.id.tv_luxury_news, "field 'mTvLuxuryNews'");
        target.mLvLuxuryNews = (ListView)finder.findRequiredView(source, R.id.lv_luxury_news, "field 'mLvLuxuryNews'");
        target.mLlShowCollect = (LinearLayout)finder.findRequiredView(source, R.id.ll_show_collect, "field 'mLlShowCollect'");
        target.mLlNoCollect = (LinearLayout)finder.findRequiredView(source, R.id.ll_no_collect, "field 'mLlNoCollect'");
        target.mGvCollect = (GridView)finder.findRequiredView(source, R.id.gv_collect, "field 'mGvCollect'");
    }

    /**
     * Must null exactly the fields inject assigns. A field added to inject but left out here keeps
     * its view after reset.
     */
    public static void reset(MeCollectActivity target)
    {
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvMenuName = null;
        target.mLlTopTitle = null;
        target.mLvMyCollect = null;
        target.mIvCompileSelectAll = null;
        target.mLlCompileSelectAll = null;
        target.mTvDelete = null;
        target.mLlCompile = null;
        target.mSvTitle = null;
        target.mLlArrowRight = null;
        target.mTvActivityNews = null;
        target.mTvLuxuryNews = null;
        target.mLvLuxuryNews = null;
        target.mLlShowCollect = null;
        target.mLlNoCollect = null;
        target.mGvCollect = null;
    }
}
