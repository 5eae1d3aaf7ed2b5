/*
 * Runs the SMS-code login screen for the phone number that CommonUtil.getPhoneNo returns. initView
 * shows that number masked and starts a 60-second countdown on the resend button. onClick either
 * asks CommonUtil.sendAuthCode for a new code or, once a code is typed, calls submitLogin, which
 * posts the code, device id and version to the login endpoint. Volley replies come back through
 * messageHandler, keyed by HandlerBean what-codes. On a successful login the access token is
 * saved, result 200 is set and the screen closes.
 */
package com.elrirel.luxury.market.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.elrirel.luxury.market.util.TDevice;
import com.elrirel.luxury.market.util.TimeCountUtil;
import com.elrirel.luxury.market.util.UpdateManager;
import com.elrirel.luxury.market.util.VolleyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：验证码登录
 */
public class VerifyLoginActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @InjectView(R.id.btn_auth_code)
    Button mBtnAuthCode;
    @InjectView(R.id.btn_verify_login)
    Button mBtnVerifyLogin;
    @InjectView(R.id.tv_phone_num)
    TextView mTvPhoneNum;

    /**
     * Read once in initView. When it is empty, the masked number is not shown, no countdown
     * starts and the resend button does nothing.
     */
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the keyboard closed on entry and lets the layout shrink above it once it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        CommonUtil.initStatusBarColor(this);

        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mBtnVerifyLogin.setOnClickListener(this);
        mBtnAuthCode.setOnClickListener(this);

        phoneNumber = CommonUtil.getPhoneNo(this);
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Masks the middle four digits, e.g. "13812345678" becomes "138****5678". The number
            // needs at least 7 characters.
            String newText = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
            String txSend = getResources().getString(R.string.tx_send_verify_code, newText);
            mTvPhoneNum.setText(txSend);
            // Countdown of 60000 ms ticking every 1000 ms on the resend button, begun as soon as
            // the screen opens with a number.
            new TimeCountUtil(this, 60000L, 1000L, mBtnAuthCode).start();
        }
    }

    /**
     * 提交登录信息
     */
    private void submitLogin() {
        JSONObject object = new JSONObject();
        try {
            // The typed code goes in as the field's Editable text. When phoneNumber is null, the
            // phoneNo key is left out, since put with a null value removes the mapping.
            object.put("phoneCode", mEtAuthCode.getText());
            object.put("phoneId", TDevice.getDeviceId());
            object.put("phoneNo", phoneNumber);
            String versionName = UpdateManager.getInstance().getVersionName();
            versionName = getString(R.string.tv_version_name, versionName);
            object.put("versionNum", versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "user/login_phone_code";
        // The reply is posted to messageHandler with HANDLE_WHAT2, the login branch there.
        VolleyUtil.getInstance().request(object, url, messageHandler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * 返回数据处理
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject obj = (JSONObject) msg.obj;
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    if (obj.getBoolean("success")) {
                        // A successful send restarts the same 60-second, 1-second-tick countdown
                        // on the resend button.
                        new TimeCountUtil(VerifyLoginActivity.this, 60000L, 1000L, mBtnAuthCode).start();
                    } else {
                        String error = obj.getString("msg");
                        // The server code E000006 is replaced by a fixed message saying more than
                        // ten codes were sent today; any other msg is shown as is.
                        if ("E000006".equals(error)) {
                            ToastUtil.show("当日发送次数超过十次");
                        } else {
                            ToastUtil.show(error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    if (obj.getBoolean("success")) {
                        // The token is saved under "access_token" in the private "login_state"
                        // preferences. commit writes synchronously, so the token is stored before
                        // finish runs.
                        SharedPreferences preferences = getSharedPreferences("login_state", MODE_PRIVATE);
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putString("access_token", obj.getString("access_token"));
                        edit.commit();
                        // Result code 200 tells a caller that started this screen for a result
                        // that the login succeeded.
                        VerifyLoginActivity.this.setResult(200);
                        VerifyLoginActivity.this.finish();
                    } else {
                        // A failed login shows the server's msg text. A reply lacking success or
                        // msg throws JSONException, which is only logged.
                        String error = obj.getString("msg");
                        Toast.makeText(VerifyLoginActivity.this, error, Toast.LENGTH_SHORT).show();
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
            case R.id.btn_verify_login:
                // An empty code field shows a prompt and sends nothing.
                if (TextUtils.isEmpty(mEtAuthCode.getText())) {
                    Toast.makeText(VerifyLoginActivity.this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
                } else {
                    submitLogin();
                }
                break;
            case R.id.btn_auth_code:
                if (!TextUtils.isEmpty(phoneNumber)) {
                    CommonUtil.sendAuthCode(this, phoneNumber, mBtnAuthCode);
                }
                break;
        }
    }
}
