/*
 * Supplies the car loan calculator's page data: the static factory hands out a model, and its
 * single request method passes the caller's request bean to CommodityApi.getCarComputePage on a
 * service built for BaseValue.apiUrl. The model keeps no fields, so any number of instances can
 * exist side by side.
 */
package com.elrirel.luxury.market.model.commodity;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.CommodityApi;
import com.elrirel.luxury.market.bean.request.CommodityRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.commodity.CarCalculationContract;

import io.reactivex.Observable;

/**
 * description:车贷计算器的数据模块
 */
@SuppressWarnings("all")
public class CarCalculationModel extends BaseModel implements CarCalculationContract.ICarCalculationModel {

    /**
     * Returns a new instance on every call rather than a shared one, since there is no state to
     * share.
     */
    @NonNull
    public static CarCalculationModel newInstance() {
        return new CarCalculationModel();
    }

    /**
     * The caller's bean is forwarded unchanged, and the reply is an HttpResult wrapping an
     * InterlayerBean, with RxHelper.applySchedulers composed on.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> requestCarComputePage(CommodityRequestBean commodityRequestBean) {
        return RetrofitCreateHelper.createService(CommodityApi.class, BaseValue.apiUrl)
                .getCarComputePage(commodityRequestBean)
                .compose(RxHelper.applySchedulers());
    }
}
