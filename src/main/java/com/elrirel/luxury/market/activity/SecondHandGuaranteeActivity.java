/*
 * Shows a buyer-guarantee page in a WebView. initView reads a relative page path from the
 * "guaranteeHtml" extra, prefixes it with BaseValue.baseUrl and loads it. When the extra is null
 * or empty, the WebView is hidden instead. Links tapped in the page load into the same WebView,
 * and the back row finishes the activity.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;

/**
 * 买家保障
 */
public class SecondHandGuaranteeActivity extends BaseCompatActivity implements View.OnClickListener {


    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.wv_guarantee)
    WebView mWvGuarantee;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;

    private String guaranteeHtml;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_hand_guarantee;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        // Null when the starting intent has no such extra; the empty check below treats null the
        // same as an empty string.
        guaranteeHtml = getIntent().getStringExtra("guaranteeHtml");
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        WebSettings webSettings = mWvGuarantee.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // 设置WebView能够执行javascript脚本
        webSettings.setJavaScriptEnabled(true);

        if (!TextUtils.isEmpty(guaranteeHtml)) {
            mWvGuarantee.loadUrl(BaseValue.baseUrl + guaranteeHtml);
            mWvGuarantee.setVisibility(View.VISIBLE);
        } else {
            mWvGuarantee.setVisibility(View.GONE);
        }

        mWvGuarantee.setWebViewClient(new WebViewClient() {
            //作用:防止链接打开时,调用系统浏览器打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the url in this same view and returns true, which tells the WebView that
                // this method has handled the request itself.
                view.loadUrl(url);
                return true;
            }

        });

    }

    @Override
    public void onClick(View v) {
        // Only the back row is given this listener in initView, so only its id is handled here.
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
        }
    }
}
