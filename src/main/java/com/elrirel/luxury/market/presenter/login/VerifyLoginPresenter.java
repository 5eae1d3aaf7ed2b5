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
    public VerifyLoginContract.IVerifyLoginModel createModel() {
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
        if (mView == null || mModel == null) return;
        SendCodeBean bean = new SendCodeBean();
        bean.setPhoneNo(phone);
        mRxManager.add(mModel.sendCode(bean).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult result) throws Exception {
                if (mView != null) {
                    if (result.isSuccess()) {
                        mView.onSendCodeSuccess();
                    } else {
                        mView.showMessage(result.getMessage());
                    }
                }
            }
        }));

    }

    @Override
    public void verifyLogin(String phone, String code) {
        if (mView == null || mModel == null) return;
        LoginBean bean = new LoginBean();
        bean.setPhoneNo(phone);
        bean.setPhoneId(TDevice.getDeviceId());
        bean.setPhoneCode(code);
        mRxManager.add(mModel.verifyLogin(bean).subscribe(new Consumer<HttpResult<PersonalBean>>() {
            @Override
            public void accept(HttpResult<PersonalBean> result) throws Exception {
                if (mView != null) {
                    if (result.isSuccess()) {
                        SpUtils.put("access_token", result.getAccess_token());
                        SpUtils.put("isLogin", true);
                        mView.onVerifyLoginSuccess();
                    } else {
                        mView.showMessage(result.getMessage());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mView!=null){
                    mView.showNetworkError();
                }
            }
        }));
    }
}
