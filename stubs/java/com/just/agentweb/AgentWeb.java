// Stand-in for com.just.agentweb.AgentWeb (with its builders, PreAgentWeb, settings, URL loader,
// life cycle and JS interface holder, here as nested types) of AgentWeb (Justson, 4.x), which no
// registry reachable here serves. A small working wrapper over android.webkit.WebView with only
// the members the app calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Method;

/**
 * A WebView placed in a parent view, with a loading indicator over it and an error view shown when
 * the main page fails to load. Built with
 * {@code AgentWeb.with(activity).setAgentWebParent(parent, lp)...createAgentWeb().ready().go(url)}.
 */
public class AgentWeb {

    /** How objects handed to the page's JavaScript are checked. */
    public enum SecurityType {
        /** No check. */
        DEFAULT_CHECK,
        /** An object must offer at least one @JavascriptInterface method. */
        STRICT_CHECK
    }

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private final BaseIndicatorView indicator;
    private final int errorLayout;
    private final int errorClickViewId;
    private final SecurityType securityType;
    private View errorView;

    private final AgentWebSettings agentWebSettings = new AgentWebSettings();
    private final UrlLoader urlLoader = new UrlLoader();
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();
    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder();

    @SuppressLint("SetJavaScriptEnabled")
    private AgentWeb(CommonBuilder builder) {
        this.activity = builder.activity;
        this.errorLayout = builder.errorLayout;
        this.errorClickViewId = builder.errorClickViewId;
        this.securityType = builder.securityType;

        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = builder.indicator != null ? builder.indicator
                : builder.useDefaultIndicator ? new DefaultIndicator(activity) : null;
        if (indicator != null) {
            if (indicator.getParent() instanceof ViewGroup) {
                ((ViewGroup) indicator.getParent()).removeView(indicator);
            }
            frame.addView(indicator, indicator.offerLayoutParams());
            indicator.hide();
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new DefaultWebClient(this, builder.webViewClient, builder.openOtherPageWays));
        webView.setWebChromeClient(builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient());

        ViewGroup.LayoutParams lp = builder.layoutParams != null ? builder.layoutParams
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.parent.addView(frame, lp);
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
        return new AgentBuilder(activity);
    }

    public AgentWebSettings getAgentWebSettings() {
        return agentWebSettings;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    /**
     * Back goes one page back in the web history while there is one; returns whether the key was
     * used.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    Activity getActivity() {
        return activity;
    }

    void onPageStarted() {
        if (indicator != null) {
            indicator.show();
        }
    }

    void onPageFinished() {
        if (indicator != null) {
            indicator.hide();
        }
    }

    void onMainFrameError() {
        if (indicator != null) {
            indicator.hide();
        }
        if (errorView == null) {
            errorView = buildErrorView();
            frame.addView(errorView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    private View buildErrorView() {
        View view;
        if (errorLayout != -1 && errorLayout != 0) {
            view = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
        } else {
            TextView text = new TextView(activity);
            text.setGravity(Gravity.CENTER);
            text.setText("出错啦! 点击空白处刷新 ~");
            view = text;
        }
        view.setClickable(true);
        View clickView = errorClickViewId != -1 ? view.findViewById(errorClickViewId) : null;
        (clickView != null ? clickView : view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideErrorView();
                webView.reload();
            }
        });
        return view;
    }

    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    // ------------------------------------------------------------------ builders

    public static final class AgentBuilder {
        private final Activity activity;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The WebView goes into parent with these layout params. */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            if (parent == null) {
                throw new NullPointerException("parent can not be null");
            }
            CommonBuilder builder = new CommonBuilder(activity);
            builder.parent = parent;
            builder.layoutParams = lp;
            return new IndicatorBuilder(builder);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        private IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** A thin progress bar along the top of the page while it loads. */
        public CommonBuilder useDefaultIndicator() {
            builder.useDefaultIndicator = true;
            return builder;
        }

        public CommonBuilder setCustomIndicator(BaseIndicatorView indicator) {
            builder.indicator = indicator;
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useDefaultIndicator;
        private BaseIndicatorView indicator;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private int errorLayout = -1;
        private int errorClickViewId = -1;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;

        private CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /**
         * Layout shown over the page when the main page fails to load; tapping clickViewId (-1:
         * anywhere on it) reloads.
         */
        public CommonBuilder setMainFrameErrorView(@LayoutRes int errorLayout, @IdRes int clickViewId) {
            this.errorLayout = errorLayout;
            this.errorClickViewId = clickViewId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        /** Builds the WebView into its parent. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** A built AgentWeb before its first page. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean ready;

        private PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            ready = true;
            return this;
        }

        /** Loads url (about:blank when empty) and returns the AgentWeb. */
        public AgentWeb go(String url) {
            if (!ready) {
                ready();
            }
            agentWeb.urlLoader.loadUrl(TextUtils.isEmpty(url) ? "about:blank" : url);
            return agentWeb;
        }
    }

    // ------------------------------------------------------------------ parts

    public final class AgentWebSettings {
        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }

    public final class UrlLoader {
        /** Loads url in the WebView (a javascript: url runs in the current page). */
        public void loadUrl(String url) {
            if (url == null || !url.startsWith("javascript:")) {
                hideErrorView();
            }
            // Unlike the library's URL loader, which posts a call made off the main thread over to
            // it, this loads directly on the calling thread, so go and loadUrl must be called on
            // the main thread.
            webView.loadUrl(url);
        }
    }

    public final class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        /** Takes the WebView out of its parent and frees it. */
        public void onDestroy() {
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) {
                parent.removeView(frame);
            }
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public final class JsInterfaceHolder {
        /** Makes object callable from the page's JavaScript as window.name. */
        @SuppressLint("JavascriptInterface")
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (securityType == SecurityType.STRICT_CHECK && !offersJavascriptMethod(object)) {
                throw new IllegalArgumentException(
                        "object offers no @JavascriptInterface method for the page to call: " + name);
            }
            webView.addJavascriptInterface(object, name);
            return this;
        }

        private boolean offersJavascriptMethod(Object object) {
            for (Method method : object.getClass().getMethods()) {
                if (method.getAnnotation(JavascriptInterface.class) != null) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The default indicator: a thin progress bar along the top edge. */
    private static final class DefaultIndicator extends BaseIndicatorView {
        DefaultIndicator(Activity activity) {
            super(activity);
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            // Unlike the library's default indicator, which fills as the page reports its load
            // progress, this bar is indeterminate: onPageStarted only shows it, and onPageFinished
            // or onMainFrameError hides it.
            bar.setIndeterminate(true);
            addView(bar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        public FrameLayout.LayoutParams offerLayoutParams() {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                    getResources().getDisplayMetrics());
            return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.TOP);
        }
    }
}
