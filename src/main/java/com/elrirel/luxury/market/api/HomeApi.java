/*
 * Declares the home screen's Retrofit POST calls: carousel, main-push goods, news booth and brand
 * merchants. Each sends a UserInfoRequestBean as its body and receives an Observable of HttpResult
 * wrapping an untyped InterlayerBean, so the payload type is the same for every endpoint.
 */
package com.elrirel.luxury.market.api;

import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 主页相关接口
 *
 */

public interface HomeApi {

    @POST("carousel/get_carousel_page")
    Observable<HttpResult<InterlayerBean>> getCarouselPage(@Body UserInfoRequestBean newRequestBean);

    @POST("mainpush/get_commodity_mainpush_list")
    Observable<HttpResult<InterlayerBean>> getCommodityMainpushList(@Body UserInfoRequestBean newRequestBean);

    @POST("news/get_news_booth_page_web")
    Observable<HttpResult<InterlayerBean>> getNewsBoothPageWeb(@Body UserInfoRequestBean userInfoRequestBean);

    /**
     * 品牌商家
     *
     * @param userInfoRequestBean
     * @return
     */
    @POST("booth/get_booth_business_web")
    Observable<HttpResult<InterlayerBean>> getBoothBusinessWeb(@Body UserInfoRequestBean userInfoRequestBean);

}
