/*
 * Drives the phone-code login screen: it checks a phone number's format, asks the server to check
 * and then send an SMS code, logs in with phone, code and device id, and saves the returned
 * profile through SpUtils. sendCode moves on to sendCodeToServer only when the check call
 * succeeds. A successful send calls view.resetCountDown, and getCountDownTimer supplies a started
 * 60-second timer that reports the seconds left to the view. Every request is subscribed through
 * rxManager, and each callback checks view again because it runs after the network reply arrives.
 */
package com.elrirel.luxury.market.presenter.login;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.common.sdk.utils.SpUtils;
import com.common.sdk.utils.ToastUtil;
import com.elrirel.luxury.market.bean.request.LoginBean;
import com.elrirel.luxury.market.bean.request.SendCodeBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalBean;
import com.elrirel.luxury.market.contract.login.LoginContract;
import com.elrirel.luxury.market.model.login.LoginModel;
import com.elrirel.luxury.market.util.TDevice;

import io.reactivex.functions.Consumer;

/**
 * view, model and rxManager come from LoginContract.LoginPresenter; the methods here only read
 * them.
 */
public class LoginPresenter extends LoginContract.LoginPresenter{

    @Override
    public LoginContract.ILoginModel getModel() {
        return LoginModel.newInstance();
    }

    @NonNull
    public static LoginPresenter newInstance(){
        return new LoginPresenter();
    }

    @Override
    public void init() {

    }

    // 手机号验证
    @Override
    public boolean isPhoneValid(String phone) {
        // TextUtils.isEmpty treats both null and a zero-length string as empty; each rejection
        // also sends its message to the view, so callers only need the boolean.
        if (TextUtils.isEmpty(phone)) {
            view.showMessage("手机号码不能为空");
            return false;
        } else if (!phone.matches("^1[0-9]{10}$")) {
            view.showMessage("手机号格式不正确！");
            return false;
        }else {
            return true;
        }
    }

    // 发送验证码
    @Override
    public void sendCode(final String phone) {
        // Does nothing, with no request and no message, if the view or model is not attached.
        if (view == null|| model == null) return;
        SendCodeBean bean = new SendCodeBean();
        bean.setPhoneNo(phone);
        // First step: the server checks the number, and only a successful check leads to the real
        // send in sendCodeToServer.
        rxManager.add(model.checkCode(bean).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult result) throws Exception {
                if (view!=null){
                    if (result.isSuccess()){
                        sendCodeToServer(phone);
                    }else {
                        // This branch is reached only on failure, so the argument is false: the
                        // code button is disabled and the server message is shown.
                        view.setCodeEnabled(result.isSuccess());
                        view.showMessage(result.getMessage());
                    }
                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed check request disables the code button and calls showLoading on the
                // view.
                if (view == null) return;
                view.setCodeEnabled(false);
                view.showLoading();
            }
        }));
    }

    /**
     * Second step, reached from sendCode after a successful check; it is public, so a direct call
     * skips the check.
     */
    public void sendCodeToServer(String phone){
        if (view == null || model == null) return;
        SendCodeBean bean = new SendCodeBean();
        bean.setPhoneNo(phone);
        rxManager.add(model.sendCode(bean).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult result) throws Exception {
                if (view!=null){
                    if (result.isSuccess()) {
                        // On success the view is told to start its resend countdown.
                        view.resetCountDown();
                    } else {
                        // Any failure first calls finishLogin, then picks a toast by exact message
                        // code: E000006 has its own text, E000001 to E000005 and E000007 share one
                        // text, and any other message is shown as received.
                        view.finishLogin();
                        if ("E000006".equals(result.getMessage())){
                            ToastUtil.show("当日发送次数超过十次");
                        } else if ("E000001".equals(result.getMessage())){
                            ToastUtil.show("请重新获取验证码~");
                        } else if ("E000002".equals(result.getMessage())){
                            ToastUtil.show("请重新获取验证码~");
                        } else if ("E000003".equals(result.getMessage())){
                            ToastUtil.show("请重新获取验证码~");
                        } else if ("E000004".equals(result.getMessage())){
                            ToastUtil.show("请重新获取验证码~");
                        } else if ("E000005".equals(result.getMessage())){
                            ToastUtil.show("请重新获取验证码~");
                        } else if ("E000007".equals(result.getMessage())){
                            ToastUtil.show("请重新获取验证码~");
                        }else {
                            ToastUtil.show(result.getMessage());
                        }
                    }
                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    view.finishLogin();
                    view.showLoading();
                }
            }
        }));
    }

    // 登录
    @Override
    public void login(String phone, String code, String id) {
        if (view == null || model == null) return;
        LoginBean bean = new LoginBean();
        bean.setPhoneNo(phone);
        bean.setPhoneCode(code);
        bean.setPhoneId(TDevice.getDeviceId());
        // On success the profile is saved before showPersonalInfo runs, so the stored values are
        // already in place when the view reacts.
        rxManager.add(model.login(bean).subscribe(new Consumer<HttpResult<PersonalBean>>() {
            @Override
            public void accept(HttpResult<PersonalBean> result) throws Exception {
                if (view!=null) {
                    if (result.isSuccess()) {
                        saveUserInfo(result.getJson(), result.getAccess_token());
                        view.showPersonalInfo(result.getJson());
                    } else {
                        view.showMessage(result.getMessage());
                        view.navigateToHome();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view!=null){
                    view.showLoading();
                    view.navigateToHome();
                }
            }
        }));
    }

    /**
     * Writes the profile and token through SpUtils under fixed keys; bean must be non-null,
     * because a getter is called on it for every key.
     */
    private void saveUserInfo(PersonalBean bean,String token){
        SpUtils.put("userId", bean.getUserId());
        SpUtils.put("phoneNo", bean.getPhoneNo());
        SpUtils.put("inviteCode", bean.getInviteCode());
        SpUtils.put("nickName", bean.getNickName());
        SpUtils.put("avatar", bean.getAvatar());
        // isLogin is stored as a boolean: 1 becomes true, and 0 or any other value becomes false.
        boolean b= bean.getIsLogin()==1?true:false;
        SpUtils.put("isLogin", b);
        SpUtils.put("isAegis", bean.getIsAegis());
        SpUtils.put("isVerify", bean.getIsLogin());
        SpUtils.put("gradeName", bean.getGradeName());//会员体系 等级名称
        SpUtils.put("mark",bean.getMark());
        SpUtils.put("platformMoneymormore", bean.getPlatformMoneymormore());
        SpUtils.put("submitUrlPrefix", bean.getSubmitUrlPrefix());
        SpUtils.put("privateKey", bean.getPrivateKey());
        SpUtils.put("publicKey", bean.getPublicKey());
        SpUtils.put("payPassword", bean.getPayPassword());
        SpUtils.put("status", bean.getStatus());
        SpUtils.put("discount", bean.getDiscount());
        SpUtils.put("isIntegra", bean.getIsIntegra());
        SpUtils.put("realName", bean.getRealName());//真实姓名
        // The token comes from the HttpResult wrapper, not from the profile bean.
        SpUtils.put("access_token", token);

    }

    @Override
    public CountDownTimer getCountDownTimer() {
        // Each call builds and starts a new 60-second timer that ticks once per second, and
        // returns it; a second call starts a second timer while the first keeps running.
        return new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long l) {
                if (view!=null){
                    // Integer division drops the fraction: with 59998 ms left the text shows 59.
                    view.showMessage(l/1000+"秒后可重发");
                }
            }

            @Override
            public void onFinish() {
                if (view!= null){
                    // The end of the countdown reaches the view through showError, carrying the
                    // resend prompt.
                    view.showError("重新获取验证码");
                }
            }
        }.start();
    }

}
