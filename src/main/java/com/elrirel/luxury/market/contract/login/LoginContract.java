/*
 * Declares the login screen's MVP contract: a view that the presenter drives, a model whose calls
 * return RxJava Observables of HttpResult, and an abstract presenter tied to both through
 * BasePresenter's model-then-view type parameters. The presenter methods take plain strings from
 * the screen, but the model methods take request beans, so a presenter implementation has to build
 * those beans before it calls the model.
 */
package com.elrirel.luxury.market.contract.login;

import android.os.CountDownTimer;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.request.LoginBean;
import com.elrirel.luxury.market.bean.request.SendCodeBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalBean;

import io.reactivex.Observable;

public interface LoginContract {

    interface ILoginView extends IBaseActivity {
        void showPersonalInfo(PersonalBean personal);
        void setCodeEnabled(boolean enabled);
        void showMessage(String msg);
        void showError(String msg);
        void finishLogin();
        void navigateToHome();
        void resetCountDown();
    }

    interface ILoginModel extends IBaseModel {
        /**
         * Only login returns a typed body (PersonalBean). checkCode and sendCode return a raw
         * HttpResult, so their callers get the wrapper without a typed payload.
         */
        Observable<HttpResult<PersonalBean>> login(LoginBean requestBean);
        Observable<HttpResult> checkCode(SendCodeBean requestBean);
        Observable<HttpResult> sendCode(SendCodeBean requestBean);
    }

    abstract class LoginPresenter extends BasePresenter<ILoginModel, ILoginView> {
        public abstract void login(String phone, String code, String invite);
        public abstract boolean isPhoneValid(String phone);
        public abstract void sendCode(String phone);
        public abstract CountDownTimer getCountDownTimer();
    }
}
