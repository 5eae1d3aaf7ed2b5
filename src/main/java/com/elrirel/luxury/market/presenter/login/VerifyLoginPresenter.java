/*
 * Drives a code-verification login: it sends an SMS code for a phone number, then logs in with the
 * phone, the code and the device id from TDevice. There is no pre-check step and no timer here; a
 * successful send only calls view.resetCountDown. A successful verification stores just the access
 * token and a true isLogin flag through SpUtils before calling finishVerify, and server failures
 * reach the user through showToast. Each request goes through rxManager, and each callback checks
 * view again.
 */
package com.elrirel.luxury.market.presenter.login;

import android.support.annotation.NonNull;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.bean.request.LoginBean;
import com.elrirel.luxury.market.bean.request.SendCodeBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalBean;
import com.elrirel.luxury.market.contract.login.VerifyLoginContract;
import com.elrirel.luxury.market.model.login.VerifyLoginModel;
import com.elrirel.luxury.market.util.TDevice;

import io.reactivex.functions.Consumer;

public class VerifyLoginPresenter extends VerifyLoginContract.VerifyLoginPresenter {

    @Override
    public VerifyLoginContract.IVerifyLoginModel getModel() {
        return VerifyLoginModel.newInstance();

    }

    @NonNull
    public static VerifyLoginPresenter newInstance() {
        return new VerifyLoginPresenter();
    }

    @Override
    public void init() {

    }

    @Override
    public void sendCode(String phone) {
        // Does nothing if the view or model is not attached.
        if (view == null || model == null) return;
        SendCodeBean bean = new SendCodeBean();
        bean.setPhoneNo(phone);
        // The code is sent directly, with no checkCode call first.
        rxManager.add(model.sendCode(bean).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult result) throws Exception {
                if (view != null) {
                    if (result.isSuccess()) {
                        view.resetCountDown();
                    } else {
                        // Server failures show the message as received, with no mapping of error
                        // codes.
                        view.showToast(result.getMessage());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view!=null){
                    view.showLoading();
                }
            }
        }));

    }

    @Override
    public void verifyLogin(String phone, String code) {
        if (view == null || model == null) return;
        LoginBean bean = new LoginBean();
        bean.setPhoneNo(phone);
        // The device id is read from TDevice at call time, not passed in by the caller.
        bean.setPhoneId(TDevice.getDeviceId());
        bean.setPhoneCode(code);
        rxManager.add(model.verifyLogin(bean).subscribe(new Consumer<HttpResult<PersonalBean>>() {
            @Override
            public void accept(HttpResult<PersonalBean> result) throws Exception {
                if (view != null) {
                    if (result.isSuccess()) {
                        // Only the token and the login flag are saved, and the returned profile is
                        // not stored; finishVerify runs after both writes.
                        SpUtils.put("access_token", result.getAccess_token());
                        SpUtils.put("isLogin", true);
                        view.finishVerify();
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view!=null){
                    // A failed request only calls showLoading, and nothing is saved.
                    view.showLoading();
                }
            }
        }));
    }
}
