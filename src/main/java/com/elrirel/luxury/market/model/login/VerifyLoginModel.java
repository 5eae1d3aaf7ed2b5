/*
 * Handles code-based login on LoginApi: sendCode requests a code through sendPhoneCodeApp, and
 * verifyLogin posts the LoginBean to loginPhoneCode and returns a PersonalBean. Both build the
 * service for BaseValue.apiUrl and compose RxHelper.applySchedulers. Nothing is stored between the
 * two calls, so the caller must supply whatever links the code that was sent to the code being
 * checked.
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
import com.elrirel.luxury.market.contract.login.VerifyLoginContract;

import io.reactivex.Observable;

/**
 * description:验证码登录Model层
 */
@SuppressWarnings("all")
public class VerifyLoginModel extends BaseModel implements VerifyLoginContract.IVerifyLoginModel {

    /**
     * Returns a fresh instance on each call.
     */
    @NonNull
    public static VerifyLoginModel newInstance() {
        return new VerifyLoginModel();
    }

    /**
     * Uses the same endpoint as LoginModel.sendCode and RegisterModel.sendCode.
     */
    @Override
    public Observable<HttpResult> sendCode(SendCodeBean sendCodeBean) {
        return RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl)
                .sendPhoneCodeApp(sendCodeBean)
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<HttpResult<PersonalBean>> verifyLogin(LoginBean loginBean) {
        return RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl)
                .loginPhoneCode(loginBean)
                .compose(RxHelper.applySchedulers());
    }
}
