/*
 * Supplies the commodity detail screen: detail and page content, membership points, and favorites
 * with add, delete and count requests. Every method creates the CommodityApi service for
 * BaseValue.apiUrl, passes the caller's CommodityRequestBean unchanged and composes
 * RxHelper.applySchedulers. The model holds no fields, so it never updates a favorite count
 * itself; after addCollect or deleteCollect a fresh count comes only from another
 * fetchCollectCount request.
 */
package com.elrirel.luxury.market.model.commodity;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.CommodityApi;
import com.elrirel.luxury.market.bean.CollectCountBean;
import com.elrirel.luxury.market.bean.CommodityDetailBean;
import com.elrirel.luxury.market.bean.request.CommodityRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.Integra;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.commodity.CommodityContract;

import io.reactivex.Observable;

/**
 * description:商品详情的数据模型
 */
@SuppressWarnings("all")
public class CommodityModel extends BaseModel implements CommodityContract.ICommodityModel {

    /**
     * Returns a fresh instance on each call.
     */
    @NonNull
    public static CommodityModel newInstance() {
        return new CommodityModel();
    }

    @Override
    public Observable<HttpResult<CommodityDetailBean>> fetchCommodityDetail(CommodityRequestBean commodityRequestBean) {
        return RetrofitCreateHelper.createService(CommodityApi.class, BaseValue.apiUrl)
                .getCommodityDetail(commodityRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * The commodity page shares the CommodityDetailBean response type with fetchCommodityDetail but
     * is loaded from getCommodityPage. Callers must read it from the same bean shape.
     */
    @Override
    public Observable<HttpResult<CommodityDetailBean>> fetchCommodityPage(CommodityRequestBean commodityRequestBean) {
        return RetrofitCreateHelper.createService(CommodityApi.class, BaseValue.apiUrl)
                .getCommodityPage(commodityRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * addCollect and deleteCollect reply with an untyped HttpResult, so any payload is not given a
     * bean type here and callers read only the wrapper.
     */
    @Override
    public Observable<HttpResult> addCollect(CommodityRequestBean commodityRequestBean) {
        return RetrofitCreateHelper.createService(CommodityApi.class, BaseValue.apiUrl)
                .addCollect(commodityRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * The count arrives as its own CollectCountBean, separate from the add and delete replies.
     */
    @Override
    public Observable<HttpResult<CollectCountBean>> fetchCollectCount(CommodityRequestBean commodityRequestBean) {
        return RetrofitCreateHelper.createService(CommodityApi.class, BaseValue.apiUrl)
                .getCollectCount(commodityRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Reads Integra from getMembership. CarTreasureIntegralModel.fetchIntegraCashRule uses
     * getIntegraCashRule instead.
     */
    @Override
    public Observable<HttpResult<Integra>> fetchMembership(CommodityRequestBean commodityRequestBean) {
        return RetrofitCreateHelper.createService(CommodityApi.class, BaseValue.apiUrl)
                .getMembership(commodityRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Counterpart of addCollect: it takes the same request bean type and also returns an untyped
     * reply.
     */
    @Override
    public Observable<HttpResult> deleteCollect(CommodityRequestBean commodityRequestBean) {
        return RetrofitCreateHelper.createService(CommodityApi.class, BaseValue.apiUrl)
                .deleteCollect(commodityRequestBean)
                .compose(RxHelper.applySchedulers());
    }
}
