/*
 * An SMS-code login screen for a phone number saved earlier in preferences under "phoneNo".
 * initView shows the number with its middle digits hidden and starts a 60-second countdown on the
 * resend button. The verify button sends the number and the typed code to the presenter, and the
 * resend button asks the presenter for a new code. The presenter calls back resetCountDown to
 * restart the countdown and finishVerify to open MainActivity and close this screen.
 */
package com.elrirel.luxury.market.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.contract.login.VerifyLoginContract;
import com.elrirel.luxury.market.presenter.login.VerifyLoginPresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.TimeCountUtil;

public class VerifyLoginActivity extends BaseMVPCompatActivity<VerifyLoginContract.VerifyLoginPresenter, VerifyLoginContract.IVerifyLoginModel>
        implements View.OnClickListener,VerifyLoginContract.IVerifyLoginView{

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
     * Read from preferences in initView. If it is null or empty, no countdown starts and
     * resending does nothing.
     */
    private String phoneNo;//手机号码

    /**
     * 启动当前Activity
     */
    public static void start2(Activity context){
        // Plain launch with no extras. The phone number is read from preferences, not passed in
        // the intent.
        Intent starter=new Intent(context,VerifyLoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initStatusBarColor(this);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mBtnVerifyLogin.setOnClickListener(this);
        mBtnAuthCode.setOnClickListener(this);
        // Null when no number has been saved, since null is the default passed here.
        phoneNo= SpUtils.getString("phoneNo",null);
        if(!TextUtils.isEmpty(phoneNo)){
            // Masks characters 3 to 6, e.g. 13812345678 shows as 138****5678. The number needs at
            // least 7 characters.
            mTvPhoneNum.setText(getResources().getString(R.string.tx_send_verify_code,phoneNo.substring(0,3) + "****" + phoneNo.substring(7)));
            // The countdown runs 60000 ms in 1000 ms steps, which is sixty one-second ticks, on
            // the resend button. It starts only when a number exists.
            new TimeCountUtil(this,60000L,1000L,mBtnAuthCode).start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_login;
    }

    @Override
    @NonNull
    public BasePresenter getPresenter() {
        // Builds a new presenter on every call.
        return VerifyLoginPresenter.newInstance();
    }

    /**
     * Does nothing, because this screen keeps no loading dialog of its own.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_verify_login:
                //验证码是否为空
                if(TextUtils.isEmpty(mEtAuthCode.getText().toString().trim())){
                    showToast("请输入短信验证码");
                    return;
                }
                // Sends the saved number with the trimmed code. finishVerify is the view method
                // that then moves on to MainActivity.
                presenter.verifyLogin(phoneNo,mEtAuthCode.getText().toString().trim());
                break;
            case R.id.btn_auth_code:
                //重新发送验证码
                if(!TextUtils.isEmpty(phoneNo)){
                    presenter.sendCode( phoneNo);
                }
                break;
        }
    }

    @Override
    public void resetCountDown() {
        // Starts a new 60-second countdown on the resend button with the same timing as initView.
        new TimeCountUtil(this,60000L,1000L,mBtnAuthCode).start();
    }

    @Override
    public void finishVerify() {
        // Finishes after starting MainActivity, so pressing back from the main screen does not
        // return to this login step.
        MainActivity.start(this);
        finish();
    }
}
