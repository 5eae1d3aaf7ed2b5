/*
 * Drives the registration screen: it loads the registration agreement, checks the phone number's
 * format, checks and then sends an SMS code, and submits phone, nickname and code to register. The
 * request flow follows LoginPresenter, except that sendCode moves on to sendCodeToServer only when
 * the check call reports failure, and send failures end with finishRegister. A successful send
 * calls view.resetCountDown, and getCountDownTimer provides the started 60-second resend timer.
 * Requests are added to rxManager, and every callback checks view again before using it.
 */
package com.elrirel.luxury.market.presenter.login;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.common.sdk.utils.ToastUtil;
import com.elrirel.luxury.market.bean.AboutBean;
import com.elrirel.luxury.market.bean.request.LoginBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.request.SendCodeBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.contract.login.RegisterContract;
import com.elrirel.luxury.market.model.login.RegisterModel;

import io.reactivex.functions.Consumer;

public class RegisterPresenter extends RegisterContract.RegisterPresenter{

    @Override
    public RegisterContract.IRegisterModel getModel() {
        return RegisterModel.newInstance();
    }

    @NonNull
    public  static RegisterPresenter newInstance(){
        return new RegisterPresenter();
    }

    @Override
    public void init() {

    }

    // 加载注册协议
    @Override
    public void loadAgreement() {
        if (view==null || model == null) return;
        OrderRequestBean bean = new OrderRequestBean();
        // The request asks for order index "1", and its response is shown as the agreement.
        bean.setOrderIndex("1");
        rxManager.add(model.getOrderInfo(bean).subscribe(new Consumer<HttpResult<InterlayerBean>>() {
            @Override
            public void accept(HttpResult<InterlayerBean> httpResult) throws Exception {
                if (view!=null){
                    if (httpResult.isSuccess()) {
                        // Only the first provision is shown, cast to AboutBean; the list must be
                        // non-empty and hold AboutBean items, or this consumer throws.
                        view.showAgreement((AboutBean) httpResult.getJson().getProvisions().get(0));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed agreement request only calls showLoading, and no agreement is shown.
                if (view==null)return;
                view.showLoading();
            }
        }));

    }

    @Override
    public boolean isPhoneValid(String phone) {
        // Empty or null input is rejected first, then anything other than 1 followed by ten
        // digits; for example, "12345" fails the pattern.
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

    // 检查发送验证码
    @Override
    public void sendCode(final String phone) {
        if (view==null || model == null) return;
        SendCodeBean bean = new SendCodeBean();
        bean.setPhoneNo(phone);
        // Here a failed check is what lets the code be sent; a successful check stops at this
        // step, disabling the button and showing the server message.
        rxManager.add(model.checkCode(bean).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult result) throws Exception {
                if (view!=null){
                    if (!result.isSuccess()) {
                        sendCodeToServer(phone);
                    } else {
                        view.setCodeEnabled(result.isSuccess());
                        view.showMessage(result.getMessage());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view == null) return;
                // A failed check request disables the code button and calls showLoading.
                view.setCodeEnabled(false);
                view.showLoading();
            }
        }));
    }

    // 发送验证码
    public void sendCodeToServer(String phone) {
        // Reached from sendCode when the check fails; it is public, so a direct call skips the
        // check.
        if (view==null || model == null) return;
        SendCodeBean bean = new SendCodeBean();
        bean.setPhoneNo(phone);
        rxManager.add(model.sendCode(bean).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult result) throws Exception {
                if (view!=null){
                    if (result.isSuccess()) {
                        // A successful send tells the view to start its countdown.
                        view.resetCountDown();
                    } else {
                        // Failure calls finishRegister first, then maps the code to a toast:
                        // E000006 alone has distinct text, E000001 to E000005 and E000007 share
                        // one text, and unknown messages are shown as received.
                        view.finishRegister();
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
                    view.finishRegister();
                    view.showLoading();
                }
            }
        }));
    }

    @Override
    public void register(String phone, String name, String code) {
        if (view==null || model == null) return;
        // Registration reuses LoginBean and fills in nickname, code and phone; the device id is
        // not set.
        LoginBean bean = new LoginBean();
        bean.setNickName(name);
        bean.setPhoneCode(code);
        bean.setPhoneNo(phone);
        rxManager.add(model.register(bean).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult result) throws Exception {
                if (view != null) {
                    if (result.isSuccess()) {
                        view.navigateToHome();
                    } else {
                        view.showMessage(result.getMessage());
                        view.showRegisterSuccess();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null){
                    view.showLoading();
                    view.showRegisterSuccess();
                }
            }
        }));
    }

    @Override
    public CountDownTimer getCountDownTimer() {
       // Started at once, it runs 60 seconds with one-second ticks and is returned to the caller;
       // each call creates another running timer.
       return new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long l) {
                if (view!=null){
                    // Shows whole seconds left; for example, 30500 ms left gives 30.
                    view.showMessage(l/1000+"秒后可重发");
                }

            }

            @Override
            public void onFinish() {
                if (view!= null){
                    view.showError("重新获取验证码");
                }
            }
        }.start();
    }
}
