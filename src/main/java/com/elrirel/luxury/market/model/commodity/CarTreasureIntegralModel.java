/*
 * Backs the car-treasure-for-points screen with four CommodityApi requests: shopping guide titles,
 * the top of the points store, the cash rule and the user's points balance. Each method builds the
 * service for BaseValue.apiUrl, forwards the caller's CommodityRequestBean unchanged and composes
 * RxHelper.applySchedulers onto the result. No fields are kept, so the methods can be called in
 * any order and none depends on another.
 */
package com.elrirel.luxury.market.model.commodity;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.CommodityApi;
import com.elrirel.luxury.market.bean.request.CommodityRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.Integra;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.commodity.CarTreasureIntegralContract;

import io.reactivex.Observable;

/**
 * description:车宝兑积分的数据模块
 */
public class CarTreasureIntegralModel extends BaseModel implements CarTreasureIntegralContract.ICarTreasureIntegralModel {

    /**
     * Each call makes a new model; a caller that wants one shared model must keep the reference
     * itself.
     */
    @NonNull
    public static CarTreasureIntegralModel newInstance() {
        return new CarTreasureIntegralModel();
    }

    /**
     * Guide titles and the points stores both arrive as InterlayerBean, so the caller must know
     * which request produced a given payload.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> fetchShoppingGuides(CommodityRequestBean commodityRequestBean) {
        return RetrofitCreateHelper.createService(CommodityApi.class, BaseValue.apiUrl)
                .getShoppingTitleListPage(commodityRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * The store list is read from getIntegraPageTop.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> fetchIntegralStores(CommodityRequestBean commodityRequestBean) {
        return RetrofitCreateHelper.createService(CommodityApi.class, BaseValue.apiUrl)
                .getIntegraPageTop(commodityRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * The cash rule comes from getIntegraCashRule. CommodityModel.fetchMembership returns the same
     * Integra type from a different endpoint.
     */
    @Override
    public Observable<HttpResult<Integra>> fetchIntegraCashRule(CommodityRequestBean commodityRequestBean) {
        return RetrofitCreateHelper.createService(CommodityApi.class, BaseValue.apiUrl)
                .getIntegraCashRule(commodityRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * This gives back a single HttpResult<Integra> from getIntegraUserBalance.
     */
    @Override
    public Observable<HttpResult<Integra>> fetchIntegraUserBalance(CommodityRequestBean commodityRequestBean) {
        return RetrofitCreateHelper.createService(CommodityApi.class, BaseValue.apiUrl)
                .getIntegraUserBalance(commodityRequestBean)
                .compose(RxHelper.applySchedulers());
    }
}
