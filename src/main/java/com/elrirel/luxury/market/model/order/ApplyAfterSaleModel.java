/*
 * Wraps five OrderApi calls for after-sale applications and returned goods behind
 * ApplyAfterSaleContract.IApplyAfterSaleModel. Each method creates an OrderApi service for
 * BaseValue.apiUrl, calls one endpoint and passes the Observable through
 * RxHelper.applySchedulers(). The class has no fields, so the calls share no state and need no set
 * order. The caller decides when to subscribe.
 */
package com.elrirel.luxury.market.model.order;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.OrderApi;
import com.elrirel.luxury.market.bean.BusinessAddressBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.order.ApplyAfterSaleContract;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Describe: 申请售后/退货model
 */

public class ApplyAfterSaleModel extends BaseModel implements ApplyAfterSaleContract.IApplyAfterSaleModel {

    /**
     * Builds a new instance on every call rather than sharing one. Since the model holds no state,
     * separate instances behave the same.
     */
    @NonNull
    public static ApplyAfterSaleModel newInstance() {
        return new ApplyAfterSaleModel();
    }

    /**
     * Fetches the after-sale application; nothing is checked here, so a null or incomplete
     * requestBean goes to the API as it is.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> requestAfterSaleDetail(OrderRequestBean requestBean) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .getAftermarketDetail(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Submits the after-sale application as the given map of named RequestBody parts, which goes
     * to addAftermarketApi unchanged. Only the raw HttpResult comes back, with no typed payload.
     */
    @Override
    public Observable<HttpResult> uploadApplyImages(Map<String, RequestBody> map) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .addAftermarketApi(map)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Like the detail call, this sends the request bean unchecked and types the payload as a bare
     * InterlayerBean.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> requestLogisticsCompanies(OrderRequestBean requestBean) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .getLogisticsApi(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * This is the only query here whose payload is typed as InterlayerBean<BusinessAddressBean>,
     * so callers get the address bean without a cast.
     */
    @Override
    public Observable<HttpResult<InterlayerBean<BusinessAddressBean>>> requestReturnGoodDetail(OrderRequestBean requestBean) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .getReturnGoodDetail(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Return-goods counterpart of uploadApplyImages, with the same map shape and raw HttpResult,
     * but posted through addReturnGoodApi.
     */
    @Override
    public Observable<HttpResult> uploadReturnGoodImages(Map<String, RequestBody> map) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .addReturnGoodApi(map)
                .compose(RxHelper.applySchedulers());
    }
}
