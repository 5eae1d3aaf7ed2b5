/*
 * Declares the contract for an order-list fragment, whose view extends IBaseFragment rather than
 * an activity interface. Unlike the bean-based views, this view is handed a ready OrderAdapter
 * through showOrderList or showAfterSaleList, so the adapter is built before it reaches the view.
 * Paging runs through loadOrdersPage with a page number and an isLoadMore flag, and the view
 * offers hideRefresh and onLoadMoreComplete for ending the refresh and load-more states.
 */
package com.elrirel.luxury.market.contract.order;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseFragment;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.CancelCarBean;
import com.elrirel.luxury.market.bean.ShoppingCartJsonBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.ui.order.adapter.OrderAdapter;

import io.reactivex.Observable;

public interface OrderContract {
    interface IOrderView extends IBaseFragment {
        void hideRefresh();
        void showOrderList(OrderAdapter orderAdapter);
        void showAfterSaleList(OrderAdapter orderAdapter);
        void showEmptyState();

        void showOrderCount(int orderCount);

        void showOrderCancelCar(CancelCarBean cancelCarBean);

        void onLoadMoreComplete();
    }

    interface IOrderModel extends IBaseModel {
        /**
         * Delete, status update and prompt-ship calls all return a bare HttpResult with no typed
         * payload.
         */
        Observable<HttpResult> requestDeleteOrder(OrderRequestBean requestBean);

        Observable<HttpResult> requestUpdateOrderStatus(OrderRequestBean requestBean);

        Observable<HttpResult<CancelCarBean>> requestCancelCar(OrderRequestBean requestBean);

        Observable<HttpResult> requestPromptShip(OrderRequestBean requestBean);

        /**
         * A page of orders arrives typed as ShoppingCartJsonBean, not as an order bean.
         */
        Observable<HttpResult<ShoppingCartJsonBean>> requestOrderList(OrderRequestBean requestBean);
    }

    abstract class OrderPresenter extends BasePresenter<IOrderModel, IOrderView> {
        /**
         * Order status travels as a String here and in loadOrdersPage, while showOrderCount
         * reports an int.
         */
        public abstract void updateOrderStatus(String orderStatus);

        public abstract void loadOrdersPage(String orderStatus, int page, boolean isLoadMore);

        /**
         * Deleting needs an orderCancelCode as well as the order id.
         */
        public abstract void deleteOrder(String orderId, String orderCancelCode);

        public abstract void promptShip(String orderId);

        /**
         * Loads the order's car cancellation for showOrderCancelCar; no receipt is confirmed here,
         * the view does that afterwards through updateOrderStatus.
         */
        public abstract void loadCancelCar(String orderId);
    }
}
