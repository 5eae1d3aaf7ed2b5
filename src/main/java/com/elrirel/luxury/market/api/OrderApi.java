/*
 * Declares Retrofit POST calls for orders and after-sales. These cover the shopping order list,
 * deleting orders and changing their status, comments, return and exchange requests, logistics,
 * return shipping and the merchant's return address, shipping reminders, and car cancellation
 * details, reasons and confirmation. Body calls take an OrderRequestBean, while the after-sales
 * and return submissions send a multipart part map. fetchCommentDetail and uploadFormToUrl have no
 * fixed path and post to the url they are given.
 */
package com.elrirel.luxury.market.api;

import com.elrirel.luxury.market.bean.BusinessAddressBean;
import com.elrirel.luxury.market.bean.CancelCarBean;
import com.elrirel.luxury.market.bean.CommentDetailBean;
import com.elrirel.luxury.market.bean.ShoppingCartJsonBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * 用户订单相关接口
 *
 */

public interface OrderApi {

    /**
     * 退货申请详情
     *
     * @param orderRequestBean
     * @return
     */
    @POST("after/get_aftermarket_detail")
    Observable<HttpResult<InterlayerBean>> getAftermarketDetail(@Body OrderRequestBean orderRequestBean);

    /**
     * 新版获取购物车订单列表信息
     *
     * @param orderRequestBean
     * @return
     */
    @POST("order/get_new_version_shopping_order")
    Observable<HttpResult<ShoppingCartJsonBean>> getNewVersionShoppingOrder(@Body OrderRequestBean orderRequestBean);

    /**
     * 删除订单
     *
     * @param orderRequestBean
     * @return
     */
    @POST("order/delete_shopping_order")
    Observable<HttpResult> deleteShoppingOrder(@Body OrderRequestBean orderRequestBean);

    /**
     * 修改订单状态
     *
     * @param orderRequestBean
     * @return
     */
    @POST("order/update_order_status")
    Observable<HttpResult> updateOrderStatus(@Body OrderRequestBean orderRequestBean);

    /**
     * 评价列表
     */
    @POST
    Observable<HttpResult<InterlayerBean<CommentDetailBean>>> fetchCommentDetail(@Url String url,@Body OrderRequestBean orderRequestBean);
    @Multipart
    @POST
    Observable<HttpResult> uploadFormToUrl(@Url String url,@PartMap Map<String, RequestBody> map);

    /**
     * 申请售后（退换货）
     *
     * @param mapBody
     * @return
     */
    @Multipart
    @POST("after/add_aftermarket_api")
    Observable<HttpResult> addAftermarketApi(@PartMap Map<String, RequestBody> mapBody);

    /**
     * The logistics reply is read as an untyped InterlayerBean, unlike getReturnGoodDetail, which
     * fixes BusinessAddressBean.
     */
    @POST("good/get_logistics_api")
    Observable<HttpResult<InterlayerBean>> getLogisticsApi(@Body OrderRequestBean orderRequestBean);

    /**
     * 确认退货寄货
     */
    @Multipart
    @POST("good/add_return_good_api")
    Observable<HttpResult> addReturnGoodApi(@PartMap Map<String, RequestBody> mapBody);

    /**
     * 商家收货地址
     *
     * @param bean
     * @return
     */
    @POST("good/get_return_good_detail")
    Observable<HttpResult<InterlayerBean<BusinessAddressBean>>> getReturnGoodDetail(@Body OrderRequestBean bean);

    /**
     * Posts the order bean and reads only the HttpResult wrapper, with no payload type.
     */
    @POST("prompt/add_prompt_ship")
    Observable<HttpResult> addPromptShip(@Body OrderRequestBean orderRequestBean);

    /**
     * Same server path as getCancelCarDetail below. This one reads the reply as an untyped
     * InterlayerBean and the other as a CancelCarBean, so a caller picks the method by the type it
     * wants to read.
     */
    @POST("cancel/get_cancel_car_detail")
    Observable<HttpResult<InterlayerBean>> getCancelCarInfo(@Body OrderRequestBean orderRequestBean);

    /**
     * Same path as getCancelCarInfo, with the reply read into a CancelCarBean.
     */
    @POST("cancel/get_cancel_car_detail")
    Observable<HttpResult<CancelCarBean>> getCancelCarDetail(@Body OrderRequestBean orderRequestBean);

    /**
     * 获得取消原因
     *
     * @param orderRequestBean
     * @return
     */
    @POST("cancel/get_cancel_car_reason_all_api")
    Observable<HttpResult<InterlayerBean>> getCancelCarReasonAll(@Body OrderRequestBean orderRequestBean);

    /**
     * 确定取消汽车
     *
     * @param orderRequestBean
     * @return
     */
    @POST("cancel/add_cancel_car_api")
    Observable<HttpResult> addCancelCar(@Body OrderRequestBean orderRequestBean);
}
