/*
 * Login screen that signs in with a phone number and an SMS code through the MVP presenter, and
 * also offers third-party authorization through ShareSDK. onClick reads the inputs, checks them
 * with the presenter and starts sendCode or login. The presenter then calls back into the
 * ILoginView methods, which restore the get-code and login buttons, manage the countdown timer and
 * close the loading dialog. showPersonalInfo decides how a login ends: finish with a result code
 * or move on to VerifyLoginActivity.
 */
package com.elrirel.luxury.market.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.ToastUtil;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.response.PersonalBean;
import com.elrirel.luxury.market.contract.login.LoginContract;
import com.elrirel.luxury.market.presenter.login.LoginPresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.UpdateManager;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面
 */

public class LoginActivity extends BaseMVPCompatActivity<LoginContract.LoginPresenter, LoginContract.ILoginModel> implements View.OnClickListener, LoginContract.ILoginView {

    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_getcode)
    Button mTvGetCode;
    @InjectView(R.id.et_user_name)
    EditText mEtUsername;
    @InjectView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @InjectView(R.id.btn_login)
    Button mBtnLogin;
    @InjectView(R.id.tv_register)
    TextView mTvRegister;
    @InjectView(R.id.tv_find_account)
    TextView mTvFindAccount;
    @InjectView(R.id.ll_we_chat)
    LinearLayout mLlWeChat;
    @InjectView(R.id.ll_qq)
    LinearLayout mLlQQ;
    @InjectView(R.id.ll_sina)
    LinearLayout mLlSina;
    /**
     * Shown when a login starts and closed by showPersonalInfo or navigateToHome, which also
     * re-enable the login button.
     */
    private Dialog loadingDialog;
    /**
     * Only the latest timer from the presenter is kept; resetCountDown cancels the previous one
     * before replacing it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Launches the screen with a plain Intent and no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mTvGetCode.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mBtnLogin.setSelected(true);
        mTvFindAccount.setOnClickListener(this);
        mLlWeChat.setOnClickListener(this);
        mLlQQ.setOnClickListener(this);
        mLlSina.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_getcode:
                // The phone number doubles as the user name; isPhoneValid gates both the code
                // request and the login.
                String userName = mEtUsername.getText().toString().trim();
                if (presenter.isPhoneValid(userName)) {
                    presenter.sendCode(userName);
                    // Disabled right after requesting so repeated taps send no duplicate codes.
                    // setCodeEnabled, showError and finishLogin re-enable it.
                    mTvGetCode.setEnabled(false);
                }
                break;
            case R.id.btn_login:
                String userNum = mEtUsername.getText().toString().trim();
                if (presenter.isPhoneValid(userNum)) {
                    String authCode = mEtAuthCode.getText().toString().trim();
                    // An empty code shows a toast and sends nothing; the login button and the
                    // dialog change only on the path that calls presenter.login.
                    if (TextUtils.isEmpty(authCode)) {
                        showToast("请填写验证码");
                    } else {
                        // Stays disabled until showPersonalInfo or navigateToHome runs, so a
                        // second tap cannot start a parallel login.
                        mBtnLogin.setEnabled(false);
                        loadingDialog = WeiboDialogUtils.createLoadingDialog(this, "登录");
                        // The version name is formatted into the tv_version_name string resource
                        // before it goes to the presenter with the phone and the code.
                        String packageName = UpdateManager.getInstance().getVersionName();
                        presenter.login(userNum, authCode, getString(R.string.tv_version_name, packageName));
                    }
                }
                break;
            case R.id.tv_register: //注册
                RegisterActivity.start(this);
                break;
            case R.id.tv_find_account://找回账号
                Intent intent_findAccount = new Intent(this, FindAccountActivity.class);
                startActivity(intent_findAccount);
                break;
            // The three sign-in rows differ only in the ShareSDK platform name passed to
            // authorizeThirdParty.
            case R.id.ll_we_chat:
                String nameWechat = Wechat.NAME;
                authorizeThirdParty(nameWechat);
                break;
            case R.id.ll_qq:
                String nameQQ = QQ.NAME;
                authorizeThirdParty(nameQQ);
                break;
            case R.id.ll_sina:
                String nameWeibo = SinaWeibo.NAME;
                authorizeThirdParty(nameWeibo);
                break;
        }
    }

    @Override
    public void setCodeEnabled(boolean isDismissLoading) {
        mTvGetCode.setEnabled(true);
    }

    @Override
    public void showMessage(String str) {
        mTvGetCode.setText(str);
    }

    @Override
    public void showError(String timerText) {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(timerText);
        mTvGetCode.setTextColor(getResources().getColor(R.color.main_color));
    }

    @Override
    public void resetCountDown() {
        showToast("验证码发送成功");
        // Cancelling first keeps two timers from both writing to mTvGetCode when codes are
        // requested again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = presenter.getCountDownTimer();
        mTvGetCode.setTextColor(getResources().getColor(R.color.tx_color1));
    }

    @Override
    public void finishLogin() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText("重新获取验证码");
        mTvGetCode.setTextColor(getResources().getColor(R.color.main_color));
    }

    private void authorizeThirdParty(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // An existing valid authorization is removed first, so showUser asks the user to authorize
        // again instead of reusing the stored account.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        // The listener is set before showUser(null) so that the outcome reaches onError,
        // onComplete or onCancel.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                ToastUtil.show(throwable.getMessage());
                Log.e("onError", "onError" + throwable.getMessage() + "**" + throwable.getLocalizedMessage() + "**********" + i);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Logs the platform's stored user id, then toasts the "province" entry of the
                // returned map and logs every entry; the map's contents depend on the platform.
                if (platform.getName().equals(QQ.NAME)) {
                    Log.e("QQ.NAME", "**********" + platform.getDb().getUserId());
                } else if (platform.getName().equals(SinaWeibo.NAME)) {
                    Log.e("SinaWeibo.NAME", "**********" + platform.getDb().getUserId());
                } else if (platform.getName().equals(Wechat.NAME)) {
                    Log.e("Wechat.NAME", "**********" + platform.getDb().getUserId());
                }
                ToastUtil.show((String) hashMap.get("province"));
                for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                    Object key = entry.getKey();
                    Object val = entry.getValue();
                    Log.e("Iterator", key + "： " + val);
                }

            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.show("你取消了授权");
            }
        });
        platform.showUser(null);
    }

    @Override
    public void showPersonalInfo(PersonalBean personalBean) {
        mBtnLogin.setEnabled(true);
        WeiboDialogUtils.closeDialog(loadingDialog);
        // isLogin 1 ends the screen with result code 1006 and no result data. isLogin 0 opens
        // VerifyLoginActivity while this screen stays open. Any other value only restores the
        // button and closes the dialog.
        if (personalBean.getIsLogin() == 1) {
            Intent mIntent = new Intent();
            setResult(1006);
            setIntent(mIntent);
            finish();
        } else if (personalBean.getIsLogin() == 0) {
            VerifyLoginActivity.start2(this);//如果是0，就跳转到验证登录的页面
        }
    }

    @Override
    public void navigateToHome() {
        mBtnLogin.setEnabled(true);
        WeiboDialogUtils.closeDialog(loadingDialog);
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        // Each call builds a new LoginPresenter through newInstance.
        return LoginPresenter.newInstance();
    }

}
