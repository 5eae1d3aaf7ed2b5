/*
 * Lets a signed-in user change their password. initView wires the click handlers and asks for the
 * terms text through CommonUtil.requestProvisions. That reply and the password-update reply both
 * arrive as JSONObject messages to one Handler, told apart by what: HANDLE_WHAT2 for terms,
 * HANDLE_WHAT1 for the update. submitPasswordChange validates the three fields, MD5-hashes both
 * passwords and posts them with the access token through VolleyUtil. The agreement box gates the
 * confirm button, and the terms link opens the first provision once aboutBeans is filled.
 */
package com.elrirel.luxury.market.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.AppManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.AboutBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.MD5Util;
import com.elrirel.luxury.market.util.RegexUtils;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码的界面
 */
public class ChangePasswordActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * These fields must stay non-private, because the generated injector assigns them directly.
     */
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.et_original_password)
    EditText mEtOriginalPassword;
    @InjectView(R.id.ll_forget_password)
    LinearLayout mLlForgetPassword;
    @InjectView(R.id.et_new_password)
    EditText mEtNewPassword;
    @InjectView(R.id.et_new_password_again)
    EditText mEtNewPasswordAgain;
    @InjectView(R.id.btn_confirm)
    Button mBtnConfirm;
    @InjectView(R.id.tv_reminder)
    TextView mTvReminder;
    @InjectView(R.id.tv_statement)
    TextView mTvStatement;
    @InjectView(R.id.iv_select)
    ImageView mIvSelect;
    /**
     * Stays null until a HANDLE_WHAT2 reply with a provisions array arrives. Until then, tapping
     * the terms link does nothing.
     */
    private List<AboutBean> aboutBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        mTvTitle.setText(getTitle());
        // Starts ticked, so the first toggleAgreement call unticks it and disables the confirm
        // button.
        mIvSelect.setSelected(true);
        mTvStatement.setOnClickListener(this);
        mIvSelect.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mLlForgetPassword.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        CommonUtil.requestProvisions(this, 1, handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * Built without a Looper argument, so it is bound to the thread constructing the activity, the
     * main thread, and the toasts and navigation below run there. msg.obj is cast to JSONObject
     * for both message kinds.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject obj = (JSONObject) msg.obj;
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    // On success, the login screen starts, SettingActivity is closed through
                    // AppManager, and this screen finishes. finish() only schedules the close, so
                    // this is still a usable Context for clearLoginInfo afterwards.
                    if (obj.getBoolean("success")) {
                        LoginActivity.start(ChangePasswordActivity.this);
                        AppManager.getInstance().finishActivity(SettingActivity.class);
                        finish();
                        CommonUtil.clearLoginInfo((Context) ChangePasswordActivity.this);
                    } else if (obj.has("json")) {
                        // A json value of 9999 is treated as an expired token. Any other failure
                        // only shows the server message.
                        if (obj.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(ChangePasswordActivity.this);
                        }
                    }
                    // Reached on success and failure alike, so every reply with a msg field shows
                    // it. A reply without msg throws here, and the exception is only logged.
                    String msg2 = obj.getString("msg");
                    Toast.makeText(ChangePasswordActivity.this, msg2, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    Gson gson = new Gson();
                    if (obj.getBoolean("success")) {
                        JSONObject jsonObject = obj.getJSONObject("json");
                        Type type = new TypeToken<ArrayList<AboutBean>>() {
                        }.getType();
                        // A failed reply, or one without provisions, leaves aboutBeans unchanged.
                        if (jsonObject.has("provisions")) {
                            aboutBeans = gson.fromJson(jsonObject.getJSONArray("provisions").toString(), type);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Checks run in a fixed order and stop at the first failure, each showing one toast. The order
     * is: original empty, new empty, RegexUtils rejects the new password, new shorter than 6,
     * confirmation empty, then an exact string comparison of new and confirmation. For example, a
     * confirmation that differs by one character from an otherwise accepted new password reaches
     * the final else and shows the mismatch toast. Only when every check passes is a request sent,
     * and its reply reaches handler as HANDLE_WHAT1.
     */
    private void submitPasswordChange() {
        if (TextUtils.isEmpty(mEtOriginalPassword.getText())) {
            Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEtNewPassword.getText())) {
            Toast.makeText(this, "请输入新的密码", Toast.LENGTH_SHORT).show();
        } else if (!RegexUtils.isValidPassword(mEtNewPassword.getText().toString())) {
            Toast.makeText(this, "必须包含大小写字母和数字,不能使用特殊字符,长度6到20位", Toast.LENGTH_SHORT).show();
        } else if (mEtNewPassword.getText().toString().length() < 6) {
            Toast.makeText(this, "请输入6-20位登录密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEtNewPasswordAgain.getText())) {
            Toast.makeText(this, "请再次输入新的密码", Toast.LENGTH_SHORT).show();
        } else if (mEtNewPassword.getText().toString().compareTo
                (mEtNewPasswordAgain.getText().toString()) == 0) {
            // Both passwords go out as MD5 hashes of the typed text rather than as raw strings.
            String md5Password = MD5Util.md5(mEtNewPassword.getText().toString());
            JSONObject jsonObject = new JSONObject();
            String token = CommonUtil.getAccessToken(this);
            String oldPassword = MD5Util.md5(mEtOriginalPassword.getText().toString());
            // If a put fails, the error is only logged, and the request is still sent with
            // whatever fields were set.
            try {
                jsonObject.put("access_token", token);
                jsonObject.put("password", md5Password);
                jsonObject.put("oldPassword", oldPassword);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = BaseValue.apiUrl + "user/update_user_password";
            VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT1);
        } else {
            Toast.makeText(this, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_forget_password:
                startActivity(new Intent(this, RetrievePasswordActivity.class));
                break;
            case R.id.btn_confirm:
                submitPasswordChange();
                break;
            case R.id.iv_select://是否同意条款
                toggleAgreement();
                break;
            case R.id.tv_statement://跳转到条款说明页面
                // Only the first provision is shown. Its HTML and title travel to
                // GuideDetailsActivity as intent extras.
                if (aboutBeans != null && aboutBeans.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra/*在Intent中携带数据*/("guideHtml", aboutBeans.get(0).getHtml());
                    intent.putExtra("title", aboutBeans.get(0).getTitle());
                    intent.setClass(ChangePasswordActivity.this, GuideDetailsActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 切换同意协议的状态
     */
    private void toggleAgreement() {
        // Unticking swaps the confirm button to the unfocused background and disables it. Ticking
        // restores the selector background and re-enables it, so the button only accepts taps
        // while the box is ticked.
        if (mIvSelect.isSelected()) {
            mIvSelect.setSelected(false);
            mBtnConfirm.setBackground(getResources
                    ().getDrawable(R.drawable.btn_invest_no_focus));
            mBtnConfirm.setEnabled(false);
        } else {
            mIvSelect.setSelected(true);
            mBtnConfirm.setBackground(getResources
                    ().getDrawable(R.drawable.btn_selector_commit));
            mBtnConfirm.setEnabled(true);
        }
    }
}
