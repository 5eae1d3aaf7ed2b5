/*
 * Turns a PaymentOrderBean into one of two payment-info requests on the MineApi service at
 * BaseValue.apiUrl. Both methods take the same bean type and return HttpResult<PaymentInfoBean>,
 * so the caller chooses the endpoint by choosing the method. No state is kept between calls.
 */
package com.elrirel.luxury.market.model.mine;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.MineApi;
import com.elrirel.luxury.market.bean.request.PaymentOrderBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PaymentInfoBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.AccountRechargeContract;

import io.reactivex.Observable;

/**
 * 提交充值信息
 */

public class AccountRechargeModel extends BaseModel implements AccountRechargeContract.IAccountRechargeModel{


    /**
     * Static factory that returns a new instance with no state.
     */
    @NonNull
    public static AccountRechargeModel create() {
        return new AccountRechargeModel();
    }

    /**
     * Routes the order to weixinUnifyorder and composes RxHelper.applySchedulers onto the result.
     */
    @Override
    public Observable<HttpResult<PaymentInfoBean>> createRechargeOrder(PaymentOrderBean paymentOrderBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .weixinUnifyorder(paymentOrderBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Routes to getAlipayConfigApp with the same PaymentOrderBean shape. Apart from the endpoint,
     * it is identical to createRechargeOrder.
     */
    @Override
    public Observable<HttpResult<PaymentInfoBean>> submitRecharge(PaymentOrderBean paymentOrderBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getAlipayConfigApp(paymentOrderBean).compose(RxHelper.applySchedulers());
    }
}
