/*
 * Shows a web page whose address comes from the server, and shares a link fetched the same way.
 * loadLinkAddress posts the current linkType to the link endpoint. Its reply is wrapped so that
 * arg2 carries the type the request was made with, then passed to resultHandler. Type 1 opens the
 * share sheet with the returned address; any other type builds an AgentWeb view inside
 * mLinearLayout and loads it. Links tapped in the page go through webViewClient, which opens
 * native news or goods screens for certain URL shapes. Lifecycle and key events are forwarded to
 * agentWeb once it exists.
 */
package com.elrirel.luxury.market.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.LinkBean;
import com.elrirel.luxury.market.bean.ShareBean;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.platformShare.ShowShare;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import org.json.JSONException;
import org.json.JSONObject;

public class DfHmgActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_menu_icon)
    ImageView mIvShare;
    @InjectView(R.id.iv_search_icon)
    ImageView mIvCollect;
    @InjectView(R.id.ll_main)
    LinearLayout mLinearLayout;

    /**
     * Address of the page shown in AgentWeb, set only when a non-share reply arrives. The url
     * parameter of shouldOverrideUrlLoading shadows this field.
     */
    private String url;
    /**
     * Stays null until the first non-share reply, which is why every lifecycle and key forward
     * checks it.
     */
    protected AgentWeb agentWeb;
    /**
     * Starts at 2, so the request from initView loads the page. The share icon sets it to 1, and
     * nothing sets it back.
     */
    private int linkType = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luxury_news_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvShare.setImageResource(R.drawable.ic_share_default);
        mIvShare.setVisibility(View.VISIBLE);
        loadLinkAddress();
    }

    /**
     * 获取链接地址
     */
    private void loadLinkAddress() {
        JSONObject json = new JSONObject();
        try {
            // The server picks the link by this type, and the same type is handed to
            // resultHandler with the response so each response takes its own path.
            json.put("type", linkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "link/get_link_address_info";
        // Captures the type at request time, because a share tap can change linkType before an
        // earlier reply arrives. This keeps a late type-2 reply on the page-loading path.
        final int requestType = linkType;
        // This wrapper handler is created on the main thread, as initView and onClick run there.
        // It forwards the message, with what unchanged, straight into resultHandler on that
        // thread.
        VolleyUtil.getInstance().request(json, url, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                msg.arg2 = requestType;
                resultHandler.handleMessage(msg);
            }
        }, HandlerBean.HANDLE_WHAT1);
    }

    Handler resultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast happens before the what check, so every message reaching here is expected
            // to carry a JSONObject.
            JSONObject jsonObject = (JSONObject) msg.obj;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1){
                try {
                    if (jsonObject.getBoolean("success")){
                        jsonObject = jsonObject.getJSONObject("json");
                        // The page address is BaseValue.baseUrl followed by linkHtml. For example,
                        // a linkHtml of "x.html" gives baseUrl + "x.html".
                        LinkBean linkBean = gson.fromJson(jsonObject.getJSONObject("link").toString(),LinkBean.class);
                        // arg2 holds the type captured in loadLinkAddress, not the current
                        // linkType field.
                        if(msg.arg2 == 1){
                            shareLink(BaseValue.baseUrl + linkBean.getLinkHtml());
                        }else {
                            url = BaseValue.baseUrl + linkBean.getLinkHtml();
                            // Each non-share reply builds a new AgentWeb filling mLinearLayout; -1
                            // in LayoutParams is MATCH_PARENT for both width and height.
                            agentWeb = AgentWeb.with(DfHmgActivity.this)//传入Activity or Fragment
                                    .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                                    .useDefaultIndicator()// 使用默认进度条
                                    .setWebChromeClient(webChromeClient)
                                    .setWebViewClient(webViewClient)
                                    .setMainFrameErrorView(R.layout.agentweb_error_page
                                            ,-1)
                                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) // 严格模式
                                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)// 打开其他应用时，弹窗咨询用户是否前往其他应用
                                    .createAgentWeb()
                                    .ready()
                                    .go(url);
                            // Turns on pinch zoom with the on-screen zoom buttons hidden. The wide
                            // viewport with overview mode fits the page to the screen width.
                            agentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);
                            agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
                            agentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
                            //缩放至屏幕的大小
                            agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
                            agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * 分享链接
     */
    private void shareLink(String shareUrl) {
        ShareBean share = new ShareBean();
        // Title, site name and image are fixed; only the URL, and the URL placed into the
        // tv_share_news text, depend on the fetched address.
        share.setTitle("星辰车城买车只需6.6万");
        share.setUrl(shareUrl);
        share.setImageUrl("http://download.shop.example/market_logo1.jpg");
        share.setText(getString(R.string.tv_share_news, "优惠十大豪礼，低价大放送，你来就送！", shareUrl));

        share.setSite("星辰车城买车只需6.6万");
        share.setSiteUrl(shareUrl);

        ShowShare showShare = new ShowShare(this);
        showShare.share(share);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_menu_icon:
                // Set before the request so the captured requestType sends the reply to shareLink.
                linkType = 1;
                loadLinkAddress();
                break;
        }
    }

    private android.webkit.WebViewClient webViewClient = new android.webkit.WebViewClient() {

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String decodedUrl = Uri.decode(url);
            if(decodedUrl.contains("newsdetail")){
                String[] strings = decodedUrl.split("/");
                String newsId = strings[3];
                String title =  strings[4];
                String photoUrl = strings[5].replace("*", "/");
                String contentUrl = strings[6].replace("*", "/");

                NewsBean newsBean = new NewsBean();
                newsBean.setContentUrl(contentUrl);
                newsBean.setPhotoUrl(photoUrl);
                newsBean.setTitle(title);
                // The bean needs an int id, so the id part must be integer text, or parseInt
                // throws; the intent extra keeps it as a string.
                newsBean.setNewsId(Integer.parseInt(newsId));

                Intent intent1 = new Intent(DfHmgActivity.this, NewsDetailActivity.class);
                intent1.putExtra("contentUrl", contentUrl);
                intent1.putExtra("newsId", newsId);
                intent1.putExtra("newsBean", newsBean);
                startActivity(intent1);
            }else if(decodedUrl.contains("cardetail")){
                String[] strings = decodedUrl.split("/");
                String id = strings[3];
                String detailId = strings[4];
                String teletextHtml = null;
                if (!strings[5].equals(null))
                    teletextHtml = strings[5].replace("*", "/");
                Intent intent = new Intent(DfHmgActivity.this, ShoppingDetailActivity.class);
                // id and detailId must be integer text, or Integer.valueOf throws
                // NumberFormatException.
                intent.putExtra("id", Integer.valueOf(id));
                intent.putExtra("detailId", Integer.valueOf(detailId));
                // collectType 1 and goodsType 0 are passed unchanged on both the cardetail and
                // buyrightnow paths.
                intent.putExtra("collectType", 1);
                intent.putExtra("goodsType", 0);
                if(teletextHtml != null)
                    intent.putExtra("teletextHtml",teletextHtml);
                startActivity(intent);
            }else if(decodedUrl.contains("buyrightnow")){
                String[] strings = decodedUrl.split("/");
                String id = strings[3];
                String detailId = strings[4];
                String teletextHtml = null;
                if (!strings[5].equals(null))
                    teletextHtml = strings[5].replace("*", "/");
                Intent intent = new Intent(DfHmgActivity.this, ShoppingDetailActivity.class);
                intent.putExtra("id", Integer.valueOf(id));
                intent.putExtra("detailId", Integer.valueOf(detailId));
                intent.putExtra("collectType", 1);
                intent.putExtra("goodsType", 0);
                if(teletextHtml != null)
                    intent.putExtra("teletextHtml",teletextHtml);
                startActivity(intent);
            } else {
                // Loads the tapped URL, the parameter and not the field, through AgentWeb's own
                // loader.
                agentWeb.getUrlLoader().loadUrl(url);
            }
            // Returns true for every URL, so the WebView never navigates by itself; each link is
            // either opened natively or reloaded through agentWeb above.
            return true;
        }
    };

    /**
     * Shows JavaScript alerts as a native dialog. Returning true tells the WebView the alert is
     * handled here. The dialog cannot be cancelled, so the page's alert call waits until OK calls
     * result.confirm().
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {

            AlertDialog.Builder b = new AlertDialog.Builder(DfHmgActivity.this);
            b.setTitle("提示对话框");
            b.setMessage(message);
            b.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });

            b.setCancelable(false);
            b.create();
            b.show();

            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title.contains("404")) {
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded only after agentWeb is built by the first non-share reply.
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // agentWeb sees the key first; if it consumes the event, the activity's default handling
        // is skipped.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, and only when the web view was ever created.
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onDestroy();
    }
}
