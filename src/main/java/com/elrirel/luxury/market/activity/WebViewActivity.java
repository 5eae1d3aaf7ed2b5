/*
 * Shows a titled page whose path comes in the intent, loaded relative to the app's base URL inside
 * an embedded WebView. initView wires the back bar to finish and calls loadContent. loadContent
 * sets the title, starts the load, turns off zoom, turns on JavaScript and keeps all navigation
 * inside this view.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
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

public class WebViewActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.wv_content)
    WebView mWvContent;

    private String title;
    private String contentUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        mLlBack.setOnClickListener(this);

        loadContent();
    }

    /**
     * 加载内容
     */
    public void loadContent() {
        Intent intent = getIntent();
        // Both extras may be absent; a null title just leaves the text empty.
        title = intent.getStringExtra("title");
        contentUrl = intent.getStringExtra("contentUrl");

        //设置标题
        mTvTitle.setText(title);
        // With no contentUrl nothing is loaded, and only the title and the settings are applied.
        if (!TextUtils.isEmpty(contentUrl)) {
            // contentUrl is a path appended directly to the base URL, for example "a/b.html" gives
            // baseUrl followed by "a/b.html".
            mWvContent.loadUrl(BaseValue.baseUrl + contentUrl);
        }

        //获取webViewSettings实例对象
        WebSettings webSettings = mWvContent.getSettings();
        //禁止缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        //支持Javascript
        webSettings.setJavaScriptEnabled(true);
        mWvContent.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded into this same WebView instead of being handed to another
                // app. Returning true tells the WebView that this code has handled the navigation.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
