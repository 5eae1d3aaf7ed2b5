/*
 * A registration screen where the user enters a nickname, a phone number and an SMS code. The
 * get-code button asks the presenter to send a code. The register button checks the inputs, shows
 * a loading dialog and asks the presenter to register. The presenter answers through the view
 * methods at the end of the class, which update the get-code button, restart the countdown, close
 * the dialog or leave the screen. The agreement row works as a checkbox that turns the register
 * button on and off, and the tip text opens the agreement text loaded when the screen starts.
 */
package com.elrirel.luxury.market.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.AboutBean;
import com.elrirel.luxury.market.contract.login.RegisterContract;
import com.elrirel.luxury.market.presenter.login.RegisterPresenter;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

public class RegisterActivity extends BaseMVPCompatActivity<RegisterContract.RegisterPresenter, RegisterContract.IRegisterModel>
        implements View.OnClickListener, RegisterContract.IRegisterView {

    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.et_user_name)
    EditText mEtUsername;
    @InjectView(R.id.et_phone_no)
    EditText mEtPhoneNo;
    @InjectView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @InjectView(R.id.btn_getcode)
    Button mBtnGetCode;
    @InjectView(R.id.btn_register)
    Button mBtnRegister;
    @InjectView(R.id.tv_register_tip)
    TextView mTvRegisterTip;
    @InjectView(R.id.ll_agreement)
    LinearLayout mLlAgreement;
    @InjectView(R.id.iv_select)
    ImageView mIvSelect;
    /**
     * Holds at most one timer at a time. resetCountDown cancels the old one before storing the new
     * one from the presenter, so two countdowns never tick together.
     */
    private CountDownTimer countDownTimer;//倒计时计时器
    /**
     * Created when a registration is submitted and closed by navigateToHome or
     * showRegisterSuccess.
     */
    private Dialog loadingDialog;
    /**
     * Stays null until showAgreement runs. Until then, tapping the register tip does nothing.
     */
    private AboutBean about;

    /**
     * 启动当前Activity
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_two;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        // The agreement starts checked and the register button starts selected, so both begin in
        // the same state that the ll_agreement toggle keeps in step.
        mIvSelect.setSelected(true);
        mTvRegisterTip.setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mBtnRegister.setSelected(true);
        mLlAgreement.setOnClickListener(this);
        // The result comes back through showAgreement and fills the about field.
        presenter.loadAgreement();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_getcode:
                String phoneNum = mEtPhoneNo.getText().toString().trim();
                // The get-code button is disabled only after the phone passes the presenter's
                // check. setCodeEnabled, showError and finishRegister are what enable it again.
                if (presenter.isPhoneValid(phoneNum)) {
                    presenter.sendCode(phoneNum);
                    mBtnGetCode.setEnabled(false);
                }
                break;
            case R.id.btn_register:
                String phone = mEtPhoneNo.getText().toString().trim();
                String username = mEtUsername.getText().toString().trim();
                // Checks run in a fixed order: nickname first, then phone through the presenter,
                // then the code. Only the first failing check is reported, and nothing is sent
                // unless all three pass.
                if (TextUtils.isEmpty(username)) {
                    showToast("请填写昵称");
                    return;
                }
                if (presenter.isPhoneValid(phone)) {
                    String code = mEtAuthCode.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        showToast("请填写验证码");
                        return;
                    }
                    // Blocks a second submission while the request is pending. showRegisterSuccess
                    // enables the button again.
                    mBtnRegister.setEnabled(false);
                    loadingDialog = WeiboDialogUtils.createLoadingDialog(this, "注册中...");
                    presenter.register(phone, username, code);
                }
                break;
            case R.id.tv_register_tip:
                if (about != null) {
                    GuideDetailsActivity.launch(this, about.getTitle(), about.getHtml());
                }
                break;
            case R.id.ll_agreement:
                // Unchecking the agreement disables and deselects the register button. Checking it
                // again restores both, so the button can only be pressed while the agreement is
                // checked.
                if (mIvSelect.isSelected()) {
                    mIvSelect.setSelected(false);
                    mBtnRegister.setEnabled(false);
                    mBtnRegister.setSelected(false);
                } else {
                    mIvSelect.setSelected(true);
                    mBtnRegister.setEnabled(true);
                    mBtnRegister.setSelected(true);
                }
                break;
        }
    }

    @Override
    @NonNull
    public BasePresenter getPresenter() {
        // Builds a new presenter on every call.
        return RegisterPresenter.newInstance();
    }


    @Override
    public void setCodeEnabled(boolean b) {
        // Re-enables the get-code button that onClick disabled after a send request.
        mBtnGetCode.setEnabled(true);
    }

    @Override
    public void showAgreement(AboutBean aboutBean) {
        // After this call, about is never null. A null argument leaves an empty bean, so the tip
        // then opens the details screen with that bean's empty title and html.
        about = new AboutBean();
        if (aboutBean != null) {
            about = aboutBean;
        }
    }

    @Override
    public void showMessage(String message) {
        // The message replaces the get-code button's label, so status text such as countdown
        // progress shows on the button itself.
        mBtnGetCode.setText(message);
    }

    @Override
    public void showError(String message) {
        // A failed send re-enables the button, shows the error as its label and restores
        // main_color, so the user can try again right away.
        mBtnGetCode.setEnabled(true);
        mBtnGetCode.setText(message);
        mBtnGetCode.setTextColor(getResources().getColor(R.color.main_color));
    }

    @Override
    public void resetCountDown() {
        showToast("验证码发送成功");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = presenter.getCountDownTimer();
        // The button uses tx_color1 while the countdown runs. showError and finishRegister switch
        // it back to main_color.
        mBtnGetCode.setTextColor(getResources().getColor(R.color.tx_color1));
    }

    @Override
    public void finishRegister() {
        // Returns the get-code button to its resend state: enabled, labelled for another request
        // and coloured main_color.
        mBtnGetCode.setEnabled(true);
        mBtnGetCode.setText("重新获取验证码");
        mBtnGetCode.setTextColor(getResources().getColor(R.color.main_color));
    }

    @Override
    public void navigateToHome() {
        // Closes the dialog before finishing, so it is not left attached to a finished activity.
        WeiboDialogUtils.closeDialog(loadingDialog);
        showToast("注册成功");
        finish();
    }

    @Override
    public void showRegisterSuccess() {
        // Unlike navigateToHome, this stays on the screen. It closes the dialog and enables the
        // register button that onClick disabled.
        WeiboDialogUtils.closeDialog(loadingDialog);
        mBtnRegister.setEnabled(true);
    }
}
