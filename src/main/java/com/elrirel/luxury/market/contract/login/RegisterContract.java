/*
 * Declares the registration screen's MVP contract, binding IRegisterModel and IRegisterView into
 * BasePresenter through its type parameters. The model offers register, an order-info lookup, and
 * sending and checking SMS codes, each as an RxJava Observable of HttpResult. The presenter takes
 * raw phone, code and invite strings and reports back through view callbacks such as
 * showRegisterSuccess, showError and resetCountDown. Unlike login, register yields no typed body.
 */
package com.elrirel.luxury.market.contract.login;

import android.os.CountDownTimer;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.AboutBean;
import com.elrirel.luxury.market.bean.request.LoginBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.request.SendCodeBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

public interface RegisterContract {

    interface IRegisterView extends IBaseActivity {
        void setCodeEnabled(boolean enabled);
        void showMessage(String msg);
        void showError(String msg);
        void navigateToHome();
        void finishRegister();
        void showRegisterSuccess();
        void showAgreement(AboutBean body);
        void resetCountDown();
    }

    interface IRegisterModel extends IBaseModel {
        Observable<HttpResult> register(LoginBean requestBean);
        /**
         * This is the only model call here with a typed body, which comes wrapped as an
         * InterlayerBean.
         */
        Observable<HttpResult<InterlayerBean>> getOrderInfo(OrderRequestBean requestBean);
        Observable<HttpResult> sendCode(SendCodeBean requestBean);
        Observable<HttpResult> checkCode(SendCodeBean requestBean);
    }

    abstract class RegisterPresenter extends BasePresenter<IRegisterModel, IRegisterView> {
        /**
         * Takes no argument; showAgreement hands the view an AboutBean.
         */
        public abstract void loadAgreement();
        public abstract void register(String phone, String code, String invite);
        /**
         * It returns a boolean synchronously, so it can gate sendCode or register without a
         * network call.
         */
        public abstract boolean isPhoneValid(String phone);
        /**
         * Checks the phone is not yet registered, then sends the SMS code.
         */
        public abstract void sendCode(String phone);
        public abstract CountDownTimer getCountDownTimer();
    }
}
