/*
 * Groups five OrderApi calls on orders: fetching the list, deleting an order, changing its status,
 * reading the cancel-cart detail and asking for prompt shipping. Every method follows one pattern:
 * create the service for BaseValue.apiUrl, call one endpoint with the OrderRequestBean, and
 * compose RxHelper.applySchedulers(). With no fields, the calls are independent and can be made in
 * any order.
 */
package com.elrirel.luxury.market.model.order;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.OrderApi;
import com.elrirel.luxury.market.bean.CancelCarBean;
import com.elrirel.luxury.market.bean.ShoppingCartJsonBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.order.OrderContract;

import io.reactivex.Observable;

public class OrderModel extends BaseModel implements OrderContract.IOrderModel {

    @NonNull
    public static OrderModel newInstance() {
        return new OrderModel();
    }

    /**
     * Deletes through deleteShoppingOrder. The raw HttpResult lets callers check only the outcome,
     * not a returned object.
     */
    @Override
    public Observable<HttpResult> requestDeleteOrder(OrderRequestBean requestBean) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .deleteShoppingOrder(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * The list payload is typed as ShoppingCartJsonBean, unlike the raw HttpResult of the delete,
     * update-status and prompt-ship calls.
     */
    @Override
    public Observable<HttpResult<ShoppingCartJsonBean>> requestOrderList(OrderRequestBean requestBean) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .getNewVersionShoppingOrder(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Changes status through updateOrderStatus. Which status is set depends entirely on the fields
     * already in requestBean, since nothing is added here.
     */
    @Override
    public Observable<HttpResult> requestUpdateOrderStatus(OrderRequestBean requestBean) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .updateOrderStatus(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Shares its name with CancelShoppingModel.requestCancelCar, but calls getCancelCarDetail and
     * types the payload as CancelCarBean with no InterlayerBean wrapper.
     */
    @Override
    public Observable<HttpResult<CancelCarBean>> requestCancelCar(OrderRequestBean requestBean) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .getCancelCarDetail(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Sends the request through addPromptShip. Each call sends a new request, because nothing here
     * tracks whether one was already sent.
     */
    @Override
    public Observable<HttpResult> requestPromptShip(OrderRequestBean requestBean) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .addPromptShip(requestBean)
                .compose(RxHelper.applySchedulers());
    }
}
