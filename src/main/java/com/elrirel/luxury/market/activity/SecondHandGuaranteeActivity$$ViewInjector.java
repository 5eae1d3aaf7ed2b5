/*
 * Binds the four views of SecondHandGuaranteeActivity into its fields by resource id in inject,
 * which fails through the finder if any id is missing. reset sets those same fields back to null.
 */
package com.elrirel.luxury.market.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SecondHandGuaranteeActivity$$ViewInjector {
  /**
   * Each cast must match the view class that the layout gives that id.
   */
  public static void inject(ButterKnife.Finder finder, final SecondHandGuaranteeActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mWvGuarantee = (WebView) finder.findRequiredView(source, R.id.wv_guarantee, "field 'mWvGuarantee'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
  }

  public static void reset(SecondHandGuaranteeActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mWvGuarantee = null;
    target.mLlTopTitle = null;
  }
}
