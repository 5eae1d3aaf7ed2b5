/*
 * Shows shipment tracking in a WebView. initView reads two tracking values from the launching
 * intent, joins them into a fixed page address and loads it. Links clicked inside the page load in
 * the same view, and a load error hides the view and shows a toast. The back row finishes the
 * screen.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;

public class CheckLogisticsActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.wv_logistics_detail)
    WebView mWvLogisticsDetail;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    private String logisticsNo;
    private String waybillNumber;

    /**
     * The full address is urlPrefix + logisticsNo + urlSuffix + waybillNumber. A missing extra is
     * concatenated as the text "null".
     */
    private final String urlPrefix = "http://wap.kuaidi100.com/wap_result.jsp?rand=20120517&id=";
    private final String urlSuffix = "&fromWeb=null&&postid=";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_logistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        Intent intent = getIntent();
        logisticsNo = intent.getStringExtra("logisticsNo");
        waybillNumber = intent.getStringExtra("waybillNumber");
        String url = urlPrefix + logisticsNo + urlSuffix + waybillNumber;
        mWvLogisticsDetail.loadUrl/*加载数据*/(url);
        WebSettings settings = mWvLogisticsDetail.getSettings/*设置属性*/();
        settings.setSupportZoom/*设置是否支持缩放*/(false);
        settings.setBuiltInZoomControls(false);//隐藏缩放按钮
        settings.setJavaScriptEnabled(true);//允许JS脚本
        mWvLogisticsDetail.setWebViewClient(new WebViewClient() {
            /**
             * 当点击链接时,希望覆盖而不是打开新窗口
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl/*重新请求*/(url);
                return true;
            }

            /**
             * 加载错误提示
             */
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Toast.makeText(CheckLogisticsActivity.this, "加载失败,请检测网络连接", Toast.LENGTH_SHORT)
                        .show();
                // Nothing in this screen makes the view visible again, so retrying means leaving
                // and reopening the screen.
                mWvLogisticsDetail.setVisibility(View.GONE);
            }
        });
        mWvLogisticsDetail.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener, so there is a single case.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

}
