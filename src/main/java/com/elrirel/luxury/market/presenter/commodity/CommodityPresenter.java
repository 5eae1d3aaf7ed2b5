/*
 * Runs the commodity screens. Each public method copies its arguments into a CommodityRequestBean,
 * subscribes to the matching model call, and passes the outcome to the view, showing the server
 * message in most cases. Nothing is sent unless both view and model are set, and every
 * subscription is added to rxManager. The only state kept between calls is for paging: pageNo,
 * totalCount and a lazily made adapter. loadCommodityPage reads these on each call and its
 * callbacks update them, so a load-more depends on the totalCount stored by an earlier successful
 * response.
 */
package com.elrirel.luxury.market.presenter.commodity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.common.sdk.utils.ToastUtil;
import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.NewSelectCarAdapter;
import com.elrirel.luxury.market.bean.CollectCountBean;
import com.elrirel.luxury.market.bean.CommodityDetailBean;
import com.elrirel.luxury.market.bean.request.CommodityRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.Integra;
import com.elrirel.luxury.market.bean.response.SelectCarBean;
import com.elrirel.luxury.market.contract.commodity.CommodityContract;
import com.elrirel.luxury.market.model.commodity.CommodityModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;

public class CommodityPresenter extends CommodityContract.AbstractCommodityDetailPresenter {

    /**
     * Replaced by the list from each successful page response. It holds only the latest page,
     * while the adapter holds everything on screen.
     */
    ArrayList<SelectCarBean> commodities = new ArrayList<>();
    /**
     * Total item count from the latest successful page response. It is 0 until then, so a
     * load-more made before any response stops at once, because pageNo 0 < 0.0 is false.
     */
    private double totalCount;
    /**
     * Last page requested. It is set to 1 on refresh, raised by one per load-more and lowered by
     * one when that load-more's stream fails.
     */
    private int pageNo;
    /**
     * Used only in the has-more check; it is never put into the request.
     */
    private int pageSize = 20;
    /**
     * Created on the first page load and reused afterwards, so the view receives it through
     * showCarAdapter only once.
     */
    private NewSelectCarAdapter adapter;

    @NonNull
    public static CommodityPresenter newInstance() {
        return new CommodityPresenter();
    }

    @Override
    public void init() {

    }

    /**
     * Each call builds a new model through createCommodityModel.
     */
    @Override
    public CommodityContract.ICommodityModel getModel() {
        return createCommodityModel();
    }

    public CommodityContract.ICommodityModel createCommodityModel() {
        return CommodityModel.newInstance();
    }

    /**
     * Requests one commodity's detail and, on success, passes its detail and style list to the
     * view. A failed result or a stream error is dropped without telling the view.
     */
    @Override
    public void loadDetail(String detailId, String commodityId, String access_token) {
        if (view != null && model != null) {
            CommodityRequestBean commodityRequestBean = new CommodityRequestBean();
            commodityRequestBean.setCommodityId(commodityId);
            commodityRequestBean.setDetailId(detailId);
            commodityRequestBean.setAccess_token(access_token);
            Disposable disposable = model.fetchCommodityDetail(commodityRequestBean)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The raw Consumer receives Object, so the value is cast to the type
                            // the model call is expected to emit. A ClassCastException thrown here
                            // is routed by RxJava to the error consumer, which ignores it.
                            handleResult((HttpResult<CommodityDetailBean>) o);
                        }

                        public void handleResult(HttpResult<CommodityDetailBean> commodityHttpResult) throws Exception {
                            if (commodityHttpResult.isSuccess()) {
                                view.showProductDetail(commodityHttpResult.getJson().getDetail(), commodityHttpResult.getJson().getCommidutyStyles());
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                        }
                    });

            // Like every subscription in this class, it is registered with rxManager instead of
            // being kept locally.
            rxManager.add(disposable);
        }
    }

    @Override
    public void loadCommodityPage(int orderSelect, int isDrop, int module,
                          int brandId, String level, int priceBegin, int priceEnd, boolean isRefresh) {
        if (view != null && model != null) {
            if (adapter == null) {
                adapter = new NewSelectCarAdapter(R.layout.item_select_car);
                view.showCarAdapter(adapter);
            }

            // a refresh starts over at page 1, otherwise load the next page while more remain
            if (isRefresh) {
                pageNo = 1;
            } else {
                // totalCount / pageSize is a double division, so a partial last page still counts.
                // With totalCount 45 the limit is 2.25: pageNo 2 becomes 3, and at 3 the check
                // fails. With totalCount 40 the limit is 2.0, so loading stops after page 2.
                if (pageNo < (totalCount / pageSize)) {
                    pageNo = pageNo + 1;
                } else {
                    // Code 3 means no further page, and no request is made.
                    view.showCount(3);
                    return;
                }
            }

            CommodityRequestBean requestBean = new CommodityRequestBean();
            requestBean.setOrderSelect(String.valueOf(orderSelect));
            requestBean.setIsDrop(String.valueOf(isDrop));
            requestBean.setModule(String.valueOf(module));
            requestBean.setPageNo(pageNo);
            // A zero brandId, priceBegin or priceEnd, or a null or empty level, means no filter,
            // so that field is left unset.
            if (brandId != 0) requestBean.setBrandId(String.valueOf(brandId));
            if (!TextUtils.isEmpty(level)) requestBean.setLevel(level);
            if (priceBegin != 0) requestBean.setPriceBegin(String.valueOf(priceBegin));
            if (priceEnd != 0) requestBean.setPriceEnd(String.valueOf(priceEnd));

            Disposable subscribe = model.fetchCommodityPage(requestBean)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((HttpResult<CommodityDetailBean>) o);
                        }

                        public void handleResult(HttpResult<CommodityDetailBean> commodityDetailBeanHttpResult) throws Exception {
                            if (view != null) {

                                // Called for every result, successful or not, before the payload
                                // is examined.
                                view.refreshPage();
                                if (commodityDetailBeanHttpResult.isSuccess()) {

                                    // Stored before the list is checked, so even an empty page
                                    // updates the count used by the next load-more.
                                    totalCount = Double.valueOf(commodityDetailBeanHttpResult.getJson().getTotalCount());
                                    commodities = commodityDetailBeanHttpResult.getJson().getCommodities();

                                    // A null or empty page clears the list on a refresh and only
                                    // stops a load-more.
                                    if (commodities != null && commodities.size() > 0) {
                                        if (isRefresh) {
                                            view.showCount(1);
                                            // Code 1: a refresh returned data, which replaces the
                                            // whole list.
                                            adapter.replaceData(commodities);
                                        } else {
                                            view.showCount(2);
                                            // Code 2: the page is appended to the adapter's own
                                            // list and the whole list is redrawn.
                                            adapter.getData().addAll(commodities);
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else if (!isRefresh) {
                                        // Code 3: a load-more came back empty, so the adapter is
                                        // left as it was.
                                        view.showCount(3);
                                    } else {
                                        // Code 5: an empty refresh clears the adapter and hands it
                                        // to the view again before the toast.
                                        adapter.setNewData(null);
                                        view.updateCarAdapter(adapter);
                                        view.showCount(5);
                                        view.showToast("没有任何豪车信息");
                                    }

                                } else {
                                    // A failed result only shows the server message; the adapter
                                    // is not touched.
                                    view.showToast(commodityDetailBeanHttpResult.getMessage());
                                }
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                            // A JsonSyntaxException only hides the loading state. Any other error
                            // refreshes the page and reports code 4. A failed load-more steps
                            // pageNo back so the same page is requested again.
                            if (!isRefresh) pageNo = pageNo - 1;
                            if (throwable instanceof JsonSyntaxException){
                                view.hideLoading();
                            }else {
                                view.refreshPage();
                                view.showCount(4);
                            }
                        }
                    });
            rxManager.add(subscribe);
        }
    }

    /**
     * goodsStyleId is sent as the type and accessoryStyleId as the relatedId. Stream errors report
     * a network error through showLoading.
     */
    @Override
    public void addCollect(String access_token, int goodsStyleId, int accessoryStyleId) {
        if (view != null && model != null) {
            CommodityRequestBean commodityRequestBean = new CommodityRequestBean();
            commodityRequestBean.setAccess_token(access_token);
            commodityRequestBean.setType(String.valueOf(goodsStyleId));
            commodityRequestBean.setRelatedId(String.valueOf(accessoryStyleId));

            Disposable subscribe = model.addCollect(commodityRequestBean)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((HttpResult) o);
                        }
                        public void handleResult(HttpResult result) throws Exception {
                            if (view != null) {
                                if (result.isSuccess()) {
                                    // On success the view's showNetworkError is called. The server
                                    // message is toasted on success and failure alike.
                                    view.showNetworkError();
                                }
                                ToastUtil.show(result.getMessage());
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                            if (view != null) {
                                // A stream error only calls showLoading and shows no message.
                                view.showLoading();
                            }
                        }
                    });
            rxManager.add(subscribe);
        }
    }

    /**
     * Sends type and modeId (as relatedId) and passes the returned count bean to showCollectCount.
     * A failed result is toasted and a stream error is ignored.
     */
    @Override
    public void loadCollectCount(String access_token, int type, int modeId) {
        if (view != null && model != null) {
            CommodityRequestBean commodityRequestBean = new CommodityRequestBean();
            commodityRequestBean.setAccess_token(access_token);
            commodityRequestBean.setType(String.valueOf(type));
            commodityRequestBean.setRelatedId(String.valueOf(modeId));

            Disposable subscribe = model.fetchCollectCount(commodityRequestBean)
                    .subscribe(new Consumer<HttpResult<CollectCountBean>> () {
                        @Override
                        public void accept(HttpResult<CollectCountBean> s) throws Exception {
                            handleResult(s);
                        }

                        public void handleResult(HttpResult<CollectCountBean> result) throws Exception {
                            if (view != null) {
                                if (result.isSuccess()) {
                                    view.showCollectCount(result.getJson());
                                } else {
                                    ToastUtil.show(result.getMessage());
                                }
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                        }
                    });

            rxManager.add(subscribe);
        }
    }


    /**
     * Fetches membership for the token. Success hands the membership value to showVip, a failed
     * result toasts the server message, and stream errors are ignored.
     */
    @Override
    public void loadMembership(String access_token) {
        if (view != null && model != null) {
            CommodityRequestBean commodityRequestBean = new CommodityRequestBean();
            commodityRequestBean.setAccess_token(access_token);

            Disposable subscribe = model.fetchMembership(commodityRequestBean)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((HttpResult<Integra>) o);
                        }
                        public void handleResult(HttpResult<Integra> integraHttpResult) throws Exception {
                            if (view != null) {
                                if (integraHttpResult.isSuccess()) {
                                    view.showVip(integraHttpResult.getJson().getMembership());
                                } else {
                                    ToastUtil.show(integraHttpResult.getMessage());
                                }
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                        }
                    });

            rxManager.add(subscribe);
        }
    }

    /**
     * The id arrives as relatedId but is sent as collectIds, whereas addCollect sends its id as
     * relatedId.
     */
    @Override
    public void deleteCollect(String access_token, int type, int relatedId) {
        if (view != null && model != null) {
            CommodityRequestBean commodityRequestBean = new CommodityRequestBean();
            commodityRequestBean.setAccess_token(access_token);
            commodityRequestBean.setType(String.valueOf(type));
            commodityRequestBean.setCollectIds(String.valueOf(relatedId));

            Disposable subscribe = model.deleteCollect(commodityRequestBean)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((HttpResult) o);
                        }

                        public void handleResult(HttpResult httpResult) throws Exception {
                            if (view != null) {
                                if (httpResult.isSuccess()) {
                                    // On success the view's showEmpty is called. The message is
                                    // toasted whatever the outcome.
                                    view.showEmpty();
                                }
                                ToastUtil.show(httpResult.getMessage());
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                            if (view != null) {
                                // A stream error calls showLoading only.
                                view.showLoading();
                            }
                        }
                    });
            rxManager.add(subscribe);
        }
    }
}
