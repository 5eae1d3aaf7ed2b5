/*
 * Shows the settings screen. It fills the title, shows the login-only rows when the stored isLogin
 * flag is set, restores the push toggle from the stored isNews value and shows the size of the HMG
 * cache folder. onClick routes clicks by view id to navigation, logout, the push toggle or the
 * cache-clearing dialog. Logout and the push update are network requests whose JSON replies come
 * back to responseHandler, told apart by HANDLE_WHAT1 and HANDLE_WHAT2. newsState is shared
 * between the click, the request and the reply, and cacheFolder must be set in initView before any
 * size check or deletion.
 */
package com.elrirel.luxury.market.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.ui.setting.AboutLuxuryMarketActivity;
import com.elrirel.luxury.market.util.ACache;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.FileUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面
 */
public class SettingActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.btn_logout)
    Button mBtnLogout;
    @InjectView(R.id.rl_phone_bind)
    RelativeLayout mRlPhoneBind;
    @InjectView(R.id.rl_security_account)
    RelativeLayout mRlSecurityAccount;
    @InjectView(R.id.fl_msg_notice)
    FrameLayout mFlMsgNotice;
    @InjectView(R.id.fl_push_notification)
    FrameLayout mFlPushNotification;
    @InjectView(R.id.rl_about_market)
    RelativeLayout mRlAboutMarket;
    @InjectView(R.id.ll_need_login)
    LinearLayout mLlNeedLogin;
    @InjectView(R.id.rl_clean_up_caching)
    RelativeLayout mCleanUp;
    @InjectView(R.id.tv_cache_size)
    TextView mTvCacheSize;

    /**
     * Text last returned by ACache.getCacheSize. If that call throws, the previous text stays, and
     * before the first success that text is null.
     */
    private String cacheSize;
    /**
     * Set once in initView and read by updateCacheSize and the clear-cache dialog, so neither may
     * run before initView.
     */
    File cacheFolder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());

        // Must come before the updateCacheSize call at the end of initView, which reads it.
        cacheFolder = new File(Environment.getExternalStorageDirectory(), "HMG/");
        // The login-only rows and the logout button are only ever made visible here; nothing in
        // this class hides them.
        if (SpUtils.getBoolean("isLogin", false)) {
            mLlNeedLogin.setVisibility(View.VISIBLE);
            mBtnLogout.setVisibility(View.VISIBLE);
            mCleanUp.setVisibility(View.VISIBLE);
        }
        // A stored 0 shows the toggle off; any other value, such as 1, shows it on.
        if (SpUtils.getInt("isNews", 0) == 0){
            mFlPushNotification.setSelected(false);
        }else {
            mFlPushNotification.setSelected(true);
        }
        mLlBack.setOnClickListener(this);
        mBtnLogout.setOnClickListener(this);
        mRlPhoneBind.setOnClickListener(this);
        mRlSecurityAccount.setOnClickListener(this);
        mFlMsgNotice.setOnClickListener(this);
        mFlPushNotification.setOnClickListener(this);
        mRlAboutMarket.setOnClickListener(this);
        mCleanUp.setOnClickListener(this);

        updateCacheSize();
    }

    /**
     * Recomputes the size label from cacheFolder. It is called when the screen starts and again
     * after the cache is deleted.
     */
    private void updateCacheSize(){
        try {
            cacheSize = ACache.getCacheSize(cacheFolder);
        } catch (Exception e){
            e.printStackTrace();
        }
        mTvCacheSize.setText(cacheSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                this.finish();
                break;
            case R.id.btn_logout://退出登录
                // The logout reply is delivered to responseHandler with HANDLE_WHAT1, which closes
                // this screen on success.
                CommonUtil.logout(this, responseHandler, HandlerBean.HANDLE_WHAT1, mBtnLogout);
                break;
            case R.id.rl_phone_bind://手机绑定
                // A null access token means the user is not logged in, so the login screen opens
                // instead of the bind screen; the same check guards security settings below.
                if (CommonUtil.getAccessToken(this) != null) {
                    startActivity(new Intent(this, PhoneBindActivity.class));
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            case R.id.rl_security_account://安全设置
                if (CommonUtil.getAccessToken(this) != null) {
                    startActivity(new Intent(this, SecurityAccountActivity.class));
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            case R.id.fl_msg_notice://消息提示
                // Only flips the row's selected state; the value is neither sent nor stored here.
                if (mFlMsgNotice.isSelected()) {
                    mFlMsgNotice.setSelected(false);
                } else {
                    mFlMsgNotice.setSelected(true);
                }
                break;
            case R.id.fl_push_notification://推送通知
                // Turning the toggle off leaves it shown on until the reply arrives, while turning
                // it on shows it on at once. Either way, the reply handler sets the final state
                // from newsState.
                if (mFlPushNotification.isSelected()) {
                    newsState = 0;
                } else {
                    newsState = 1;
                    mFlPushNotification.setSelected(true);
                }
                updatePushNotification();
                break;
            case R.id.rl_clean_up_caching://清除缓存
                showClearCacheDialog();
                break;
            case R.id.rl_about_market://关于
                AboutLuxuryMarketActivity.launch(this);
                break;
        }
    }

    /**
     * Sent as isNews by updatePushNotification. It is put back if the reply fails, and stored
     * under isNews.
     */
    private int newsState;
    /**
     * Posts the access token and newsState to user/update_user_news; the reply reaches
     * responseHandler as HANDLE_WHAT2.
     */
    private void updatePushNotification(){
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("access_token", CommonUtil.getAccessToken(this));
            requestJson.put("isNews", newsState);
            String url = BaseValue.apiUrl + "user/update_user_news";
            VolleyUtil.getInstance().request(requestJson, url, responseHandler, HandlerBean.HANDLE_WHAT2);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * An empty folder (size 0) only shows a toast; otherwise a confirm dialog opens whose positive
     * button deletes cacheFolder. If measuring the folder throws, the exception is printed and no
     * dialog appears.
     */
    private void showClearCacheDialog() {
        try {
            if (ACache.getFolderSize(cacheFolder) == 0) {
                android.widget.Toast.makeText(this, "没有可清理的文件", Toast.LENGTH_SHORT).show();
            } else {
                CommonDialog dialog = new CommonDialog(SettingActivity.this);
                dialog.setMessage("确定清除缓存吗？");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                FileUtil.deleteFolder(cacheFolder);
                                // Refreshes the label so it shows the size after deletion.
                                updateCacheSize();
                                Toast.makeText(SettingActivity.this, "缓存已清除", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves both replies, chosen by msg.what. msg.obj is read as the reply
     * JSONObject, with a boolean success and, on failure, a msg text. Because it is created
     * without a Looper argument, it runs on the thread that built the activity.
     */
    Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject resJson = (JSONObject) msg.obj;
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    // On success the stored login info is cleared before the screen closes. On
                    // failure the server's msg is shown and the login info is kept.
                    if (resJson.getBoolean("success")) {
                        CommonUtil.clearLoginInfo(SettingActivity.this);
                        SettingActivity.this.finish();
                    } else {
                        Toast.makeText(SettingActivity.this, resJson.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2){//推送通知
                try {
                    // Success keeps the state sent, failure puts back the one before. It is stored
                    // as isNews so the next initView shows the same state.
                    if (resJson.getBoolean("success")) {
                        mFlPushNotification.setSelected(newsState == 1);
                    }else {
                        newsState = 1 - newsState;
                        mFlPushNotification.setSelected(newsState == 1);
                    }
                    SpUtils.put("isNews", newsState);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
