/*
 * Binds a points account, given by its number and password, to the logged-in user, or replaces the
 * bound one when opened with the "changeBind" extra. The bind button checks the account field and
 * then opens a password dialog. Submitting the dialog calls submitBind, which posts the token,
 * account and password through VolleyUtil and names handler with HANDLE_WHAT1 for the reply. On a
 * successful reply, handler closes the screen. When changeBind is set, it first returns the
 * entered account with result code typeStatusFour, and IntegralAccountBindActivity reads that
 * back.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import org.json.JSONException;
import org.json.JSONObject;

//积分绑定界面

public class IntegralBindActivity extends BaseCompatActivity implements View.OnClickListener {


    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.et_account)
    EditText mEtAccount;
    @InjectView(R.id.btn_binging)
    Button mBtnBinging;
    @InjectView(R.id.tv_admin_name)
    TextView mAdminName;

    /**
     * This is read once in initView from the launching intent; handler later uses it to decide
     * whether to hand the account back to the caller.
     */
    private boolean changeBind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        // The default is false, so a plain launch binds a first account and finishes without
        // setting any result.
        changeBind = getIntent().getBooleanExtra("changeBind", false);

        if (changeBind) {
            mTvTitle.setText("修改绑定");
        } else {
            mTvTitle.setText(this.getTitle());
        }

        // Shows the name that CommonUtil holds for the current user beside the account input.
        mAdminName.setText(CommonUtil.getRealName(this));

        mLlBack.setOnClickListener(this);
        mBtnBinging.setOnClickListener(this);


    }

    /**
     * The handler is created as an instance field, so it is tied to the looper of the thread that
     * builds the activity, the main thread. Its reply handling therefore runs there and may touch
     * views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject result = (JSONObject) msg.obj;
                try {
                    // A reply missing "success" or "msg" throws JSONException, which is only
                    // printed; the screen then stays open and shows no message.
                    boolean success = result.getBoolean("success");
                    String message = result.getString("msg");
                    Toast.makeText(IntegralBindActivity.this, message, Toast.LENGTH_SHORT).show();
                    if (success) {
                        if (changeBind) {
                            Intent intent = new Intent();
                            // The key "account" matches the extra that
                            // IntegralAccountBindActivity.onActivityResult reads into its number
                            // view.
                            intent.putExtra("account", mEtAccount.getText().toString());
                            setResult(BaseValue.typeStatusFour, intent);
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void submitBind(String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Without a token, the user is sent to login and nothing is posted; the token is read
            // again when it is put into the request.
            if (CommonUtil.getAccessToken(this) == null) {
                CommonUtil.goToLogin(this);
                return;
            }
            jsonObject.put("access_token", CommonUtil.getAccessToken(this));
            // The account text is sent untrimmed under "uNumber", and the password from the dialog
            // under "pswd".
            jsonObject.put("uNumber", mEtAccount.getText().toString());
            jsonObject.put("pswd", password);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "integra/integra_binding";
        // handler acts only on HANDLE_WHAT1, so the same code must be passed here for the reply to
        // be processed.
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_binging:
                // The account must pass isEmpty2 before any password dialog is built.
                if (StringUtil.isEmpty2(mEtAccount.getText().toString())) {
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }


                // A new dialog view is inflated on each tap. Its width is MATCH_PARENT (-1) and
                // its height WRAP_CONTENT (-2).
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
                        // An empty password keeps the dialog open and shows a toast. Otherwise the
                        // request is sent and the dialog closes without waiting for the reply.
                        if (StringUtil.isNotEmpty(mEtPassword.getText().toString())) {
                            submitBind(mEtPassword.getText().toString());
                            dialog.dismiss();
                        } else {
                            Toast.makeText(IntegralBindActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                break;
        }

    }
}
