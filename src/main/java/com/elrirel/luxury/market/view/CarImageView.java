/*
 * Shows one HTML detail page in a WebView added to an inflated layout, and swaps in a new path
 * when a broadcast brings one. The constructor inflates the layout, configures the WebView and the
 * receiver, then loads the current path. The receiver is registered at once and then follows the
 * page's attach and detach, with receiverRegistered keeping each register matched by one
 * unregister. Every load, first or from a broadcast, goes through loadTeletext.
 */
package com.elrirel.luxury.market.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.constant.BaseValue;

/**
 * 商品图文详情页：在 WebView 中打开商品的图文详情(teletextHtml, a path under baseUrl).
 * <p>
 * Without a path at creation (second-hand cars), it loads the one sent later by the
 * "com.elrirel.app.luxurymarket.secondHandCar" broadcast of the basic info page. The receiver is
 * registered while the page is attached to the window.
 */
public class CarImageView {

    /**
     * Must match the action of the broadcast sent by the basic info page; the new path is read
     * from its teletextHtml extra.
     */
    private static final String ACTION_SECOND_HAND_CAR = "com.elrirel.app.luxurymarket.secondHandCar";

    private Context context;
    private View rootView;
    private WebView mWvImage;
    private String teletextHtml;
    private RefreshReceiver refreshReceiver;
    /**
     * Guards against a second registration on attach, and against unregistering a receiver that is
     * not registered, which Android answers with IllegalArgumentException.
     */
    private boolean receiverRegistered;

    public CarImageView(Context context, String teletextHtml) {
        this.context = context;
        this.teletextHtml = teletextHtml;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_web, null);
        LinearLayout llMain = (LinearLayout) rootView.findViewById(R.id.ll_main);
        mWvImage = new WebView(context);
        llMain.addView(mWvImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Settings and the WebViewClient are set before the first load, so that load already keeps
        // links in the view and reports errors.
        setupViews();
        loadTeletext();
    }

    private void setupViews() {
        WebSettings settings = mWvImage.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // Pictures in the page are scaled down to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWvImage.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                // Returning true tells WebView the URL was handled here, after it was loaded into
                // this same view.
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Toast.makeText(context, "加载失败,请检测网络连接", Toast.LENGTH_SHORT).show();
            }
        });

        refreshReceiver = new RefreshReceiver();
        // The first attach then finds the flag set and skips registering.
        registerReceiver();
        // Registered again when the pager brings the page back, dropped when the screen goes.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                registerReceiver();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                unregisterReceiver();
            }
        });
    }

    private void registerReceiver() {
        if (!receiverRegistered) {
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the export flag can be given; RECEIVER_NOT_EXPORTED limits delivery
                // to broadcasts from this app.
                context.registerReceiver(refreshReceiver, new IntentFilter(ACTION_SECOND_HAND_CAR), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(refreshReceiver, new IntentFilter(ACTION_SECOND_HAND_CAR));
            }
            receiverRegistered = true;
        }
    }

    private void unregisterReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(refreshReceiver);
            receiverRegistered = false;
        }
    }

    private void loadTeletext() {
        if (!TextUtils.isEmpty(teletextHtml)) {
            // The path is appended to baseUrl as is, with no separator added between them.
            mWvImage.loadUrl(BaseValue.baseUrl + teletextHtml);
            mWvImage.setVisibility(View.VISIBLE);
        } else {
            // An empty path hides the WebView until a broadcast supplies one.
            mWvImage.setVisibility(View.GONE);
        }
    }

    public View getView() {
        return rootView;
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String html = intent.getStringExtra("teletextHtml");
            // A reply without a path keeps what is shown.
            if (!TextUtils.isEmpty(html) && !html.equals(teletextHtml)) {
                teletextHtml = html;
                loadTeletext();
            }
        }
    }
}
