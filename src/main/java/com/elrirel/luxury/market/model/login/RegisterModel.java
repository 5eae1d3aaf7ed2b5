/*
 * Backs the registration screen: loading provision text, checking a phone number, sending a code
 * and registering. checkCode and sendCode hit the same LoginApi endpoints as LoginModel's methods
 * of those names, while getOrderInfo posts an OrderRequestBean to getProvision and register posts
 * a LoginBean to registeredUserReg. Every method builds the service for BaseValue.apiUrl, composes
 * RxHelper.applySchedulers and keeps no state, so no call order is enforced here.
 */
package com.elrirel.luxury.market.model.login;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.LoginApi;
import com.elrirel.luxury.market.bean.request.LoginBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.request.SendCodeBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.login.RegisterContract;

import io.reactivex.Observable;

/**
 * description:注册界面Model层
 */
@SuppressWarnings("all")
public class RegisterModel extends BaseModel implements RegisterContract.IRegisterModel {

    /**
     * Returns a new instance on each call.
     */
    @NonNull
    public static RegisterModel newInstance() {
        return new RegisterModel();
    }

    /**
     * The OrderRequestBean is posted to getProvision, and the reply is an InterlayerBean.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> getOrderInfo(OrderRequestBean orderRequestBean) {

        return RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl)
                .getProvision(orderRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * checkCode posts to loginPhoneIsRegist, the endpoint behind LoginModel.checkCode.
     */
    @Override
    public Observable<HttpResult> checkCode(SendCodeBean sendCodeBean) {
        return RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl)
                .loginPhoneIsRegist(sendCodeBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * sendCode posts to sendPhoneCodeApp, the endpoint behind LoginModel.sendCode.
     */
    @Override
    public Observable<HttpResult> sendCode(SendCodeBean sendCodeBean) {
        return RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl)
                .sendPhoneCodeApp(sendCodeBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Registration replies with an untyped HttpResult, unlike login, so no PersonalBean comes back
     * from this call.
     */
    @Override
    public Observable<HttpResult> register(LoginBean loginBean) {
        return RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl)
                .registeredUserReg(loginBean)
                .compose(RxHelper.applySchedulers());
    }
}
