/*
 * Loads four pieces of wallet data from PersonalApi, each from a UserInfoRequestBean. The calls
 * are independent: each builds its own service for BaseValue.apiUrl, calls one endpoint and
 * composes RxHelper.applySchedulers(). Callers may therefore subscribe to them together or in any
 * order.
 */
package com.elrirel.luxury.market.model.personal;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.PersonalApi;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalWalletBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.personal.MyWalletContract;

import io.reactivex.Observable;

/**
 * Every wallet query takes a UserInfoRequestBean and returns PersonalWalletBean, so one bean type
 * carries balance, cash rule, integral and bank card results.
 */
public class MyWalletModel extends BaseModel implements MyWalletContract.IMyWalletModel {

    @NonNull
    public static MyWalletModel newInstance() {
        return new MyWalletModel();
    }

    /**
     * The balance comes from getCashUserBalances. The bean is passed as given, with no null check
     * here.
     */
    @Override
    public Observable<HttpResult<PersonalWalletBean>> requestWalletInfo(UserInfoRequestBean requestBean) {
        return RetrofitCreateHelper.createService(PersonalApi.class, BaseValue.apiUrl)
                .getCashUserBalances(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * The cash rule is read through getIntegraCashRuleByUser and returned in the same
     * PersonalWalletBean as the balance.
     */
    @Override
    public Observable<HttpResult<PersonalWalletBean>> requestCashRule(UserInfoRequestBean requestBean) {
        return RetrofitCreateHelper.createService(PersonalApi.class, BaseValue.apiUrl)
                .getIntegraCashRuleByUser(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * The integral balance comes from getIntegraUserBalanceByUser, with the same request and
     * result types as the other wallet calls.
     */
    @Override
    public Observable<HttpResult<PersonalWalletBean>> requestWalletIntegral(UserInfoRequestBean requestBean) {
        return RetrofitCreateHelper.createService(PersonalApi.class, BaseValue.apiUrl)
                .getIntegraUserBalanceByUser(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * The bank card state comes from ifUserBankCar. What the caller sees depends on which
     * PersonalWalletBean fields the server fills in.
     */
    @Override
    public Observable<HttpResult<PersonalWalletBean>> requestBankCardState(UserInfoRequestBean requestBean) {
        return RetrofitCreateHelper.createService(PersonalApi.class, BaseValue.apiUrl)
                .ifUserBankCar(requestBean)
                .compose(RxHelper.applySchedulers());
    }
}
