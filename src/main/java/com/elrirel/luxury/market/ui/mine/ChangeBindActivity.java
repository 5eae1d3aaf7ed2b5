/*
 * Screen that moves the signed-in account to a new phone number: the user enters the number,
 * requests an SMS code, keeps the terms agreed and confirms. initView reads the old number from
 * the launching intent, asks the server for the terms list and routes every clickable view to
 * onClick. Server replies arrive on one shared Handler that switches on msg.what. HANDLE_WHAT1
 * starts the code-resend countdown or shows an error, HANDLE_WHAT2 completes the rebind, and
 * HANDLE_WHAT3 stores the terms behind the statement link.
 */
package com.elrirel.luxury.market.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.AboutBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.TimeCountUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换绑定手机号
 */
public class ChangeBindActivity extends BaseMVPCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.et_phone_no)
    EditText mEtPhoneNo;
    @InjectView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @InjectView(R.id.btn_auth_code)
    Button mBtnAuthCode;
    @InjectView(R.id.btn_confirm)
    Button mBtnConfirm;
    @InjectView(R.id.tv_reminder)
    TextView mTvReminder;
    @InjectView(R.id.tv_statement)
    TextView mTvStatement;
    @InjectView(R.id.iv_select)
    ImageView mIvSelect;
    private String accessToken;
    /**
     * Number the account is bound to now, read from the "oldPhoneNo" intent extra. It is sent
     * unchanged as oldPhoneNo in the rebind request and is null if the extra is absent.
     */
    private String oldPhoneNo;
    /**
     * Terms parsed from a successful HANDLE_WHAT3 reply. The field stays null until that reply
     * arrives, and the statement link does nothing while the list is null or empty.
     */
    private List<AboutBean> provisions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        // Requests the terms with argument 104 and asks for the reply to come back on handler as
        // HANDLE_WHAT3, which fills provisions.
        CommonUtil.requestProvisions(this, 104, handler, HandlerBean.HANDLE_WHAT3);
        oldPhoneNo = getIntent().getStringExtra("oldPhoneNo");
        mTvTitle.setText(getTitle());
        // The agreement icon starts selected, so the first tap on it deselects it and disables
        // confirm through toggleAgreement.
        mIvSelect.setSelected(true);
        mIvSelect.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mBtnAuthCode.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mTvStatement.setOnClickListener(this);
    }

    /**
     * One Handler serves all three reply kinds. msg.obj is cast to JSONObject before msg.what is
     * checked, so every message posted here must carry a JSONObject.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject json = (JSONObject) msg.obj;
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    boolean success = json.getBoolean("success");
                    if (success) {
                        // On success the send-code button enters a countdown lasting 60000 ms (60
                        // seconds) that ticks every 1000 ms.
                        new TimeCountUtil(ChangeBindActivity.this, 60000L, 1000L, mBtnAuthCode).start();
                    } else {
                        String msgError = json.getString("msg");
                        // Error code E000006 is replaced by a fixed message about the daily send
                        // count; any other msg is shown as the server wrote it.
                        if ("E000006".equals(msgError)) {
                            ToastUtil.show("当日发送次数超过十次");
                        } else {
                            ToastUtil.show(msgError);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    boolean success = json.getBoolean("success");
                    if (success) {
                        // A successful rebind clears the stored login, opens MainActivity and
                        // finishes this screen.
                        CommonUtil.clearLoginInfo(ChangeBindActivity.this);
                        startActivity(new Intent(ChangeBindActivity.this, MainActivity.class));
                        finish();
                    } else {
                        if (json.has("json")) {
                            // A "json" field equal to "9999" hands the case to
                            // CommonUtil.handleTokenExpired. Other failures get only the toast
                            // below.
                            if (json.getString("json").equals("9999")) {
                                CommonUtil.handleTokenExpired(ChangeBindActivity.this);
                            }
                        }
                    }
                    // Runs after both success and failure, so the server's msg is shown either
                    // way. If msg is missing, getString throws a JSONException, the catch prints
                    // it, and no toast appears.
                    String msgError = json.getString("msg");
                    Toast.makeText(ChangeBindActivity.this, msgError, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                try {
                    Gson gson = new Gson();
                    boolean success = json.getBoolean("success");
                    if (success) {
                        JSONObject content = json.getJSONObject("json");
                        // The TypeToken captures ArrayList<AboutBean> so that Gson builds typed
                        // AboutBean elements from the provisions array.
                        Type type = new TypeToken<ArrayList<AboutBean>>() {
                        }.getType();
                        // Without a provisions key, the earlier list (or null) is kept.
                        if (content.has("provisions")) {
                            provisions = gson.fromJson(content.getJSONArray("provisions").toString(), type);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 更换手机号码
     */
    private void submitPhoneNoBinding() {
        // Builds the rebind request from the access token, the entered code, the new number and
        // oldPhoneNo. It then posts the request to user/update_phone_no_binding, with the reply
        // routed to handler as HANDLE_WHAT2.
        JSONObject jsonRequest = new JSONObject();
        accessToken = CommonUtil.getAccessToken(this);
        try {
            // With no stored access token, the user is sent to login and nothing is posted.
            if (CommonUtil.getAccessToken(this) != null) {
                jsonRequest.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(ChangeBindActivity.this);
                return;
            }
            jsonRequest.put("phoneCode", mEtAuthCode.getText().toString());
            jsonRequest.put("phoneNo", mEtPhoneNo.getText().toString());
            jsonRequest.put("oldPhoneNo", oldPhoneNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String REQUEST_URL = BaseValue.apiUrl + "user/update_phone_no_binding";
        VolleyUtil vhelper = VolleyUtil.getInstance();
        vhelper.request(jsonRequest, REQUEST_URL, handler, HandlerBean.HANDLE_WHAT2);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Confirm checks the new number first and then the code, and sends the request
                // only when both are non-empty. Neither value is checked for format.
                if (TextUtils.isEmpty(mEtPhoneNo.getText())) {
                    Toast.makeText(this, "请输入更换的新手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mEtAuthCode.getText())) {
                    Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
                } else {
                    submitPhoneNoBinding();
                }
                break;
            case R.id.btn_auth_code:
                // An SMS code is requested only for a non-empty number, and
                // CommonUtil.sendAuthCode is also handed the button.
                if (!TextUtils.isEmpty(mEtPhoneNo.getText())) {
                    CommonUtil.sendAuthCode(this, mEtPhoneNo.getText().toString(), mBtnAuthCode);
                } else {
                    Toast.makeText(this, "请输入手机号，再获取验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_statement:
                // Opens GuideDetailsActivity with the html and title of the first terms entry
                // only. A tap before the terms arrive is ignored.
                if (provisions != null && provisions.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("guideHtml", provisions.get(0).getHtml());
                    intent.putExtra("title", provisions.get(0).getTitle());
                    intent.setClass(this, GuideDetailsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_select:
                // No break follows, so control falls into default, which only breaks.
                toggleAgreement();
            default:
                break;
        }
    }

    @Override
    @NonNull
    public BasePresenter getPresenter() {
        return null;
    }


    /**
     * 切换是否同意条款，未同意时确认按钮不可用
     */
    private void toggleAgreement() {
        // The icon's selection state decides whether confirm is usable. Deselecting greys out the
        // button and disables it; selecting restores the commit style and enables it.
        if (mIvSelect.isSelected()) {
            mIvSelect.setSelected(false);
            mBtnConfirm.setBackgroundResource(R.drawable.btn_invest_no_focus);
            mBtnConfirm.setEnabled(false);
        } else {
            mIvSelect.setSelected(true);
            mBtnConfirm.setBackgroundResource(R.drawable.btn_selector_commit);
            mBtnConfirm.setEnabled(true);
        }
    }

}
