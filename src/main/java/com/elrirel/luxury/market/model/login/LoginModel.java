/*
 * Carries out the login screen's phone requests on LoginApi: checking a number, sending a code,
 * and logging in with phone and code. Each method forwards its bean unchanged, builds the service
 * for BaseValue.apiUrl and composes RxHelper.applySchedulers. The model keeps no state, so the
 * order of checks, sends and login is left to the caller, and only login returns a typed
 * PersonalBean.
 */
package com.elrirel.luxury.market.model.login;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.LoginApi;
import com.elrirel.luxury.market.bean.request.LoginBean;
import com.elrirel.luxury.market.bean.request.SendCodeBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.login.LoginContract;

import io.reactivex.Observable;

/**
 * description:登录界面的数据处理
 */
@SuppressWarnings("all")
public class LoginModel extends BaseModel implements LoginContract.ILoginModel  {

    /**
     * Returns a fresh instance per call.
     */
    @NonNull
    public static LoginModel newInstance() {
        return new LoginModel();
    }

    /**
     * checkCode posts to loginPhoneIsRegist and returns an untyped HttpResult.
     */
    @Override
    public Observable<HttpResult> checkCode(SendCodeBean sendCodeBean) {
        return RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl)
                .loginPhoneIsRegist(sendCodeBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * sendCode posts to sendPhoneCodeApp.
     */
    @Override
    public Observable<HttpResult> sendCode(SendCodeBean sendCodeBean) {
        return RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl)
                .sendPhoneCodeApp(sendCodeBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Login posts the LoginBean to phoneCodeLogin; VerifyLoginModel.verifyLogin posts to
     * loginPhoneCode instead, though both reply with PersonalBean.
     */
    @Override
    public Observable<HttpResult<PersonalBean>> login(LoginBean loginBean) {
        return RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl)
                .phoneCodeLogin(loginBean)
                .compose(RxHelper.applySchedulers());
    }
}
