/*
 * Gives the cancel-cart flow three OrderApi calls. Two are queries, one loading the cancel info
 * and one the list of reasons, and the third posts the cancellation. Each method builds the
 * service for BaseValue.apiUrl on every call and applies RxHelper.applySchedulers(). With no
 * fields, nothing is shared between calls.
 */
package com.elrirel.luxury.market.model.order;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.OrderApi;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.order.CancelShoppingContract;

import io.reactivex.Observable;

/**
 * Describe: 售后取消购物车model
 */

public class CancelShoppingModel extends BaseModel implements CancelShoppingContract.ICancelShoppingModel {

    @NonNull
    public static CancelShoppingModel newInstance() {
        return new CancelShoppingModel();
    }

    /**
     * Loads the cancel info from getCancelCarInfo as an untyped InterlayerBean.
     * OrderModel.requestCancelCar has the same name but calls getCancelCarDetail and types its
     * result as CancelCarBean.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> requestCancelCar(OrderRequestBean requestBean) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .getCancelCarInfo(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<HttpResult<InterlayerBean>> requestCancelReasons(OrderRequestBean requestBean) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .getCancelCarReasonAll(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Posts the cancellation through addCancelCar. Only the outcome in the raw HttpResult comes
     * back, with no payload type.
     */
    @Override
    public Observable<HttpResult> submitCancelShopping(OrderRequestBean requestBean) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .addCancelCar(requestBean)
                .compose(RxHelper.applySchedulers());
    }
}
