/*
 * Shows a titled web page inside the screen's main layout through AgentWeb, with a JavaScript
 * bridge added to the page. start puts the title and URL into the Intent, and initView reads them
 * back, builds the web view and wires the back button. The web client keeps links to the same host
 * as the start URL inside the view and sends links to other hosts to the system. The lifecycle and
 * key callbacks all use agentWeb, which only initView creates.
 */
package com.elrirel.luxury.market.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.AndroidToJs;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

public class BannerDetailActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.ll_main)
    LinearLayout mLinearLayout;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    private String title;
    private String contentUrl;
    protected AgentWeb agentWeb;

    /**
     * The extra keys "title" and "contentUrl" must match the keys initView reads.
     */
    public static void start(Activity context, String title, String contentUrl) {
        Intent starter = new Intent(context, BannerDetailActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("contentUrl", contentUrl);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luxury_news_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        // A missing extra gives null. A null contentUrl sends every link to the system in
        // shouldOverrideUrlLoading.
        title = getIntent().getStringExtra("title");
        contentUrl = getIntent().getStringExtra("contentUrl");
        mTvTitle.setText(title);
        // -1 is MATCH_PARENT for both width and height. The two client fields are set during
        // construction, so they are ready before this chain uses them.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(contentUrl);
        // Page scripts reach this bridge as the window object "mobileTerminal", which holds a
        // fresh UserInfoRequestBean.
        AndroidToJs js = new AndroidToJs(this);
        js.setUserInfoRequestBean(new UserInfoRequestBean());
        agentWeb.getJsInterfaceHolder().addJavaObject("mobileTerminal", js);
        // These calls allow pinch zoom with no on-screen zoom buttons and fit wide pages to the
        // screen width.
        agentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);
        agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        agentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
        mLlBack.setOnClickListener(this);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            String host = Uri.parse(url).getHost();
            if (host == null || contentUrl == null || !host.equalsIgnoreCase(Uri.parse(contentUrl).getHost())) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
                // Returning true stops WebView from loading the URL itself, even when no app could
                // take the link.
                return true;
            }
            agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
            agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
            // Same-host links reapply the viewport settings and then load through AgentWeb's own
            // loader.
            agentWeb.getUrlLoader().loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {

        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling stops the load on any certificate error, and no prompt is shown to the
            // user.
            sslErrorHandler.cancel();
        }
    };


    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, final JsResult jsResult) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BannerDetailActivity.this);

            builder.setTitle("提示对话框");
            builder.setMessage(s1);
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            jsResult.confirm();//告诉WebView点击了确定按钮
                        }
                    });
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            if (s.contains("404")) {
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // AgentWeb sees the key first, for example so the back key can step back through page
        // history. Only keys it leaves unhandled reach the activity's default handling.
        return agentWeb.handleKeyEvent(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {

        // The web view pauses before the activity does. On destroy the order is reversed: the
        // activity goes first and the web view after.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }
}
