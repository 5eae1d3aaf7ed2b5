/*
 * Shows the signed-in user's bound phone number in masked form and lets the user start changing
 * it. Tapping the change button opens a dialog where sendAuthCode requests a verification code and
 * bindPhoneWithCode checks it; a passing check opens ChangeBindActivity, and a result code of 200
 * from it updates the shown number. Both network calls go through a Retrofit LoginApi service with
 * RxHelper schedulers and report back with toasts. The phoneNo field, reread in every onResume, is
 * the number both calls send, and sendCodeButton is shared between the dialog and the callbacks of
 * sendAuthCode.
 */
package com.elrirel.luxury.market.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.common.sdk.utils.SpUtils;
import com.common.sdk.utils.ToastUtil;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.api.LoginApi;
import com.elrirel.luxury.market.bean.request.LoginBean;
import com.elrirel.luxury.market.bean.request.SendCodeBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.ui.mine.ChangeBindActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.TimeCountUtil;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import io.reactivex.functions.Consumer;

/**
 * 手机号绑定
 */

public class PhoneBindActivity extends BaseMVPCompatActivity implements View.OnClickListener{

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;//返回
    @InjectView(R.id.tv_title)
    TextView mTvTitle;//标题
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_phone_bind_state)
    TextView mTvPhoneBindState;//绑定状态
    @InjectView(R.id.tv_phone_num)
    TextView mTvPhoneNum;//手机号
    @InjectView(R.id.btn_change_bind)
    Button mBtnChangeBind;//变更

    /**
     * Set each time the change dialog opens, so the send-code callbacks update the button of the
     * most recently opened dialog.
     */
    Button sendCodeButton;
    /**
     * Created on submit and closed by either callback of bindPhoneWithCode.
     */
    private Dialog loadingDialog;
    /**
     * Read from stored data in onResume and used both for the masked display and as the number
     * sent to the server.
     */
    private String phoneNo;//电话号码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        mTvTitle.setText(getTitle());//设置标题
        mLlBack.setOnClickListener(this);
        mBtnChangeBind.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading here keeps phoneNo current whenever the screen comes back to the front,
        // including on return from ChangeBindActivity.
        phoneNo = CommonUtil.getPhoneNo(this);
        if(!TextUtils.isEmpty(phoneNo)){
            // Masks the middle digits: the 11-digit number 13812345678 becomes 138 + **** + 5678,
            // that is 138****5678, because substring(7) keeps everything from the eighth character
            // on.
            mTvPhoneNum.setText(phoneNo.substring(0, 3) + "****" + phoneNo.substring(7));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.btn_change_bind://变更绑定
                // The dialog is built fresh on every tap from view_update_phone_bind, so its views
                // and listeners never carry over from one opening to the next.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View layout = LayoutInflater.from(this).inflate(R.layout.view_update_phone_bind, null);
                final TextView phoneText = (TextView) layout.findViewById(R.id.tv_phone);
                final Button cancelButton = (Button) layout.findViewById(R.id.btn_cancel);
                final Button submitButton = (Button) layout.findViewById(R.id.btn_submit);
                final EditText authCodeEdit = (EditText) layout.findViewById(R.id.et_auth_code);
                sendCodeButton = (Button) layout.findViewById(R.id.btn_auth_code);

                // The dialog text is filled only when phoneNo has at least seven characters, which
                // the masking substrings need; otherwise phoneText is left unset.
                if(!TextUtils.isEmpty(phoneNo) && phoneNo.length() >= 7){
                    phoneText.setText(getString(R.string.string_code_bind_phone, phoneNo.substring(0, 3) + "****" + phoneNo.substring(7)));
                }
                final AlertDialog dialog = builder.create();
                dialog.setView(layout);
                //获取验证码
                sendCodeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button turns to the secondary colour as soon as a code is requested;
                        // sendAuthCode restores the main colour if the request fails.
                        sendCodeButton.setTextColor(getResources().getColor(R.color.tx_second_content_color));
                        sendAuthCode();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //确认提交
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A blank code is rejected locally with a toast and the dialog stays open;
                        // otherwise the check is started and the dialog closes.
                        if(StringUtil.isNotBlank(authCodeEdit.getText().toString())){
                            bindPhoneWithCode(authCodeEdit.getText().toString());
                            loadingDialog = WeiboDialogUtils.createLoadingDialog(PhoneBindActivity.this, getString(R.string.loading));
                            dialog.dismiss();
                        } else {
                            ToastUtil.show("请输入验证码");
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * 验证手机验证码
     * @param authCode
     */
    private void bindPhoneWithCode(String authCode) {
        // The request carries the current phoneNo, the entered code, and the access_token string
        // saved in SpUtils, or null when none is saved.
        LoginBean loginBean = new LoginBean();
        loginBean.setPhoneNo(phoneNo);
        loginBean.setPhoneCode(authCode);
        loginBean.setAccess_token(SpUtils.getString("access_token", null));
        RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl)
                .checkOldPhoneCode(loginBean)
                .compose(RxHelper.<HttpResult>applySchedulers())
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult httpResult) throws Exception {
                        // The loading dialog is closed whatever the outcome, and the server
                        // message is toasted on success and on failure alike.
                        WeiboDialogUtils.closeDialog(loadingDialog);
                        if(httpResult.isSuccess()){
                            Intent intent = new Intent(PhoneBindActivity.this, ChangeBindActivity.class);
                            intent.putExtra("oldPhoneNo", phoneNo);
                            // Request code 100 is not checked in onActivityResult, which reacts
                            // only to result code 200.
                            startActivityForResult(intent, 100);
                        }
                        ToastUtil.show(httpResult.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        WeiboDialogUtils.closeDialog(loadingDialog);
                        ToastUtil.show("网络连接失败，请稍后重试");
                    }
                });
    }
    /**
     * 发送验证码
     */
    private void sendAuthCode() {
        SendCodeBean sendCodeBean = new SendCodeBean();
        sendCodeBean.setPhoneNo(phoneNo);

        RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl)
                .sendPhoneCodeApp(sendCodeBean)
                .compose(RxHelper.<HttpResult>applySchedulers())
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult httpResult) throws Exception {
                        // A refused send restores the main colour and shows the retry text so the
                        // user can ask again; an accepted one hands the button to a TimeCountUtil
                        // countdown of 60000 ms in 1000 ms ticks.
                        if(!httpResult.isSuccess()){
                            sendCodeButton.setTextColor(getResources().getColor(R.color.main_color));
                            sendCodeButton.setText("重新获取验证码");
                        } else {
                            new TimeCountUtil(PhoneBindActivity.this, 60000, 1000, sendCodeButton).start();//调用计时器
                        }
                        // The E000006 message is shown as a notice that the daily limit of ten
                        // sends has been exceeded; any other server message is toasted as it is.
                        if("E000006".equals(httpResult.getMessage())){
                            ToastUtil.show("当日发送次数超过十次");
                        }else {
                            ToastUtil.show(httpResult.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error resets the button the same way as a refused send.
                        sendCodeButton.setTextColor(getResources().getColor(R.color.main_color));
                        sendCodeButton.setText("重新获取验证码");
                        ToastUtil.show("网络连接失败，请稍后重试");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled and requestCode is ignored; the new number comes from
        // the phoneNo extra and is masked as in onResume. The phoneNo field itself is not updated
        // here, and onResume, which runs after this, overwrites the text with the stored number
        // when that number is non-empty.
        if(200 == resultCode) {
            String newPhoneNo = data.getStringExtra("phoneNo");
            mTvPhoneNum.setText(newPhoneNo.substring(0, 3) + "****" + newPhoneNo.substring(7));
        }
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        // No presenter is supplied; the activity calls the API services itself.
        return null;
    }
}
