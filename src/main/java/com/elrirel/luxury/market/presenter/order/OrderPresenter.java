/*
 * Turns order-screen requests into model calls and routes each response back to the view. Each
 * action fills an OrderRequestBean, subscribes to the model's request and registers the
 * subscription with rxManager, and every callback first checks that view is still attached.
 * loadOrdersPage is the only path that keeps state: it holds the current page, the server's total
 * count and one OrderAdapter across calls, so a refresh (isStart true) has to come before any
 * load-more. The other actions are one-shot and keep no state in the presenter.
 */
package com.elrirel.luxury.market.presenter.order;

import android.support.annotation.NonNull;

import com.common.sdk.utils.ToastUtil;
import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CancelCarBean;
import com.elrirel.luxury.market.bean.ShoppingCartBean;
import com.elrirel.luxury.market.bean.ShoppingCartJsonBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.contract.order.OrderContract;
import com.elrirel.luxury.market.model.order.OrderModel;
import com.elrirel.luxury.market.ui.order.adapter.OrderAdapter;
import com.elrirel.luxury.market.util.StringUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;

public class OrderPresenter extends OrderContract.OrderPresenter {
    /**
     * Rows from the most recent page response only. It is rebuilt on each successful load, while
     * the adapter keeps the accumulated rows.
     */
    private ArrayList<ShoppingCartBean> commodities = new ArrayList<>();
    /**
     * 1-based page number last requested. It is reset to 1 on refresh and advanced only while
     * below totalCount / pageSize. pageSize is used only in that comparison and is never sent to
     * the server.
     */
    private int page = 1;
    //每页的数量
    private int pageSize = 5;
    //请求网络数据的总记录数
    private double totalCount;
    //适配器
    private OrderAdapter adapter;

    /**
     * Does no setup; all presenter state starts from the field initialisers.
     */
    @Override
    public void init() {

    }

    /**
     * Sends a delete for orderNo with the caller's token. On success it only calls
     * view.hideRefresh and leaves the adapter and commodities untouched, so reloading the list is
     * up to the view. A failed result toasts the server message.
     */
    @Override
    public void deleteOrder(String access_token, String orderNo) {
        if (view == null || model == null) {
            return;
        }
        OrderRequestBean bean = new OrderRequestBean();
        bean.setAccess_token(access_token);
        bean.setOrderNo(orderNo);
        // The raw Consumer receives Object, so the cast to HttpResult is unchecked and any other
        // emitted type throws ClassCastException inside accept.
        rxManager.add(model.requestDeleteOrder(bean)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(HttpResult dataBean) throws Exception {
                        if (view != null) {
                            if (dataBean.isSuccess()) {
                                view.hideRefresh();
                            } else {
                                ToastUtil.show(dataBean.getMessage());
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    // A JsonSyntaxException hides the loading indicator, and any other failure
                    // calls showLoading instead. Each error handler below splits errors the same
                    // way, and loadOrdersPage also reports load state 4.
                    public void handleError(Throwable throwable) throws Exception {
                        if (view != null) {
                            if (throwable instanceof JsonSyntaxException) {
                                view.hideLoading();
                            } else {
                                view.showLoading();
                            }
                        }
                    }
                })); //将订阅者,放入订阅集合中
    }

    /**
     * Loads one page of orders of the given type into the shared adapter. With isStart true it
     * restarts at page 1 and replaces the adapter rows; with false it fetches the next page and
     * appends. The request carries the token, type and page number.
     */
    @Override
    public void loadOrdersPage(String access_token, int type, boolean isStart) {
        if (view == null || model == null) {
            return;
        }
        // The adapter is built once, with the type from the first call, and handed to the view.
        // Later calls with another type reuse it, so it keeps the first type.
        if (adapter == null) {
            adapter = new OrderAdapter(R.layout.item_me_order, type);
            view.showOrderList(adapter);
        }
        // Load-more uses double division, so a partial last page is still fetched. With totalCount
        // 12 the limit is 12 / 5 = 2.4: page 1 goes to 2, page 2 goes to 3, and page 3 is not
        // below 2.4, so load state 3 is sent and no request is made. With totalCount 10 paging
        // stops after page 2. totalCount is 0 until a successful response, so a load-more before
        // any refresh stops at once.
        if (isStart) {//重新刷新
            page = 1;
        } else {
            //加载更多
            if (page < totalCount / pageSize) {
                page++;
            } else {
                view.showOrderCount(3);
                return;
            }
        }
        OrderRequestBean bean = new OrderRequestBean();
        bean.setAccess_token(access_token);

        bean.setType(String.valueOf(type));
        // page is advanced before the request is sent, so after a failed load-more it stays at the
        // new number and the next load-more moves one page further.
        bean.setPageNo(String.valueOf(page));
        rxManager.add(model.requestOrderList(bean)
                .subscribe(new Consumer<HttpResult<ShoppingCartJsonBean>>() {
                    @Override
                    public void accept(HttpResult<ShoppingCartJsonBean> cartJsonBeanHttpResult) throws Exception {
                        handleResult(cartJsonBeanHttpResult);
                    }

                    public void handleResult(HttpResult<ShoppingCartJsonBean> cartJsonBeanHttpResult) throws Exception {
                        if (view != null) {
                            if (cartJsonBeanHttpResult.isSuccess()) {
                                // Runs on every successful response, before the list is inspected;
                                // a type with no rows then also gets showAfterSaleList.
                                view.showEmptyState();
                                //获取数据中记录的总条数
                                totalCount = cartJsonBeanHttpResult.getJson().getTotalCount();

                                // Types 1, 2 and 5 each read their own list from the response. An
                                // empty list shows the empty view and leaves commodities empty.
                                commodities = new ArrayList<>();
                                // A type other than 1, 2 or 5 matches no branch. commodities stays
                                // empty and no empty view is shown, but the load state is still
                                // reported below.
                                if (type == 1) {
                                    if (StringUtil.isNotEmpty(cartJsonBeanHttpResult.getJson().getNewCommoditys())) {
                                        commodities = cartJsonBeanHttpResult.getJson().getNewCommoditys();
                                    } else {
                                        //没有数据显示缺省界面
                                        view.showAfterSaleList(adapter);
                                    }
                                } else if (type == 2) {
                                    if (StringUtil.isNotEmpty(cartJsonBeanHttpResult.getJson().getInletCommoditys())) {
                                        commodities = cartJsonBeanHttpResult.getJson().getInletCommoditys();
                                    } else {
                                        //没有数据显示缺省界面
                                        view.showAfterSaleList(adapter);
                                    }
                                } else if (type == 5) {
                                    if (StringUtil.isNotEmpty(cartJsonBeanHttpResult.getJson().getIntegras())) {
                                        commodities = cartJsonBeanHttpResult.getJson().getIntegras();
                                    } else {
                                        //没有数据显示缺省界面
                                        view.showAfterSaleList(adapter);
                                    }
                                }
                                // Load state 1 marks a finished refresh and 2 a finished
                                // load-more. A refresh replaces the adapter's rows and a
                                // load-more appends to them.
                                if (isStart) {
                                    view.showOrderCount(1);
                                    // setNewData swaps in the page's list itself, so the adapter
                                    // rows and commodities start out as the same list.
                                    adapter.setNewData(commodities);
                                } else {
                                    view.showOrderCount(2);
                                    // Rows are appended straight into the adapter's backing list,
                                    // so notifyDataSetChanged is needed before the list redraws.
                                    adapter.getData().addAll(commodities);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        if (view != null) {
                            if (throwable instanceof JsonSyntaxException) {
                                view.hideLoading();
                            } else {
                                view.showLoading();
                                // Load state 4 marks a failed load. It is sent only for errors
                                // other than parse errors; a response that is not isSuccess sends
                                // no load state at all.
                                view.showOrderCount(4);
                            }
                        }
                    }
                })); //将订阅者,放入订阅集合中
    }

    /**
     * Puts the order number in the request's body field and sets no access token. Success calls
     * view.onLoadMoreComplete, and a failed result toasts the server message.
     */
    @Override
    public void updateOrderStatus(String orderNo) {
        if (view == null || model == null) {
            return;
        }
        OrderRequestBean bean = new OrderRequestBean();
        bean.setBody(orderNo);
        rxManager.add(model.requestUpdateOrderStatus(bean)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(HttpResult dataBean) throws Exception {
                        if (view != null) {
                            if (dataBean.isSuccess()) {
                                view.onLoadMoreComplete();
                            } else {
                                ToastUtil.show(dataBean.getMessage());
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        if (view != null) {
                            if (throwable instanceof JsonSyntaxException) {
                                view.hideLoading();
                            } else {
                                view.showLoading();
                            }
                        }
                    }
                })); //将订阅者,放入订阅集合中

    }

    /**
     * Requests cancel details for orderNo and sets no token. On success the CancelCarBean from the
     * response's json goes straight to view.showOrderCancelCar.
     */
    @Override
    public void loadCancelCar(String orderNo) {
        if (view == null || model == null) {
            return;
        }
        OrderRequestBean bean = new OrderRequestBean();
        bean.setOrderNo(orderNo);
        rxManager.add(model.requestCancelCar(bean)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((HttpResult<CancelCarBean>) o);
                    }

                    public void handleResult(HttpResult<CancelCarBean> dataBean) throws Exception {
                        if (view != null) {
                            if (dataBean.isSuccess()) {
                                view.showOrderCancelCar(dataBean.getJson());
                            } else {
                                ToastUtil.show(dataBean.getMessage());
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        if (view != null) {
                            if (throwable instanceof JsonSyntaxException) {
                                view.hideLoading();
                            } else {
                                view.showLoading();
                            }
                        }
                    }
                })); //将订阅者,放入订阅集合中
    }

    /**
     * Asks the server to prompt shipping for orderNo. Both outcomes only toast the server message,
     * so the view state never changes here.
     */
    @Override
    public void promptShip(String orderNo) {
        if (view == null || model == null) {
            return;
        }
        OrderRequestBean bean = new OrderRequestBean();
        bean.setOrderNo(orderNo);
        rxManager.add(model.requestPromptShip(bean)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(HttpResult dataBean) throws Exception {
                        if (view != null) {
                            if (dataBean.isSuccess()) {
                                ToastUtil.show(dataBean.getMessage());
                            } else {
                                ToastUtil.show(dataBean.getMessage());
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        if (view != null) {
                            if (throwable instanceof JsonSyntaxException) {
                                view.hideLoading();
                            } else {
                                view.showLoading();
                            }
                        }
                    }
                })); //将订阅者,放入订阅集合中
    }

    /**
     * Factory used instead of the constructor. Each call yields a new presenter with fresh paging
     * state and no adapter.
     */
    @NonNull
    public static OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    /**
     * Resolves the model through getOrderModel, which returns whatever OrderModel.newInstance()
     * yields. Whether that instance is shared is decided there.
     */
    @Override
    public OrderContract.IOrderModel getModel() {
        return getOrderModel();
    }

    public OrderContract.IOrderModel getOrderModel() {
        return OrderModel.newInstance();
    }
}
