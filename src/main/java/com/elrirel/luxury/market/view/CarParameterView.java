/*
 * Wraps an inflated layout holding a WebView for car parameter pages and an error text view, and
 * reloads that page whenever a broadcast arrives. The constructor binds the views, and setupViews
 * then registers RefreshReceiver for two actions and configures the WebView. Each broadcast stores
 * its paramHtml extra, and the page loaded is BaseValue.baseUrl followed by that path. A load
 * error hides the WebView and shows the error text, and tapping that text reloads the last stored
 * path. Callers place getRootView into their own layout.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.constant.BaseValue;

public class CarParameterView  {

    private View rootView;

    @InjectView(R.id.wv_parameter)
    WebView mWvParameter;
    @InjectView(R.id.tv_error)
    TextView mTvError;

    private Context context;
    /**
     * This is the path last received by broadcast; the retry click reuses it, so it stays null
     * until the first broadcast arrives.
     */
    private String paramHtml;
    public RefreshReceiver refreshReceiver;

    public CarParameterView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_car_parameter, null);
        // Binding must come before setupViews, which dereferences mWvParameter and mTvError.
        ButterKnife.inject(this, rootView);
        setupViews();
    }

    private void setupViews() {

        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elrirel.app.luxurymarket.param");
        intentFilter.addAction("com.elrirel.app.luxurymarket.secondHandCar");
        // From API 33, RECEIVER_NOT_EXPORTED stops broadcasts from other apps from reaching this
        // receiver; older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(refreshReceiver , intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(refreshReceiver , intentFilter);
        }

        WebSettings settings = mWvParameter.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        mWvParameter.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedError(WebView webview, int i, java.lang.String s, java.lang.String s1) {
                Toast.makeText(context,"加载失败,请检测网络连接",Toast.LENGTH_SHORT).show();
                mWvParameter.setVisibility(View.GONE);
                mTvError.setVisibility(View.VISIBLE);
            }
        });

        mTvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvError.setVisibility(View.GONE);
                mWvParameter.loadUrl(BaseValue.baseUrl+paramHtml);
                mWvParameter.setVisibility(View.VISIBLE);
            }
        });

    }

    public View getRootView() {
        return rootView;
    }

    public class RefreshReceiver extends BroadcastReceiver {
        RefreshReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or empty extra hides the WebView; otherwise a path such as "p.html" loads
            // BaseValue.baseUrl + "p.html".
            paramHtml = intent.getStringExtra("paramHtml");
            if (!TextUtils.isEmpty(paramHtml)) {
                mWvParameter.loadUrl(BaseValue.baseUrl+paramHtml);
                mWvParameter.setVisibility(View.VISIBLE);
            } else {
                mWvParameter.setVisibility(View.GONE);
            }
            // Each broadcast replaces the client set in setupViews with one that has the same link
            // and error behaviour.
            mWvParameter.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    webView.loadUrl(s);
                    return true;
                }

                @Override
                public void onReceivedError(WebView webview, int i, java.lang.String s, java.lang.String s1) {
                    Toast.makeText(CarParameterView.this.context,"加载失败,请检测网络连接",Toast.LENGTH_SHORT).show();
                    mWvParameter.setVisibility(View.GONE);
                    mTvError.setVisibility(View.VISIBLE);
                }
            });
        }
    }


}
