/*
 * Declares the MVP contract for logging in with a phone number and verification code. The
 * presenter takes raw strings and the model returns RxJava Observables. The view declares only
 * finishVerify and resetCountDown, so no message or error callback is routed through this view
 * interface.
 */
package com.elrirel.luxury.market.contract.login;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.request.LoginBean;
import com.elrirel.luxury.market.bean.request.SendCodeBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalBean;

import io.reactivex.Observable;

public interface VerifyLoginContract {

    interface IVerifyLoginView extends IBaseActivity {
        void finishVerify();
        void resetCountDown();
    }

    interface IVerifyLoginModel extends IBaseModel {
        /**
         * Unlike sendCode, verifyLogin returns a typed PersonalBean body.
         */
        Observable<HttpResult<PersonalBean>> verifyLogin(LoginBean requestBean);
        Observable<HttpResult> sendCode(SendCodeBean requestBean);
    }

    abstract class VerifyLoginPresenter extends BasePresenter<IVerifyLoginModel, IVerifyLoginView> {
        public abstract void sendCode(String phone);
        public abstract void verifyLogin(String phone, String code);
    }
}
