/*
 * Declares Retrofit POST endpoints for goods: detail and page, the cart compute page, the title
 * list, the top points items, the points cash rule and balance, favourites add, count and delete,
 * and membership. Every call takes a CommodityRequestBean as its body and returns an RxJava
 * Observable of an HttpResult wrapper. The request is made when that Observable is subscribed to.
 */
package com.elrirel.luxury.market.api;

import com.elrirel.luxury.market.bean.CollectCountBean;
import com.elrirel.luxury.market.bean.CommodityDetailBean;
import com.elrirel.luxury.market.bean.request.CommodityRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.Integra;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 商品相关接口
 *
 */

public interface CommodityApi {

    /**
     * Detail and page take the same body type and both decode into CommodityDetailBean. Only the
     * path differs.
     */
    @POST("commodity/get_commodity_detail")
    Observable<HttpResult<CommodityDetailBean>> getCommodityDetail(@Body CommodityRequestBean commodityRequestBean);

    @POST("commodity/get_commodity_page")
    Observable<HttpResult<CommodityDetailBean>> getCommodityPage(@Body CommodityRequestBean commodityRequestBean);

    //获取计算页面信息
    @POST("car/get_car_compute_page")
    Observable<HttpResult<InterlayerBean>> getCarComputePage(@Body CommodityRequestBean commodityRequestBean);

    /**
     * Same path as SearchApi.getShoppingTitleListPage, which reads the reply as a
     * SearchResponseBean instead of an InterlayerBean.
     */
    @POST("shopping/get_shopping_title_list_page")
    Observable<HttpResult<InterlayerBean>> getShoppingTitleListPage(@Body CommodityRequestBean commodityRequestBean);

    //获取前几个商品
    @POST("integra/get_integra_page_top")
    Observable<HttpResult<InterlayerBean>> getIntegraPageTop(@Body CommodityRequestBean carComputeRequestBean);

    //获取提现利率
    @POST("integra/get_integra_cash_rule_api")
    Observable<HttpResult<Integra>> getIntegraCashRule(@Body CommodityRequestBean integraCashRuleRequestBean);

    //获取用户积分余额
    @POST("integra/get_integra_user_balance_api")
    Observable<HttpResult<Integra>> getIntegraUserBalance(@Body CommodityRequestBean userBalanceRequestBean);

    /**
     * Declared with a raw HttpResult, so no payload type is fixed for the reply. The same holds
     * for deleteCollect.
     */
    @POST("collect/add_collect")
    Observable<HttpResult> addCollect(@Body CommodityRequestBean userBalanceRequestBean);

    @POST("collect/get_collect_count")
    Observable<HttpResult<CollectCountBean>> getCollectCount(@Body CommodityRequestBean commodityRequestBean);

    /**
     * Membership data is read into the same Integra type as the points cash rule and balance
     * above.
     */
    @POST("membership/get_membership")
    Observable<HttpResult<Integra>> getMembership(@Body CommodityRequestBean carComputeRequestBean);

    @POST("collect/delete_collect")
    Observable<HttpResult> deleteCollect(@Body CommodityRequestBean commodityRequestBean);
}
