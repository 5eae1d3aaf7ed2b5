/*
 * Runs the wallet payment-password flow in three modes: set, change, or reset after an SMS check.
 * The grid input's finish callback stores each six-digit entry into oldPassword, firstPassword or
 * secondPassword, chosen by passwordType and by which of them are still empty. It then broadcasts
 * an action that this activity's own receiver handles. The receiver clears the grid and, once both
 * new entries exist, compares them and submits. Each server request is tagged with a message code,
 * and the handler's matching branch moves the screen to the next step, resets the entries or
 * finishes.
 */
package com.elrirel.luxury.market.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.TimeCountUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.gridpasswordview.GridPasswordView;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletPasswordActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.gp_password)
    GridPasswordView mGpPassword;
    @InjectView(R.id.tv_content)
    TextView mTvContent;
    @InjectView(R.id.ll_input_password)
    LinearLayout mLlInputPassword;
    @InjectView(R.id.tv_phone_no)
    TextView mTvPhoneNo;
    @InjectView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @InjectView(R.id.btn_auth_code)
    Button mBtnAuthCode;
    @InjectView(R.id.btn_next)
    Button mBtnNext;
    @InjectView(R.id.ll_forget_password)
    LinearLayout mLlForgetPassword;
    @InjectView(R.id.tv_menu_name)
    TextView mTvMenuName;

    /**
     * Filled only when the user switches to the forgotten-password mode, and then used as the
     * target number for the SMS code.
     */
    private String phoneNo;
    /**
     * The three password fields act as step markers: an empty value means that entry is still
     * expected. They start as null and are reset to the empty string.
     */
    private String firstPassword;
    private String secondPassword;
    private String oldPassword;
    private int passwordType;//0:设置密码, 1:修改密码  2:忘记密码
    /**
     * Registered in initView and unregistered in onDestroy; it must exist before the first
     * broadcast from the grid callback.
     */
    private MyReceiver receiver;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        // Defaults to 0 (set) when the extra is absent. Mode 2 is normally entered later through
        // the menu click, not here.
        passwordType = getIntent().getIntExtra("passwordType", 0);
        receiver = new MyReceiver();
        // Listens for the same action that onInputFinished sends. The comparison therefore runs in
        // onReceive on the main thread after the input callback has returned, not inside it.
        registerReceiver(receiver, new IntentFilter("com.elrirel.luxury.market.wallet"));

        // Any value other than 0 or 1 leaves the views as inflated.
        if (passwordType == 0) {
            mTvTitle.setText("设置钱包密码");
            mLlInputPassword.setVisibility(View.VISIBLE);
        } else if (passwordType == 1) {
            mTvTitle.setText("修改钱包密码");
            mTvContent.setText("请输入旧的钱包密码,以验证身份");
            mLlInputPassword.setVisibility(View.VISIBLE);
            mTvMenuName.setVisibility(View.VISIBLE);
            mTvMenuName.setText("忘记密码");
        }

        mLlBack.setOnClickListener(this);
        mTvMenuName.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBtnAuthCode.setOnClickListener(this);

        mGpPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinished(String psw) {
                // Example for mode 0: the first finished entry, 123456, goes to firstPassword and
                // the prompt asks for a repeat. The second entry goes to secondPassword, which is
                // what lets the receiver act.
                if (passwordType == 0) {
                    if (StringUtil.isEmpty2(firstPassword)) {
                        firstPassword = psw;
                        mTvContent.setText("请再次输入钱包密码");
                    } else {
                        secondPassword = psw;
                    }
                } else if (passwordType == 1) {
                    // In mode 1 the first finished entry is the old password, and it is checked
                    // with the server at once. Only after that do the next two entries fill the
                    // new password and its repeat.
                    if (StringUtil.isEmpty2(oldPassword)) {
                        oldPassword = psw;
                        verifyPayPassword(oldPassword);
                    } else {
                        if (StringUtil.isEmpty2(firstPassword)) {
                            firstPassword = psw;
                            mTvContent.setText("请再次输入新的钱包密码");
                        } else {
                            secondPassword = psw;
                        }
                    }
                } else if (passwordType == 2) {
                    if (StringUtil.isEmpty2(firstPassword)) {
                        firstPassword = psw;
                        mTvContent.setText("请再次输入新的钱包密码");
                    } else {
                        secondPassword = psw;
                    }
                }
                // Sent after every finished entry, including the first. The receiver therefore
                // clears the grid for the next entry each time, even when there is nothing to
                // compare yet.
                sendBroadcast(new Intent("com.elrirel.luxury.market.wallet"));
            }
        });

    }

    /**
     * 设置支付密码
     *
     * @param payPassword 支付密码
     */
    private void submitPayPassword(String payPassword) {
        //请求参数
        JSONObject param = new JSONObject();
        // With no access token the new-password entries are reset and the login screen opens, and
        // no request is sent. The password is sent only as its MD5 hash.
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                param.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                resetPasswordInput();
                CommonUtil.goToLogin(this);
                return;
            }
            param.put("payPassword", MD5Util.md5(payPassword));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = BaseValue.apiUrl + "cash/update_cash_user_balance_pay_password_api";
        HandlerBean.HANDLE_WHAT = HandlerBean.HANDLE_WHAT5;
        // The response comes back to handler tagged HANDLE_WHAT5. Modes 0 and 2 both use this
        // endpoint.
        VolleyUtil.getInstance().request(param, url, handler, HandlerBean.HANDLE_WHAT5);
    }

    /**
     * 验证旧的支付密码
     *
     * @param oldPayPassword 旧支付密码
     */
    private void verifyPayPassword(String oldPayPassword) {
        //请求参数
        JSONObject param = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                param.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                // Clearing oldPassword makes the next finished grid entry count as the old
                // password again.
                oldPassword = "";
                CommonUtil.goToLogin(this);
                return;
            }
            param.put("payPassword", MD5Util.md5(oldPayPassword));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = BaseValue.apiUrl + "cash/get_pay_password_api";
        HandlerBean.HANDLE_WHAT = HandlerBean.HANDLE_WHAT2;
        // The result arrives in handler's HANDLE_WHAT2 branch. On success that branch prompts for
        // the new password.
        VolleyUtil.getInstance().request(param, url, handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * 修改支付密码
     *
     * @param oldPayPassword 旧支付密码
     * @param newPayPassword 新支付密码
     */
    private void updatePayPassword(String oldPayPassword, String newPayPassword) {
        //请求参数
        JSONObject param = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                param.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                resetPasswordInput();
                CommonUtil.goToLogin(this);
                return;
            }
            // Both the old and the new password are hashed with MD5 before sending. The result is
            // handled by the HANDLE_WHAT3 branch.
            param.put("oldPassword", MD5Util.md5(oldPayPassword));
            param.put("payPassword", MD5Util.md5(newPayPassword));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = BaseValue.apiUrl + "cash/update_user_pay_password";
        VolleyUtil.getInstance().request(param, url, handler, HandlerBean.HANDLE_WHAT3);
    }

    /**
     * 验证短信验证码
     *
     * @param phoneCode 短信验证码
     */
    private void verifyPhoneCode(String phoneCode) {
        //请求参数
        JSONObject param = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                param.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
            // The SMS code is sent as typed, not hashed. Its result goes to the HANDLE_WHAT4
            // branch.
            param.put("phoneCode", phoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = BaseValue.apiUrl + "cash/verification_short_message";
        VolleyUtil.getInstance().request(param, url, handler, HandlerBean.HANDLE_WHAT4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menu_name:
                // Switches to mode 2 and swaps the password grid for the phone-verification panel.
                // The grid returns only after the HANDLE_WHAT4 branch confirms the SMS code.
                passwordType = 2;
                mLlInputPassword.setVisibility(View.GONE);
                mLlForgetPassword.setVisibility(View.VISIBLE);
                mTvMenuName.setVisibility(View.GONE);
                mTvTitle.setText("重置钱包密码");
                //获取手机号码
                phoneNo = CommonUtil.getPhoneNo(this);
                mTvPhoneNo.setText(StringUtils.maskMobileNumber(phoneNo));
                //清空密码内容
                firstPassword = "";
                secondPassword = "";
                //修改短信验证码的焦点
                mEtAuthCode.setFocusable(true);
                mEtAuthCode.setFocusableInTouchMode(true);
                mEtAuthCode.requestFocus();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_auth_code:
                // phoneNo is set only by the menu branch above, so this relies on the
                // forgotten-password panel having been opened first.
                CommonUtil.sendAuthCode(this, phoneNo, mBtnAuthCode);
                break;
            case R.id.btn_next:
                String authCode = mEtAuthCode.getText().toString();
                if (StringUtil.isEmpty2(authCode)) {
                    Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
                } else {
                    verifyPhoneCode(mEtAuthCode.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Every branch expects msg.obj to be the JSON response, with a boolean "success" and a
            // string "msg".
            JSONObject jo = (JSONObject) msg.obj;

            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    Boolean status = jo.getBoolean("success");
                    if (status) {
                        // 60000 ms in total with a 1000 ms tick gives a 60-second countdown shown
                        // on the code button.
                        new TimeCountUtil(WalletPasswordActivity.this, 60000L, 1000L, mBtnAuthCode).start();
                    } else {
                        String err = jo.getString("msg");
                        // This one error code is replaced by a fixed message about the daily
                        // sending limit. Any other code is shown as the server sent it.
                        if ("E000006".equals(err)) {
                            ToastUtil.show("当日发送次数超过十次");
                        } else {
                            ToastUtil.show(err);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    Boolean success = jo.getBoolean("success");
                    //验证成功
                    if (success) {
                        mTvContent.setText("请输入新的钱包密码");
                    } else {
                        // On a failed check the stored old password is dropped, so the next grid
                        // entry is taken as the old password again. A "json" value of "9999" in
                        // any failure is passed to the token-expiry handling.
                        oldPassword = "";
                        String err = jo.getString("msg");
                        Toast.makeText(WalletPasswordActivity.this, err, Toast.LENGTH_LONG).show();
                        if (jo.has("json") && jo.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(WalletPasswordActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                try {
                    boolean success = jo.getBoolean("success");
                    String err = jo.getString("msg");
                    if (success) {
                        Toast.makeText(WalletPasswordActivity.this, err, Toast.LENGTH_LONG).show();
                        // Success stores the pay password the server returns, if it sends one, and
                        // closes the screen. Failure goes through resetPasswordInput, which shows
                        // the grid again after the receiver hid it.
                        JSONObject json = jo.getJSONObject("json");
                        if (json.has("payPassword")) {
                            String payPassword = json.getString("payPassword");
                            CommonUtil.savePayPassword(WalletPasswordActivity.this, payPassword);
                        }

                        finish();
                    } else {
                        err = jo.getString("msg");
                        resetPasswordInput();


                        Toast.makeText(WalletPasswordActivity.this, err, Toast.LENGTH_SHORT).show();
                        if (jo.has("json") && jo.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(WalletPasswordActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT4) {
                try {
                    Boolean status = jo.getBoolean("success");
                    if (status) {
                        // Once the code is accepted the grid is cleared and shown again. Because
                        // passwordType is now 2, the next two entries become the new password and
                        // its repeat.
                        mGpPassword.clearPassword();
                        mLlInputPassword.setVisibility(View.VISIBLE);
                        mLlForgetPassword.setVisibility(View.GONE);
                        mTvContent.setText("请输入新的钱包密码");
                    } else {
                        String err = jo.getString("msg");
                        Toast.makeText(WalletPasswordActivity.this, err, Toast.LENGTH_SHORT).show();
                        if (jo.has("json") && jo.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(WalletPasswordActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT5) {
                try {
                    boolean success = jo.getBoolean("success");
                    if (success) {
                        JSONObject json = jo.getJSONObject("json");
                        if (json.has("payPassword")) {
                            String payPassword = json.getString("payPassword");
                            CommonUtil.savePayPassword(WalletPasswordActivity.this, payPassword);
                        }

                        // Only the toast text depends on the mode. Success always saves any
                        // returned pay password and closes the screen.
                        if (0 == passwordType) {
                            Toast.makeText(WalletPasswordActivity.this, "设置钱包密码成功", Toast.LENGTH_SHORT).show();
                        } else if (passwordType == 2 || passwordType == 3) {
                            Toast.makeText(WalletPasswordActivity.this, "重置钱包密码成功", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    } else {
                        String err = jo.getString("msg");
                        resetPasswordInput();
                        Toast.makeText(WalletPasswordActivity.this, err, Toast.LENGTH_SHORT).show();
                        if (jo.has("json") && jo.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(WalletPasswordActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    };

    /**
     * Acts only once secondPassword is non-empty. Equal entries hide the grid and submit: modes 0
     * and 2 set the password, mode 1 changes it using the stored old password. For example, 111111
     * then 222222 shows the mismatch toast and clears both entries, so the next input counts as
     * the first again. oldPassword is kept, so mode 1 does not ask for it again.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mGpPassword.clearPassword();

            if (StringUtil.isNotEmpty(secondPassword)) {
                if (firstPassword.equals(secondPassword)) {
                    mGpPassword.setVisibility(View.GONE);
                    if (passwordType == 0) {
                        submitPayPassword(firstPassword);
                    } else if (passwordType == 1) {
                        updatePayPassword(oldPassword, firstPassword);
                    } else if (passwordType == 2) {
                        submitPayPassword(firstPassword);
                    }
                } else {
                    Toast.makeText(WalletPasswordActivity.this,
                            "两次输入的密码不一致哦,请重新输入", Toast.LENGTH_SHORT).show();

                    firstPassword = "";
                    secondPassword = "";
                    if (passwordType == 0) {
                        mTvContent.setText("请输入一个6位数的钱包密码");
                    } else if (passwordType == 1) {
                        mTvContent.setText("请输入新的钱包密码");
                    } else if (passwordType == 2) {
                        mTvContent.setText("请输入新的钱包密码");
                    }
                }
            }
        }
    }

    /**
     * Used after a failed submit or a missing token. It shows the grid again, because the receiver
     * hid it before submitting, and returns to the first-entry step. oldPassword is kept.
     */
    private void resetPasswordInput() {
        mGpPassword.setVisibility(View.VISIBLE);
        firstPassword = "";
        secondPassword = "";
        mTvContent.setText(passwordType == 0 ? "请输入一个6位数的钱包密码" : "请输入新的钱包密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is created in initView; the null check covers an activity destroyed before
        // that ran.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
