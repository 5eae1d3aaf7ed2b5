/*
 * Shows one guide or notice page in an AgentWeb view placed inside mLlGuideMain. The page loaded
 * is BaseValue.baseUrl followed by the html path given to launch. initView reads the title and
 * path extras, builds the web view with this class's own clients and then adjusts the zoom
 * settings. The activity's resume, pause and destroy callbacks are forwarded to AgentWeb's web
 * lifecycle, and key presses are offered to AgentWeb before the activity handles them.
 */
package com.elrirel.luxury.market.ui.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

public class GuideDetailsActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_guide_main)
    LinearLayout mLlGuideMain;

    private String guideHtml;
    private String title;
    protected AgentWeb agentWeb;

    /**
     * guideHtml is a path appended to BaseValue.baseUrl, not a full address. Either extra may be
     * null.
     */
    public static void launch(Activity activity, String title, String guideHtml) {
        Intent intent = new Intent(activity, GuideDetailsActivity.class);
        intent.putExtra("guideHtml", guideHtml);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        Intent intent = getIntent();
        guideHtml = intent.getStringExtra("guideHtml");
        title = intent.getStringExtra("title");
        mTvTitle.setText(title);
        // The -1, -1 layout params are MATCH_PARENT for width and height. The webChromeClient and
        // webViewClient fields are already set here, because field initializers run when the
        // activity is constructed, before initView.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlGuideMain, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .createAgentWeb()
                .ready()
                .go(BaseValue.baseUrl + guideHtml);
        // Pinch zoom stays on through the built-in controls, while the on-screen zoom buttons are
        // hidden.
        agentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);
        agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        //设置支持缩放
        agentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
        //将图片调整到适合webview的大小
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        // 缩放至屏幕的大小
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
        mLlBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the web view after the activity itself has resumed.
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb reports the key as consumed, true is returned and the activity's default
        // key handling is skipped.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Both web clients are fields so that initView can pass them to the AgentWeb builder, and so
     * that they can reach agentWeb and the activity.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        //覆盖shouldOverrideUrlLoading 方法
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each navigation is sent back through AgentWeb's loader. Returning true stops the
            // WebView from loading the url itself, so the new page stays in this same view.
            agentWeb.getUrlLoader().loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling refuses the load whenever a certificate error occurs, instead of
            // continuing.
            handler.cancel();
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Replaces the page's JavaScript alert with a dialog that cannot be cancelled.
            // result.confirm() is called only from the OK button, and returning true tells the
            // WebView that this code has handled the alert.
            AlertDialog.Builder builder = new AlertDialog.Builder(GuideDetailsActivity.this);
            builder.setTitle("提示对话框");//设置对话框标题
            builder.setMessage(message);//设置显示的内容
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                //添加确定按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                    result.confirm();
                }

            });
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title.contains("404")) {
            }

        }

    };

    @Override
    protected void onPause() {
        // AgentWeb is paused before the activity's own pause runs.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is torn down only after the activity's own onDestroy has run.
        agentWeb.getWebLifeCycle().onDestroy();
    }
}
