/*
 * Declares an MVP contract for topping up an account. The presenter takes each amount as a String.
 * The model's createRechargeOrder and submitRecharge both take a PaymentOrderBean and return a
 * PaymentInfoBean, and the view has one PaymentInfoBean callback for each: showPaymentInfo and
 * showRechargeResult.
 */
package com.elrirel.luxury.market.contract.mine;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.request.PaymentOrderBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PaymentInfoBean;

import io.reactivex.Observable;

public interface AccountRechargeContract {

    interface IAccountRechargeView extends IBaseActivity {
        void showPaymentInfo(PaymentInfoBean body);
        void showRechargeResult(PaymentInfoBean result);
    }

    interface IAccountRechargeModel extends IBaseModel {
        Observable<HttpResult<PaymentInfoBean>> createRechargeOrder(PaymentOrderBean request);
        Observable<HttpResult<PaymentInfoBean>> submitRecharge(PaymentOrderBean request);
    }

    abstract class AccountRechargePresenter extends BasePresenter<IAccountRechargeModel, IAccountRechargeView> {
        /**
         * The amount arrives as a String, so any parsing or validation of it happens inside the
         * implementation.
         */
        public abstract void createOrder(String amount);
        public abstract void recharge(String amount);
    }
}
