/*
 * Reads three kinds of records from PersonalApi: integral consumption, cash records, and a second
 * cash-record query. All three take an InviteRequestBean and return
 * HttpResult<PersonalWalletBean>, so the caller reads every result from the same bean type. Each
 * call builds the service for BaseValue.apiUrl and applies RxHelper.applySchedulers(). No state is
 * kept.
 */
package com.elrirel.luxury.market.model.personal;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.PersonalApi;
import com.elrirel.luxury.market.bean.request.InviteRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalWalletBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.personal.IntegralConsumptionContract;

import io.reactivex.Observable;

public class IntegralRecordModel extends BaseModel implements IntegralConsumptionContract.IIntegralConsumptionModel {

    @NonNull
    public static IntegralRecordModel newInstance() {
        return new IntegralRecordModel();
    }

    /**
     * The request type here is InviteRequestBean, the same one InviteDetailModel uses, even though
     * these are consumption records.
     */
    @Override
    public Observable<HttpResult<PersonalWalletBean>> requestIntegralConsumption(InviteRequestBean requestBean) {
        return RetrofitCreateHelper.createService(PersonalApi.class, BaseValue.apiUrl)
                .getIntegraConsumptionRecord(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Cash records come from getCashConsumptionRecords. The request bean is sent as given, so any
     * filter it needs must already be set by the caller.
     */
    @Override
    public Observable<HttpResult<PersonalWalletBean>> requestCashRecords(InviteRequestBean requestBean) {
        return RetrofitCreateHelper.createService(PersonalApi.class, BaseValue.apiUrl)
                .getCashConsumptionRecords(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Differs from requestCashRecords only in its endpoint, getCashConsumptionRecordBenYues. The
     * request and result types are the same.
     */
    @Override
    public Observable<HttpResult<PersonalWalletBean>> requestCashRecordsThisMonth(InviteRequestBean requestBean) {
        return RetrofitCreateHelper.createService(PersonalApi.class, BaseValue.apiUrl)
                .getCashConsumptionRecordBenYues(requestBean)
                .compose(RxHelper.applySchedulers());
    }
}
