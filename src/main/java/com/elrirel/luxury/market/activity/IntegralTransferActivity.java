/*
 * Moves points into or out of another account, with the direction taken from the "type" extra. The
 * confirm button checks the account and amount fields, then asks for a password in a dialog.
 * Submitting the dialog calls submitTransfer, which shows the wait dialog, encrypts the request
 * fields with Des3 into a single "body" value, and posts it through VolleyUtil. handler dismisses
 * the wait dialog, shows the server message, and on success ends the screen with result code
 * typeStatusFour. A watcher on the amount field trims input to two decimal places.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.RoundDialog;
import com.elrirel.luxury.market.view.WaitsDialog;

import org.json.JSONException;
import org.json.JSONObject;

//积分转移界面


public class IntegralTransferActivity extends BaseCompatActivity implements View.OnClickListener {


    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.et_user_name)
    EditText mEtUserName;
    @InjectView(R.id.et_integral)
    EditText mEtIntegral;
    @InjectView(R.id.btn_confirm)
    Button mBtnConfirm;

    private int transferType;//1 表示积分转入；2 表示积分转出
    private WaitsDialog loadingDialog;
    /**
     * When the launching intent carries an account, it is prefilled into the user-name field;
     * otherwise the user types it.
     */
    private String account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_transfer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        loadingDialog = new WaitsDialog(this, "请稍后..");

        Intent intent = getIntent();
        // Any value other than 1 or 2 (0 when the extra is absent) leaves the layout's default
        // title and button text, and is still sent as fType.
        transferType = intent.getIntExtra("type", 0);

        account = intent.getStringExtra("account");

        if (StringUtil.isNotEmpty(account)) {
            mEtUserName.setText(account);
        }

        if (1 == transferType) {
            mTvTitle.setText("积分转入");
            mBtnConfirm.setText("立即转入");
        } else if (2 == transferType) {
            mTvTitle.setText("积分转出");
            mBtnConfirm.setText("立即转出");
        }

        mLlBack.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        mEtIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 删除“.”后面超过2位后的数据
                int posDot = temp.indexOf(".");
                // Only a dot after the first character is checked. For "12.345", posDot is 2 and 6
                // - 2 - 1 = 3 decimals, so delete(5, 6) removes the '5' and leaves "12.34".
                // Changing s here calls afterTextChanged again, so a longer paste is cut one
                // character per call until two decimals remain.
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });


    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dismiss comes before the what check, so the wait dialog shown by submitTransfer
            // closes on any message, even one this handler then ignores.
            loadingDialog.dismiss();
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject result = (JSONObject) msg.obj;
                try {
                    boolean success = result.getBoolean("success");
                    String message = result.getString("msg");
                    Toast.makeText(IntegralTransferActivity.this, message, Toast.LENGTH_SHORT).show();
                    if (success) {
                        // No data intent is attached, so the caller receives only the result code.
                        setResult(BaseValue.typeStatusFour);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void submitTransfer(String password) {

        // The wait dialog is shown before the token check, which is why the early-return path
        // dismisses it itself.
        loadingDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) == null) {
                loadingDialog.dismiss();
                CommonUtil.goToLogin(this);
                return;
            }
            jsonObject.put("access_token", CommonUtil.getAccessToken(this));
            // fType carries transferType unchanged. salePrice carries the amount as typed text,
            // already trimmed to two decimals by the watcher.
            jsonObject.put("fType", transferType);
            jsonObject.put("salePrice", mEtIntegral.getText().toString());
            // Only the account is trimmed here; the amount and password are sent exactly as
            // entered.
            jsonObject.put("oAaccounts", mEtUserName.getText().toString().trim());
            jsonObject.put("pswd", password);

            //加密
            String body = com.common.sdk.utils.Des3.encrypt(jsonObject.toString());

            // The plain fields have been serialized and encrypted, and the request object is now
            // replaced by one that holds only that cipher text under "body".
            jsonObject = new JSONObject();
            jsonObject.put("body", body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "integra/trun_integra";
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_confirm:

                // Both fields must pass isEmpty2 before the password dialog opens. The account is
                // checked after trimming, and the amount is checked as typed.
                if (StringUtil.isEmpty2(mEtUserName.getText().toString().trim())) {
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isEmpty2(mEtIntegral.getText().toString())) {
                    Toast.makeText(this, "请输入积分数量", Toast.LENGTH_SHORT).show();
                    return;
                }


                final View view = LayoutInflater.from(this).inflate(R.layout.view_password_input, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.tv_integral_bind));
                final RoundDialog dialog = new RoundDialog(this, 0,0,view , R.style.dialog);
                dialog.show();
                ImageView mCancel = (ImageView) view.findViewById(R.id.iv_cancel);
                final EditText mEtPassword = (EditText) view.findViewById(R.id.et_password);
                TextView mSubmit = (TextView) view.findViewById(R.id.tv_submit);

                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                mSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty password keeps the dialog open. Otherwise submitTransfer starts
                        // the request and this dialog closes at once, leaving the wait dialog
                        // shown during the request.
                        if (StringUtil.isNotEmpty(mEtPassword.getText().toString())) {
                            submitTransfer(mEtPassword.getText().toString());
                            dialog.dismiss();
                        } else {
                            Toast.makeText(IntegralTransferActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
        }
    }

}
