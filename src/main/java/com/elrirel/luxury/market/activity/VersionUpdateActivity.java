/*
 * Shows the details of one app update passed in by the caller and lets the user check for updates
 * again. start puts an UpdateBean in the "update" extra, and initView wires the clicks.
 * loadUpdateFromIntent reads the bean back and hands it to showUpdateInfo, which fills the
 * version, size and date labels and loads the bean's html page under BaseValue.baseUrl. A load
 * error swaps the WebView for mTvError, and tapping that text reloads the page.
 */
package com.elrirel.luxury.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.UpdateBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.UpdateManager;

import org.json.JSONObject;

import java.lang.reflect.Type;

public class VersionUpdateActivity extends BaseCompatActivity implements View.OnClickListener {


    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @InjectView(R.id.tv_version_name)
    TextView tvVersionName;
    @InjectView(R.id.tv_version_size)
    TextView tvVersionSize;
    @InjectView(R.id.tv_update_check)
    TextView tvUpdateCheck;
    @InjectView(R.id.webView)
    WebView mWebView;
    @InjectView(R.id.tv_error)
    TextView mTvError;

    @InjectView(R.id.tv_update_date)
    TextView tvUpdateDate;

    /**
     * Stays null when the intent carries no "update" extra; in that case no labels are filled and
     * no page is loaded.
     */
    private UpdateBean updateBean;

    /**
     * The bean travels as a serializable extra and is read back by getSerializableExtra under the
     * same "update" key.
     */
    public static void start(Activity activity, UpdateBean updateBean) {
        Intent intent = new Intent(activity, VersionUpdateActivity.class);
        intent.putExtra("update", updateBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_update;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mLlBack.setOnClickListener(this);
        mTvTitle.setText(getTitle());
        tvUpdateCheck.setOnClickListener(this);
        mTvError.setOnClickListener(this);
        loadUpdateFromIntent();
    }

    public void loadUpdateFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            updateBean = (UpdateBean) intent.getSerializableExtra("update");
            if (updateBean != null) {
                showUpdateInfo(updateBean);
            }
        }
    }

    private void showUpdateInfo(UpdateBean updateBean) {
        String html = updateBean.getHtml();
        String size = updateBean.getSize();
        String no = updateBean.getNo();
        String createdDate = updateBean.getCreatedDate();
        // Each label is a Chinese prefix for version number, size or update time followed by the
        // raw bean value; a null value is shown as "null".
        tvVersionName.setText("版本号：" + no);
        tvVersionSize.setText("大小：" + size);
        tvUpdateDate.setText("更新时间：" + createdDate);
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // An empty html path leaves the WebView blank, but the client below is still installed.
        if (!TextUtils.isEmpty(html)) {
            mWebView.loadUrl(BaseValue.baseUrl + html);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps link navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(VersionUpdateActivity.this, "加载失败,请检测网络连接", Toast.LENGTH_SHORT).show();
                mWebView.setVisibility(View.GONE);
                mTvError.setVisibility(View.VISIBLE);
            }
        });
    }

    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only HANDLE_WHAT1 is handled. On failure the server's msg text is shown, and any
            // exception while reading the reply is only logged.
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject obj = (JSONObject) msg.obj;
                try {
                    if (obj.getBoolean("success")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<UpdateBean>() {
                        }.getType();
                        JSONObject jsonObject = obj.getJSONObject("json");
                    } else {
                        String error = obj.getString("msg");
                        Toast.makeText(VersionUpdateActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_update_check:
                UpdateManager.getInstance().checkUpdate(this, true);
                break;
            case R.id.tv_error:
                // The error text hides, the page URL is rebuilt from baseUrl and the bean's html,
                // and the WebView is shown again. updateBean is set whenever the client that
                // reveals this text exists, because showUpdateInfo installs that client only for a
                // non-null bean.
                mTvError.setVisibility(View.GONE);
                mWebView.loadUrl(BaseValue.baseUrl + updateBean.getHtml());
                mWebView.setVisibility(View.VISIBLE);
        }
    }
}
