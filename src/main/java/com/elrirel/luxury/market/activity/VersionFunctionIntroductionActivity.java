/*
 * Shows what is new in the installed app version. initView starts with an empty UpdateBean, and
 * requestVersionInfo posts the installed version name to the version endpoint. messageHandler
 * receives the reply, replaces the bean with the parsed "version" object and sets the heading.
 * loadFunctionPage then opens the bean's html path under BaseValue.baseUrl in the WebView. If the
 * request fails or the reply lacks a version, the heading and page stay as the layout left them.
 */
package com.elrirel.luxury.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import butterknife.InjectView;

import com.google.gson.Gson;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.UpdateBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionFunctionIntroductionActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @InjectView(R.id.tv_version_title)
    TextView tvVersionTitle;
    @InjectView(R.id.wv_function)
    WebView wvFunction;


    private UpdateBean updateBean;
    
    /**
     * Opens this screen with no extras; all of its content comes from the server reply.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, VersionFunctionIntroductionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_function_introduction;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mLlBack.setOnClickListener(this);
        mTvTitle.setText(getTitle());
        // Placeholder until a successful reply replaces it with the parsed version.
        updateBean = new UpdateBean();
        requestVersionInfo();
    }

    private void loadFunctionPage() {
        // html is a path relative to baseUrl. When it is empty nothing is loaded, but the settings
        // below are still applied.
        String html = updateBean.getHtml();
        if (!TextUtils.isEmpty(html)) {
            wvFunction.loadUrl(BaseValue.baseUrl + html);
        }
        WebSettings settings = wvFunction.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // Links followed inside the page load in this same WebView instead of being handed to
        // another app.
        wvFunction.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 请求版本信息
     */
    private void requestVersionInfo() {
        JSONObject object = new JSONObject();
        PackageManager packageManager = getPackageManager();
        try {
            String packageName = getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;
            // Adds a leading V when absent, e.g. "2.1.0" becomes "V2.1.0", while "V2.1.0" stays as
            // is.
            if (!versionName.contains("V")) {
                versionName = "V" + versionName;
            }
            object.put("no", versionName);
        } catch (Exception e) {
        }
        String url = BaseValue.apiUrl + "version/get_version_new";
        // The reply arrives in messageHandler under HANDLE_WHAT1.
        VolleyUtil.getInstance().request(object, url, messageHandler, HandlerBean.HANDLE_WHAT1);
    }

    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject obj = (JSONObject) msg.obj;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    // An unsuccessful reply is dropped without any message to the user.
                    if (!obj.getBoolean("success")) {
                        return;
                    }
                    JSONObject jsonObject = obj.getJSONObject("json");
                    if (jsonObject.has("version")) {
                        JSONObject versionObject = jsonObject.getJSONObject("version");
                        String updateStr = versionObject.toString();
                        // Gson parses the "version" object straight into UpdateBean; a name of
                        // "V2.1", for example, gives the heading "豪车超市V2.1版本功能介绍".
                        updateBean = gson.fromJson(updateStr, UpdateBean.class);
                        tvVersionTitle.setText("豪车超市" + updateBean.getName()+"版本功能介绍");
                        loadFunctionPage();
                    }
                } catch (JSONException e) {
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
        }
    }
}
