/*
 * Screen that shows the user's membership level, an experience progress bar toward the next level
 * and a server-supplied explanation page. If the intent carries a VipBean under "detail", the
 * level views are filled at once and type is 2. Otherwise type is 1, and the membership is
 * requested with the stored access token; InnerHandler parses the reply into vipBean and calls
 * updateLevelView. On both paths initView then requests the explanation HTML, whose reply reaches
 * InnerHandler and is shown by loadWebPage in an AgentWeb inside mLlWebView. The pause, resume and
 * destroy lifecycle calls are forwarded to that AgentWeb once it exists.
 */
package com.elrirel.luxury.market.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.utils.SpUtils;
import com.google.gson.Gson;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.AddressBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.VipBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.GlideUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.CommonIndicator;
import com.elrirel.luxury.market.view.CustomProgressBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class VipLevelInfoActivity extends BaseCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Created with the activity so loadMembership and loadMembershipHtml can hand it to Volley; it
     * holds the activity only weakly, so a late response does not keep a closed screen alive.
     */
    private final InnerHandler handler = new InnerHandler(this);
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_promote_value)
    TextView mTvPromoteValue;
    @InjectView(R.id.tv_level)
    TextView mTvLevel;
    @InjectView(R.id.iv_level_icon)
    ImageView ivLevel;
    @InjectView(R.id.iv_avatar)
    ImageView ivAvatar;
    @InjectView(R.id.ll_web_view)
    LinearLayout mLlWebView;

    /**
     * Looked up by hand in initView rather than injected, so it is null before initView runs.
     */
    CustomProgressBar progressBar;
    /**
     * Filled either from the intent extra or by InnerHandler from the server reply;
     * updateLevelView reads it.
     */
    public VipBean vipBean;
    private String levelMark;
    /**
     * 2 when the bean came from the intent, 1 otherwise; it is sent as "type" in the HTML request,
     * so it must be set before loadMembershipHtml.
     */
    private int type;

    /**
     * Stays null until the HTML reply arrives, which is why every lifecycle override checks it.
     */
    private AgentWeb agentWeb;
    private WebViewClient webViewClient;
    private ProgressBar loadingBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_level_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        String avatar = SpUtils.getString("avatar", "");
        GlideUtil.loadAvatar(ivAvatar, BaseValue.baseUrl + avatar, this);

        progressBar = (CustomProgressBar) findViewById(R.id.cpb_progresbar);
        progressBar.setProgressDesc("");
        progressBar.setProgressColor(Color.parseColor("#e5510d"));

        // Null when the extra is absent, which selects the server-request branch below.
        vipBean = (VipBean) getIntent().getSerializableExtra("detail");
        if (vipBean != null) {
            type = 2;
            this.mTvTitle.setText(R.string.string_integral_membership);
            String levelName = "";
            String promoteName = "";

            mTvLevel.setText(vipBean.getGradeName());
            levelMark = vipBean.getMark();

            // Only marks "1" to "3" are mapped here; any other mark keeps the current icon and
            // leaves levelName empty.
            if ("1".equals(levelMark)) {
                ivLevel.setBackgroundResource(R.drawable.ic_register_vip);
                levelName = getString(R.string.string_vip_2);
            } else if ("2".equals(levelMark)) {
                ivLevel.setBackgroundResource(R.drawable.ic_copper_vip);
                levelName = getString(R.string.string_vip_3);
            } else if ("3".equals(levelMark)) {
                ivLevel.setBackgroundResource(R.drawable.ic_silver_vip);
                levelName = getString(R.string.string_ranking_member);
            }

            // Integer.parseInt throws on a null or non-numeric string, and nothing here catches
            // it.
            int endExp = Integer.parseInt(vipBean.getEndExperience());
            int exp = Integer.parseInt(vipBean.getMembershipExperience());

            // Above 100000 the bar's maximum becomes exp itself, so it shows full; otherwise the
            // maximum is the level's end experience.
            if (exp > 100000) {
                progressBar.setMaxProgress(exp);
            } else {
                progressBar.setMaxProgress(endExp);
            }

            progressBar.setCurProgress(exp);
            // Points still needed to pass endExp: with endExp 5000 and exp 3200 the bar is 3200 of
            // 5000 and the text shows 1801.
            promoteName = String.valueOf(endExp - exp + 1);

            // Mark "3" is treated as the top level here, so only the name is shown, with no points
            // remaining.
            if ("3".equals(levelMark)) {
                mTvPromoteValue.setText(levelName);
            } else {
                mTvPromoteValue.setText(getResources().getString(R.string.tx_vip_promote_value, promoteName) + levelName);
            }
        } else {
            type = 1;
            mTvTitle.setText(getResources().getString(R.string.tx_vip_level));
            loadMembership();
        }

        // Runs on both branches, after type has been set, even when loadMembership returned early
        // without a token.
        loadMembershipHtml();
        this.mLlBack.setOnClickListener(this);
    }

    /**
     * Without a token the login dialog is shown, and nothing is sent.
     */
    private void loadMembership() {

        JSONObject jsonObject = new JSONObject();
        try {
            // The token getter is called twice; only a null result is treated as logged out.
            if (CommonUtil.getAccessToken(this) != null) {
                jsonObject.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                // Returning skips the membership request entirely, so the level views keep their
                // layout defaults.
                CommonUtil.goToLogin(this);
                return;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String url = BaseValue.apiUrl + "membership/get_membership";
        // The reply is posted to handler with HANDLE_WHAT1, which routes it to the membership
        // branch of handleMessage.
        VolleyUtil.getInstance().request(jsonObject, url, this.handler, HandlerBean.HANDLE_WHAT1);
    }

    private void loadMembershipHtml() {

        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject2.put("type", type);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        String url2 = BaseValue.apiUrl + "membership/get_membership_html";
        // Tagged HANDLE_WHAT2 so handleMessage sends the reply to loadWebPage instead of the level
        // views.
        VolleyUtil.getInstance().request(jsonObject2, url2, this.handler, HandlerBean.HANDLE_WHAT2);
    }

    private static class InnerHandler extends Handler {

        private final WeakReference<VipLevelInfoActivity> activityRef;

        public InnerHandler(VipLevelInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A response that arrives after the activity was collected or began finishing is
            // dropped without touching views.
            VipLevelInfoActivity activity = this.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                if (msg.what == HandlerBean.HANDLE_WHAT1) {
                    // Expects a JSONObject with "success", "msg" and "json"; a missing key throws
                    // and lands in the catch below.
                    JSONObject jsonDatas = (JSONObject) msg.obj;
                    try {
                        boolean status = jsonDatas.getBoolean("success");
                        String message = jsonDatas.getString("msg");
                        Log.e("LoginActivity", "message : " + message);
                        if (status) {
                            Gson gson = new Gson();
                            JSONObject jsonObject = jsonDatas.getJSONObject("json");
                            activity.vipBean = gson.fromJson(jsonObject.getJSONObject("membership").toString(), VipBean.class);
                            // 更新等级信息
                            activity.updateLevelView();
                        } else {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

                            if (jsonDatas.has("json")) {
                                // A failure reply whose "json" value reads "9999" is handled as an
                                // expired token in addition to the toast.
                                if (jsonDatas.getString("json").equals("9999")) {
                                    CommonUtil.handleTokenExpired(activity);
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Parsing errors are only printed, so the level views stay as laid out.
                        e.printStackTrace();
                    }
                } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                    JSONObject jsonDatas2 = (JSONObject) msg.obj;
                    try {
                        boolean status = jsonDatas2.getBoolean("success");
                        String message = jsonDatas2.getString("msg");
                        Log.e("LoginActivity", "message : " + message);
                        // A failed HTML reply is ignored silently, with no toast, and the web area
                        // stays empty.
                        if (status) {
                            Gson gson2 = new Gson();
                            JSONObject jsonObject2 = jsonDatas2.getJSONObject("json");
                            // The "html" value is a path; loadWebPage prefixes it with
                            // BaseValue.baseUrl.
                            AddressBean pointExchangeHtml = gson2.fromJson(jsonObject2.getJSONObject("membershipExplain").toString(), AddressBean.class);
                            activity.loadWebPage(pointExchangeHtml.getHtml());
                        }

                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Server-path counterpart of the intent branch in initView: marks run "1" to "5" with
     * different level names, "5" is the top level, and an unknown mark keeps the icon and the
     * registered-member name.
     */
    private void updateLevelView() {
        String levelName = getString(R.string.string_registered_member);

        mTvLevel.setText(vipBean.getGradeName());
        levelMark = vipBean.getMark();

        if ("1".equals(levelMark)) {
            ivLevel.setBackgroundResource(R.drawable.ic_register_vip);
            levelName = getString(R.string.string_bronze_member);
        } else if ("2".equals(levelMark)) {
            ivLevel.setBackgroundResource(R.drawable.ic_copper_vip);
            levelName = getString(R.string.string_silver_member);
        } else if ("3".equals(levelMark)) {
            ivLevel.setBackgroundResource(R.drawable.ic_silver_vip);
            levelName = getString(R.string.string_gold_medals);
        } else if ("4".equals(levelMark)) {
            ivLevel.setBackgroundResource(R.drawable.ic_gold_vip);
            levelName = getString(R.string.string_diamond_members);
        } else if ("5".equals(levelMark)) {
            ivLevel.setBackgroundResource(R.drawable.ic_diamond_vip);
            levelName = getString(R.string.string_ranking_member);
        }

        int endExp = Integer.parseInt(vipBean.getEndExperience());
        int exp = Integer.parseInt(vipBean.getMembershipExperience());

        // Here the cut-off is 30000: with exp 31000 the maximum is 31000 and the bar is full; with
        // exp 2000 and endExp 3000 it shows 2000 of 3000 and 1001 points to go.
        if (exp > 30000) {
            progressBar.setMaxProgress(exp);
        } else {
            progressBar.setMaxProgress(endExp);
        }

        progressBar.setCurProgress(exp);
        String promoteName = String.valueOf(endExp - exp + 1);

        if ("5".equals(levelMark)) {
            mTvPromoteValue.setText(levelName);
        } else {
            mTvPromoteValue.setText(getResources().getString(R.string.tx_vip_promote_value, promoteName) + levelName);
        }
    }

    private void loadWebPage(String url) {
        // After each page finishes, injected JavaScript hides the element with id bottomShare; it
        // reads the agentWeb field, which is assigned below before any page can finish.
        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                agentWeb.getUrlLoader().loadUrl("javascript:" +
                        "(function(){" +
                        "document.getElementById('bottomShare').style.display='none'" +
                        "})()");
            }
        };

        // A centred indeterminate ProgressBar inside CommonIndicator replaces AgentWeb's default
        // loading indicator.
        CommonIndicator commonIndicator = new CommonIndicator(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        loadingBar = new ProgressBar(this);
        commonIndicator.addView(loadingBar, params);
        // -1, -1 are MATCH_PARENT, so the web view fills mLlWebView; go starts loading baseUrl
        // plus the path at once.
        agentWeb = AgentWeb.with(this).setAgentWebParent(mLlWebView, new LinearLayout.LayoutParams(-1, -1))
                .setCustomIndicator(commonIndicator)
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .createAgentWeb()
                .ready().go(BaseValue.baseUrl + url);
        // Applied after loading has started, turning off wide-viewport and overview scaling for
        // the page.
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(false);
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(false);
    }

    @Override
    protected void onPause() {
        // Pauses the WebView before the activity itself pauses; nothing is forwarded while the
        // page has not been created.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the WebView only when a page has been created.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Lets AgentWeb tear down its WebView before the activity is destroyed.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Required by the OnItemClickListener interface; it does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // Only mLlBack is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.ll_back: {
                finish();
                break;
            }
        }
    }
}
