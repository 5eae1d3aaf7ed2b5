/*
 * Screen that changes either the login password or the payment password, choosing which from the
 * int extra "model" on the launching Intent. initView binds the listeners, maps model to the
 * rcvType code sent to the server, and watches the four inputs to restyle the submit button once
 * all are filled. Tapping get-code asks the server to text a code to the new phone and starts a
 * 60-second countdown on success. Tapping submit checks the fields in order and posts all five
 * values through LoginApi.insertSpeAccRcv; only that request's Disposable is kept, and onDestroy
 * disposes it.
 */
package com.elrirel.luxury.market.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.common.sdk.utils.ToastUtil;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.api.LoginApi;
import com.elrirel.luxury.market.bean.request.SendCodeBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.TimeCountUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 更改登录密码或者支付密码界面
 */

public class FindLoginPwdActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Filled in by FindLoginPwdActivity$$ViewInjector.inject; reset sets them back to null.
     */
    @InjectView(R.id.et_old_phone)
    EditText mEtOldPhone;
    @InjectView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @InjectView(R.id.et_new_phone)
    EditText mEtNewPhone;
    @InjectView(R.id.et_message_code)
    EditText mEtMessageCode;
    @InjectView(R.id.tv_get_code)
    Button mTvGetCode;
    @InjectView(R.id.btn_submit)
    Button mBtnSubmit;
    @InjectView(R.id.tv_pwd)
    TextView mTvPwd;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Code sent as rcvType: "2" when model is 1, "3" when model is 2, and left null for any other
     * model.
     */
    private String rcvType;
    /**
     * Trimmed copies of the inputs, refreshed from the EditTexts by submitResetRequest (newPhone
     * also by the get-code tap) and read by requestPasswordReset and sendVerifyCode.
     */
    private String newPhone;
    private String oldPhone;
    private String loginPwd;
    private String messageCode;
    /**
     * Taken from the "model" extra; it stays 0 when there is no Intent or no such extra, and 0
     * matches neither branch in initView.
     */
    private int model;
    /**
     * Holds the reset request's subscription so onDestroy can dispose it and drop a response that
     * arrives after the screen is gone.
     */
    private Disposable mResetDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_login_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        //通过判断是支付密码还是登录密码更改不同的字段
        if (getIntent() != null) {
            model = getIntent().getIntExtra("model", 0);
        }
        mTvGetCode.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        // Example: starting with model = 2 labels the field for the payment password and sends
        // rcvType "3".
        if (model == 1) {
            mTvPwd.setText("登录密码");
            rcvType = "2";//2是更改登录密码
        } else if (model == 2) {
            mTvPwd.setText("支付密码");
            rcvType = "3";//3是更改支付密码
        }
        // RxTextView.textChanges emits the current text as soon as it is subscribed, and skip(1)
        // drops that first value. combineLatest therefore emits nothing until each of the four
        // fields has been edited at least once, then emits on every later edit.
        Observable.combineLatest(
                RxTextView.textChanges(mEtOldPhone).skip(1),
                RxTextView.textChanges(mEtLoginPwd).skip(1),
                RxTextView.textChanges(mEtNewPhone).skip(1),
                RxTextView.textChanges(mEtMessageCode).skip(1),
                new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence newPwd, CharSequence surePwd, CharSequence cellPhone, CharSequence messageCode) throws Exception {
                        // Validity is judged from the trimmed current text of all four EditTexts,
                        // so a field holding only spaces counts as empty.
                        boolean isNewUserValid = StringUtil.isNotBlank(mEtOldPhone.getText().toString().trim());
                        boolean isNewPwdValid = StringUtil.isNotBlank(mEtLoginPwd.getText().toString().trim());
                        boolean isNewCellValid = StringUtil.isNotBlank(mEtNewPhone.getText().toString().trim());
                        boolean isMessageCodeValid = StringUtil.isNotBlank(mEtMessageCode.getText().toString().trim());
                        return isNewUserValid && isNewPwdValid && isNewCellValid && isMessageCodeValid;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                handleFormValid(aBoolean);
            }

            public void handleFormValid(Boolean isValid) throws Exception {
                // Only the background changes; the button stays clickable either way, and
                // submitResetRequest repeats the blank checks itself.
                if (isValid) {
                    mBtnSubmit.setBackgroundResource(R.drawable.main_bg_circular_bead_shape_pressed);
                } else {
                    mBtnSubmit.setBackgroundResource(R.drawable.main_bg_circular_bead_shape);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回键
                finish();
                break;
            case R.id.tv_get_code:
                // The code goes to the new phone number, so only that field is read and checked
                // here; the other fields may still be empty.
                newPhone = mEtNewPhone.getText().toString().trim();
                if (StringUtil.isBlank(newPhone)) {
                    ToastUtil.show("手机号不能为空！");
                } else {
                    sendVerifyCode();//发送验证码
                }
                break;
            case R.id.btn_submit:
                submitResetRequest();
                break;
        }
    }

    /**
     * 判断是否填写完整
     */
    private void submitResetRequest() {
        // Every tap re-reads the fields, so the request uses the text at submit time rather than
        // the last text seen by the validity stream.
        oldPhone = mEtOldPhone.getText().toString().trim();
        loginPwd = mEtLoginPwd.getText().toString().trim();
        newPhone = mEtNewPhone.getText().toString().trim();
        messageCode = mEtMessageCode.getText().toString().trim();
        // Checks run in screen order and stop at the first blank field, so one tap shows at most
        // one toast and sends no request.
        if (StringUtil.isBlank(oldPhone)) {
            ToastUtil.show("旧手机号不能为空");
        } else if (StringUtil.isBlank(loginPwd)) {
            ToastUtil.show("登录密码不能为空");
        } else if (StringUtil.isBlank(newPhone)) {
            ToastUtil.show("新手机号不能为空");
        } else if (StringUtil.isBlank(messageCode)) {
            ToastUtil.show("验证码不能为空");
        } else {
            requestPasswordReset();
        }
    }

    /**
     * 通过网络请求修改密码
     */
    private void requestPasswordReset() {
        // Each value is wrapped as a text RequestBody under the key the server expects; rcvType
        // tells it which password is being changed.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("newMobileNo", CommonUtil.createTextBody(newPhone));
        params.put("oldMobileNo", CommonUtil.createTextBody(oldPhone));
        params.put("rcvType", CommonUtil.createTextBody(rcvType));
        params.put("phoneCode", CommonUtil.createTextBody(messageCode));
        params.put("userPassword", CommonUtil.createTextBody(loginPwd));
        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where the success dialog and the toasts touch the UI.
        mResetDisposable = RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl)
                .insertSpeAccRcv(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult result) throws Exception {
                        handleResetResponse(result);
                    }

                    public void handleResetResponse(HttpResult result) throws Exception {
                        // A non-success HttpResult shows the server's message; a network or
                        // parsing error goes to the throwable consumer instead.
                        if (result.isSuccess()) {
                            CommonUtil.showFindAccountSuccessDialog(FindLoginPwdActivity.this);
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) throws Exception {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    /**
     * 通过网络使服务端发送验证码
     */
    private void sendVerifyCode() {
        SendCodeBean codeBean = new SendCodeBean();
        codeBean.setPhoneNo(newPhone);
        RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl)
                .sendPhoneCodeApp(codeBean)
                .compose(RxHelper.<HttpResult>applySchedulers())
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult result) throws Exception {
                        handleCodeResponse(result);
                    }

                    public void handleCodeResponse(HttpResult result) throws Exception {
                        // On failure the button is restyled and relabelled so the user can ask
                        // again. On success, TimeCountUtil runs for 60 * 1000 = 60000 ms with a
                        // 1000 ms tick, about 60 ticks on mTvGetCode. Either way, the server's
                        // message is toasted.
                        if (!result.isSuccess()) {
                            //显示重新获取验证码
                            mTvGetCode.setTextColor(getResources().getColor(R.color.main_color));
                            mTvGetCode.setBackground(null);
                            mTvGetCode.setText("重新获取验证码");
                        } else {
                            new TimeCountUtil(FindLoginPwdActivity.this, 60 * 1000, 1000,mTvGetCode, false).start();//开始执行计时器
                        }
                        ToastUtil.show(result.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // 发送失败时提示错误信息
                    public void handleError(Throwable e) throws Exception {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The disposable is null until a submit has reached requestPasswordReset, hence the check.
        // Disposing before super.onDestroy keeps handleResetResponse from touching a destroyed
        // screen.
        if (mResetDisposable != null) {
            mResetDisposable.dispose();
        }
        super.onDestroy();
    }
}
