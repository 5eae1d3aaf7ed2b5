/*
 * Shows one news item in an embedded web view and lets the user collect it, share it and claim a
 * share red packet. The item arrives as a serializable intent extra put there by start.
 * initAgentWeb loads the base URL plus the item's content path and exposes an AndroidToJs bridge
 * named android, through which page script calls back, including onShare2. Collect state is
 * fetched on every resume and after each successful add or delete. Both kinds of reply come back
 * through one Handler, told apart by the message's what code, and they share isCollect and
 * collectId. A completed share asks the presenter for a red packet when a token is stored, or
 * offers login otherwise, and showShareResult displays the reward.
 */
package com.elrirel.luxury.market.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.SpUtils;
import com.common.sdk.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CollectCountBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ShareBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.bean.response.RedPacketBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.marketActivities.ShareNewsContract;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.presenter.marketActivities.ShareNewsPresenter;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.AndroidToJs;
import com.elrirel.luxury.market.widget.dialog.RedPacketDialog;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter answers through showShareResult and showError, and page script reaches this
 * activity through the WebViewJsCallBack method onShare2.
 */
public class NewsDetailActivity extends BaseMVPCompatActivity<ShareNewsContract.ShareNewsPresenter, ShareNewsContract.IShareNewsModel>
        implements View.OnClickListener, ShareNewsContract.IShareNewsView,
        AndroidToJs.WebViewJsCallBack {


    /**
     * These fields are filled by the view injector from the ids named here and must be set before
     * initView uses them; the share and collect icons reuse the title bar's menu and search icon
     * slots.
     */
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
     * Created once in initAgentWeb. Every lifecycle, key and URL call below assumes it is
     * non-null, so initView must have run first.
     */
    protected AgentWeb agentWeb;

    private WebChromeClient chromeClient;
    private WebViewClient webViewClient;
    /**
     * Read from preferences at setup, defaulting to empty, and handed only to the JS bridge; the
     * collect requests read the token afresh through CommonUtil instead.
     */
    private String accessToken;
    private String contentUrl;
    private int newsId;
    private NewsBean newsBean;

    /**
     * A value of 1 means the server reports the item as collected. It is set only from a
     * get_collect_count reply and decides whether a tap deletes or adds; it starts at 0, so a tap
     * before the first reply adds.
     */
    private int isCollect;
    /**
     * Id of the server's collect record, taken from the last count reply and sent as collectIds
     * when deleting.
     */
    private int collectId;
    private CollectCountBean collectCountBean;
    private Type collectCountType;
    private AndroidToJs androidToJs;

    /**
     * The news item must be Serializable to travel as an extra; initAgentWeb reads it back under
     * the same newsBean key.
     */
    public static void start(Context context, NewsBean newsBean) {
        Intent starter = new Intent(context, NewsDetailActivity.class);
        starter.putExtra("newsBean", newsBean);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luxury_news_detail;
    }

    /**
     * Wires both title bar icons to this activity's click handler. The collect icon uses a
     * selector drawable, so setSelected later shows whether the item is collected.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvShare.setImageResource(R.drawable.ic_share_default);
        mIvShare.setVisibility(View.VISIBLE);
        mIvCollect.setVisibility(View.VISIBLE);
        mIvCollect.setImageResource(R.drawable.ic_collect_selector);
        mIvCollect.setOnClickListener(this);
        initAgentWeb();

    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        return ShareNewsPresenter.newInstance();
    }

    @Override
    public void hideLoading() {

    }


    /**
     * Precondition: the intent carries a newsBean extra and the views are injected, because the
     * web view is attached to mLinearLayout. The order matters: the item is read first so
     * contentUrl exists before go(), and the bridge is registered only after AgentWeb is built.
     */
    public void initAgentWeb() {
        if (SpUtils.getString("access_token", "") != null) {
            accessToken = SpUtils.getString("access_token", "");
        }
        newsBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        contentUrl = newsBean.getContentUrl();
        newsId = newsBean.getNewsId();
        //弹窗交互实现
        chromeClient = new WebChromeClient() {
            // Replaces the page's alert with a native dialog that cannot be cancelled, so OK is
            // the only way out. OK confirms the JsResult and lets the script continue, and
            // returning true tells the WebView the alert is handled.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("提示对话框");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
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
        webViewClient = new WebViewClient() {

            // Off-site links are handed to the system through ACTION_VIEW, and if no app can take
            // them the exception is only logged. True is returned in every case, so the WebView
            // never loads a link by itself. Site links are loaded again through AgentWeb with wide
            // viewport and overview mode, so the page fits the screen width.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!isSiteUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                NewsDetailActivity.this.agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
                NewsDetailActivity.this.agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
                NewsDetailActivity.this.agentWeb.getUrlLoader().loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load rather than letting it proceed.
                handler.cancel();
            }

            // Runs after every finished page, so images on pages reached by links also get the
            // click script.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectImageClickScript();
            }
        };
        // The web view fills its parent (-1 is MATCH_PARENT both ways) and uses the library's
        // progress indicator and error layout. Before leaving for another app, the user is asked.
        // go joins baseUrl and contentUrl directly, so contentUrl must be a path relative to
        // baseUrl.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(BaseValue.baseUrl + contentUrl);
        // The bridge gets the token wrapped in a request bean and this activity as its callback.
        // It is registered as android, the name the injected script calls through window.android.
        androidToJs = new AndroidToJs(this);
        userInfoRequest = new UserInfoRequestBean();
        userInfoRequest.setAccess_token(accessToken);
        androidToJs.setUserInfoRequestBean(userInfoRequest);
        androidToJs.setWebViewJsCallBack(this);
        agentWeb.getJsInterfaceHolder().addJavaObject("android", androidToJs);
        agentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);
        agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        agentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);

    }

    /**
     * A URL counts as on-site when its host equals the base host, ignoring case, and its scheme
     * matches the base scheme or is https. With an http base, for example, an https URL on the
     * same host written in other letter case passes, while an ftp URL on that host fails, as does
     * any other host. A null URL, or a base without a host, gives false.
     */
    private boolean isSiteUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(BaseValue.baseUrl);
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && scheme != null
                && (scheme.equalsIgnoreCase(base.getScheme()) || "https".equalsIgnoreCase(scheme));
    }

    /**
     * Runs a script in the current page that, for each img element, reports its src to the
     * bridge's readImageUrl and sets a click handler that passes the src to openImage. Both calls
     * need the bridge to be registered as android.
     */
    private void injectImageClickScript() {
        agentWeb.getUrlLoader().loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "window.android.readImageUrl(objs[i].src);" +
                "   objs[i].onclick=function()   " +
                "{   " +
                "window.android.openImage(this.src);    " +
                "}  " +
                "}" +
                "})()");
    }

    /**
     * Refreshes collect state each time the screen comes back, for example after login, so the
     * icon matches the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCollectCount();
        agentWeb.getWebLifeCycle().onResume();

    }

    /**
     * Keys go to AgentWeb first so Back steps through web history; only keys it does not handle
     * reach the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the token, the item type constant and newsId; the reply arrives on handler as
     * HANDLE_WHAT2. A JSONException while building the body is only logged, and the request still
     * goes out with whatever fields were put.
     */
    private void loadCollectCount() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", CommonUtil.getAccessToken(this));
            jsonObject.put("type", BaseValue.levelSix);
            jsonObject.put("relatedId", newsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "collect/get_collect_count";
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT2);
    }

    private UserInfoRequestBean userInfoRequest;
    /**
     * Receives request replies, keyed by what: HANDLE_WHAT1 for add and delete results,
     * HANDLE_WHAT2 for the collect count. msg.obj must be the reply JSONObject.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject data = (JSONObject) msg.obj;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1) {

                // The server message is shown on both success and failure. On success a fresh
                // count is requested so isCollect and collectId follow the server, and the icon is
                // re-enabled when that reply lands. On failure it is re-enabled here, and a json
                // value of 9999 is handled as an expired token.
                try {
                    boolean isSuccess = data.getBoolean("success");
                    String msg3 = data.getString("msg");
                    Toast.makeText(NewsDetailActivity.this, msg3, Toast.LENGTH_SHORT).show();
                    if (isSuccess) {
                        loadCollectCount();
                    } else {
                        if (data.has("json") && data.getString("json").equals("9999")) {

                            CommonUtil.handleTokenExpired(NewsDetailActivity.this);
                        }
                        mIvCollect.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    Boolean isSuccess = data.getBoolean("success");
                    if (isSuccess) {
                        collectCountType = new TypeToken<CollectCountBean>() {
                        }.getType();
                        // Only the reply's json object is parsed. An isCollect of 1 selects the
                        // icon; any other value clears it.
                        collectCountBean = gson.fromJson(data.getJSONObject("json").toString(), collectCountType);
                        isCollect = collectCountBean.getIsCollect();
                        collectId = collectCountBean.getCollectId();
                        if (1 == isCollect) {
                            mIvCollect.setSelected(true);
                        } else {
                            mIvCollect.setSelected(false);
                        }
                    } else {
                        String msg2 = data.getString("msg");
                        Toast.makeText(NewsDetailActivity.this, msg2, Toast.LENGTH_SHORT).show();
                        if (data.has("json") && data.getString("json").equals("9999")) {

                            CommonUtil.handleTokenExpired(NewsDetailActivity.this);
                        }
                    }

                    // Runs after both success and failure and ends the disabled state set in
                    // onClick; a JSONException skips it, so the icon then stays disabled.
                    mIvCollect.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * With no token, sends the user to login and re-enables the icon that onClick disabled.
     * Otherwise posts newsId as relatedId, and the result comes back as HANDLE_WHAT1.
     */
    private void addCollect() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (null != CommonUtil.getAccessToken(this)) {
                jsonObject.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                mIvCollect.setEnabled(true);
                return;
            }
            jsonObject.put("type", BaseValue.levelSix);
            jsonObject.put("relatedId", newsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "collect/add_collect";
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Works like addCollect but removes by collectId from the last count reply rather than by
     * newsId.
     */
    private void deleteCollect() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (null != CommonUtil.getAccessToken(this)) {
                jsonObject.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                mIvCollect.setEnabled(true);
                return;
            }
            jsonObject.put("type", BaseValue.levelSix);
            jsonObject.put("collectIds", collectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "collect/delete_collect";
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * A collect tap disables the icon until a reply arrives, which blocks repeat requests, and
     * isCollect chooses between delete and add. A share tap builds a ShareBean from newsBean.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_search_icon:
                if (null != CommonUtil.getAccessToken(this)) {
                    mIvCollect.setEnabled(false);
                    if (1 == isCollect) {
                        deleteCollect();
                    } else {
                        addCollect();
                    }
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            case R.id.iv_menu_icon:
                if (null != newsBean) {
                    // This local contentUrl hides the field and holds the full URL. The text uses
                    // the car summary when it is not blank, and the title otherwise, formatted
                    // with the URL through tv_share_news.
                    String contentUrl = BaseValue.baseUrl + newsBean.getContentUrl();
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(newsBean.getTitle());
                    shareBean.setUrl(contentUrl);
                    shareBean.setImageUrl(BaseValue.baseUrl + newsBean.getPhotoUrl());
                    if (StringUtil.isNotBlank(newsBean.getCarSummary())) {
                        shareBean.setText(getString(R.string.tv_share_news, newsBean.getCarSummary(), contentUrl));
                    } else {
                        shareBean.setText(getString(R.string.tv_share_news, newsBean.getTitle(), contentUrl));
                    }
                    shareBean.setSite(newsBean.getTitle());
                    shareBean.setSiteUrl(BaseValue.baseUrl + newsBean.getContentUrl());
                    share2(shareBean);
                }
                break;
        }
    }

    /**
     * Opens the share dialog in dialog mode with SSO turned off during authorization, and hides
     * SMS from the platform list.
     */
    private void share2(ShareBean shareBean) {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareBean.getTitle());
        oks.setTitleUrl(shareBean.getUrl());
        oks.setText(shareBean.getText());
        oks.setDialogMode(true);
        oks.setImagePath(shareBean.getImagePath());
        oks.setUrl(shareBean.getUrl());
        oks.setComment(shareBean.getComment());
        oks.setSite(shareBean.getSite());
        oks.setSiteUrl(shareBean.getSiteUrl());
        oks.setImageUrl(shareBean.getImageUrl());
        // Adjusts content per platform: Moments uses the share text as its title, Weibo drops the
        // image URL, and WeChat keeps the defaults.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                if (Wechat.NAME.equals(platform.getName())) {
                } else if (WechatMoments.NAME.equals(platform.getName())) {
                    // 朋友圈以分享文本作为标题
                    paramsToShare.setTitle(paramsToShare.getText());
                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                    paramsToShare.setImageUrl(null);
                }

            }
        });

        // On success, claims a red packet through the presenter if a token is stored, or offers
        // login otherwise; the presenter replies through showShareResult or showError.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.show("成功");
                if (SpUtils.getString("access_token", null) != null) {
                    presenter.receiveShareRedPacket();
                } else {
                    showLoginDialog(NewsDetailActivity.this);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.show("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.show("分享取消");
            }
        });
        oks.addHiddenPlatform(ShortMessage.NAME);
        oks.show(this);
    }

    /**
     * Shows the server's message in a red-packet dialog whose close button only dismisses it.
     */
    @Override
    public void showShareResult(HttpResult<RedPacketBean> result) {
        final RedPacketDialog redPacketDialog = new RedPacketDialog(this);
        redPacketDialog.getRedPacketImage().setImageResource(R.drawable.share_redpacket);
        redPacketDialog.getInfoText().setText(result.getMessage());
        redPacketDialog.getInfoText().setVisibility(View.VISIBLE);
        redPacketDialog.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redPacketDialog.dismiss();
            }
        });
        redPacketDialog.show();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Login starts with request code 1005; when the user returns, onResume reloads the collect
     * state.
     */
    public void showLoginDialog(final Context context) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage("您尚未登录，登录后才能领取红包！");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("立即登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, LoginActivity.class);
                // 跳转到登录
                startActivityForResult(intent, 1005);
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause on to AgentWeb's web lifecycle so the embedded page is paused along
        // with the screen.
        agentWeb.getWebLifeCycle().onPause();

    }

    /**
     * Tears AgentWeb down through its lifecycle, then drops the two client fields so this activity
     * no longer refers to them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();

        if (chromeClient != null) {
            chromeClient = null;
        }
        if (webViewClient != null) {
            webViewClient = null;
        }

    }

    /**
     * Page script calls this through the bridge with a type string: weixin, pyquan or weibo picks
     * WeChat, Moments or Weibo directly, and any other value leaves the platform unset. Content
     * comes straight from newsBean with the same text rule, per-platform tweaks and completion
     * path as share2, but SMS is not hidden here.
     */
    @Override
    public void onShare2(String shareType) {
        String contentUrl = BaseValue.baseUrl + newsBean.getContentUrl();
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setImageUrl(BaseValue.baseUrl + newsBean.getPhotoUrl());
        oks.setTitleUrl(contentUrl);
        if (!TextUtils.isEmpty(newsBean.getCarSummary())) {
            oks.setText(getString(R.string.tv_share_news, newsBean.getCarSummary(), contentUrl));
        } else {
            oks.setText(getString(R.string.tv_share_news, newsBean.getTitle(), contentUrl));
        }
        oks.setTitle(newsBean.getTitle());
        oks.setUrl(contentUrl);
        if (TextUtils.equals("weixin", shareType)) {
            oks.setPlatform(Wechat.NAME);
        } else if (TextUtils.equals("pyquan", shareType)) {
            oks.setPlatform(WechatMoments.NAME);
        } else if (TextUtils.equals("weibo", shareType)) {
            oks.setPlatform(SinaWeibo.NAME);
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                if (Wechat.NAME.equals(platform.getName())) {
                } else if (WechatMoments.NAME.equals(platform.getName())) {
                    // 朋友圈以分享文本作为标题
                    paramsToShare.setTitle(paramsToShare.getText());
                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                    paramsToShare.setImageUrl(null);
                }
            }
        });
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.show("成功");
                if (SpUtils.getString("access_token", null) != null) {
                    presenter.receiveShareRedPacket();
                } else {
                    showLoginDialog(NewsDetailActivity.this);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.show("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.show("分享取消");
            }
        });
        oks.show(this);
    }

}
