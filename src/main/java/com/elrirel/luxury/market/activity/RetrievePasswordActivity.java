/*
 * Lets a user set a new password by confirming a phone number with an SMS code. onClick sends the
 * code button to CommonUtil.sendAuthCode and the submit button to submitNewPassword.
 * submitNewPassword validates the inputs, MD5-hashes the password and posts the phone number, code
 * and hash through VolleyUtil with the shared handler. The handler reads msg.what: HANDLE_WHAT1 is
 * treated as the code-request reply, which starts a countdown on the code button, and HANDLE_WHAT2
 * is the reset reply, which closes the screen on success.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.utils.ToastUtil;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.MD5Util;
import com.elrirel.luxury.market.util.RegexUtils;
import com.elrirel.luxury.market.util.TimeCountUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import org.json.JSONObject;

public class RetrievePasswordActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.et_phone_no)
    EditText mEtPhoneNo;
    @InjectView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @InjectView(R.id.btn_auth_code)
    Button mBtnAuthCode;
    @InjectView(R.id.et_password)
    EditText mEtPassword;
    @InjectView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @InjectView(R.id.btn_modify_login)
    Button mBtnModifyLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mBtnAuthCode.setOnClickListener(this);
        mBtnModifyLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auth_code:
                // Only emptiness is checked here, not the format of the number, before the code
                // request goes out.
                if (!TextUtils.isEmpty(mEtPhoneNo.getText())) {
                    CommonUtil.sendAuthCode(this, mEtPhoneNo.getText().toString(), mBtnAuthCode);
                } else {
                    Toast.makeText(this, "请输入手机号，再获取验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_modify_login:
                submitNewPassword();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void submitNewPassword() {
        // params is filled as each check passes, and every check returns after its toast, so the
        // request is only sent once all inputs are valid.
        JSONObject params = new JSONObject();
        try {
            if(TextUtils.isEmpty(mEtPhoneNo.getText())){
                Toast.makeText(RetrievePasswordActivity.this, "请输入手机号，获取验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            String phoneNo = mEtPhoneNo.getText().toString();
            params.put("phoneNo", phoneNo);

            if(TextUtils.isEmpty(mEtAuthCode.getText())){
                Toast.makeText(RetrievePasswordActivity.this, "验证码不能为空",Toast.LENGTH_SHORT).show();
                return;
            }
            String authCode = mEtAuthCode.getText().toString();
            params.put("phoneCode", authCode);

            if(TextUtils.isEmpty(mEtPassword.getText())){
                Toast.makeText(RetrievePasswordActivity.this, "登录密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            if(TextUtils.isEmpty(mEtConfirmPassword.getText())){
                Toast.makeText(RetrievePasswordActivity.this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }


            String password = mEtPassword.getText().toString();
            String sendPass = mEtConfirmPassword.getText().toString();
            // RegexUtils decides whether the password is valid. The shorter-than-6 check below
            // only sees passwords that the regex has already accepted.
            if(!RegexUtils.isValidPassword(password)){
                Toast.makeText(this, "必须包含大小写字母和数字,不能使用特殊字符,长度6到20位", Toast.LENGTH_SHORT).show();
                return;
            }
            if(password.length() <6){
                Toast.makeText(RetrievePasswordActivity.this, "请输入6-20位登录密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // compareTo returns 0 only for identical strings, so the password and its confirmation
            // must match exactly, case included.
            int i = password.compareTo(sendPass);
            if (i == 0) {
                //MD5加密
                String encrypt = MD5Util.md5(password);
                params.put("password", encrypt);
                String url = BaseValue.apiUrl + "user/retrieve_user_password";
                // Passing handler with HANDLE_WHAT2 lets handleMessage route the reply to its
                // reset branch.
                VolleyUtil.getInstance().request(params, url, handler, HandlerBean.HANDLE_WHAT2);
            } else {
                Toast.makeText(RetrievePasswordActivity.this, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both branches read msg.obj as a JSONObject with "success" and "msg" keys.
            JSONObject jsonObject = (JSONObject) msg.obj;
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    if (jsonObject.getBoolean("success")) {
                        // 60000 ms in 1000 ms ticks gives a 60-second countdown on the code
                        // button.
                        new TimeCountUtil(RetrievePasswordActivity.this, 60000L, 1000L, mBtnAuthCode).start();
                    } else {
                        String errorCode = jsonObject.getString("msg");
                        // Error code E000006 gets a fixed daily-limit message, while any other msg
                        // value is shown exactly as the server sent it.
                        if("E000006".equals(errorCode)){
                            ToastUtil.show("当日发送次数超过十次");
                        }else {
                            ToastUtil.show(errorCode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    // On success the activity finishes, yet the lines below still toast the
                    // server's msg, so both outcomes show that text.
                    if (jsonObject.getBoolean("success")){
                        finish();
                    }
                    String errorCode = jsonObject.getString("msg");
                    Toast.makeText(RetrievePasswordActivity.this, errorCode, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
