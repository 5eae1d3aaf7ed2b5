/*
 * Drives an after-sale flow with three loads: an order's after-sale detail, the logistics company
 * list and a merchant return address. Each load wraps its input in an OrderRequestBean, subscribes
 * to the model and hands the Disposable to rxManager. It also submits two multipart forms, an
 * after-sale application and a return-shipping record. Both submits first fill a text-part map,
 * then run an Rx chain on the io scheduler. Its map step compresses each image into a photo part
 * of that same map, its flatMap step sends the map through the model, and results are handled on
 * the main thread.
 */
package com.elrirel.luxury.market.presenter.order;

import android.support.annotation.NonNull;

import com.common.sdk.utils.AppUtils;
import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.BusinessAddressBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.contract.order.ApplyAfterSaleContract;
import com.elrirel.luxury.market.model.order.ApplyAfterSaleModel;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ApplyAfterSalePresenter extends ApplyAfterSaleContract.ApplyAfterSalePresenter {


    @Override
    public void init() {
    }

    /**
     * Supplies the model from ApplyAfterSaleModel.newInstance(); the methods below reach a model
     * through the inherited model field.
     */
    @Override
    public ApplyAfterSaleContract.IApplyAfterSaleModel getModel() {
        return ApplyAfterSaleModel.newInstance();
    }

    @NonNull
    public static ApplyAfterSalePresenter create() {
        return new ApplyAfterSalePresenter();
    }

    @Override
    public void loadApplyOrder(String orderNum) {
        // Nothing is requested unless both view and model are set.
        if (view != null && model != null) {
            // The order number is the only field set on this request.
            OrderRequestBean requestBean = new OrderRequestBean();
            requestBean.setOrderNo(orderNum);
            rxManager.add(model.requestAfterSaleDetail(requestBean).subscribe(new Consumer<HttpResult<InterlayerBean>>() {
                @Override
                public void accept(HttpResult<InterlayerBean> httpResult) throws Exception {
                    handleResult(httpResult);
                }

                public void handleResult(HttpResult<InterlayerBean> result) throws Exception {
                    // Only a successful result reaches the view; an unsuccessful one is dropped
                    // without any message.
                    if (null != view && result.isSuccess()) {
                        view.showApplyResult(result.getJson());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    handleError(throwable);
                }

                public void handleError(Throwable throwable) throws Exception {
                    if (null != view) {
                        // A JSON parse failure only hides the loading indicator; other errors call
                        // showLoading.
                        if (throwable instanceof JsonSyntaxException) {
                            view.hideLoading();
                            return;
                        }
                        view.showLoading();
                    }
                }
            }));
        }
    }

    @Override
    public void loadLogisticsCompanies() {
        if (view != null && model != null) {
            // Sends an empty OrderRequestBean, since this method passes no input for the company
            // list.
            rxManager.add(model.requestLogisticsCompanies(new OrderRequestBean()).subscribe(new Consumer<HttpResult<InterlayerBean>>() {
                @Override
                public void accept(HttpResult<InterlayerBean> httpResult) throws Exception {
                    handleResult(httpResult);
                }

                public void handleResult(HttpResult<InterlayerBean> result) throws Exception {
                    // On success the returnGoods list from the response JSON goes to
                    // showLogisticsCompanies; other results change nothing.
                    if (result.isSuccess()) {
                        view.showLogisticsCompanies(result.getJson().getReturnGoods());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    handleError(throwable);
                }

                // Every error, JSON parsing included, calls showLoading here.
                public void handleError(Throwable throwable) throws Exception {
                    if (null != view) {
                        view.showLoading();
                    }
                }
            }));
        }
    }

    @Override
    public void loadBusinessAddress(String afterSaleId) {
        if (view != null && model != null) {
            OrderRequestBean request = new OrderRequestBean();
            // The after-sale id is sent as aftermarketId, the only field on this request.
            request.setAftermarketId(afterSaleId);
            rxManager.add(model.requestReturnGoodDetail(request).subscribe(new Consumer<HttpResult<InterlayerBean<BusinessAddressBean>>>() {
                @Override
                public void accept(HttpResult<InterlayerBean<BusinessAddressBean>> httpResult) throws Exception {
                    handleResult(httpResult);
                }

                public void handleResult(HttpResult<InterlayerBean<BusinessAddressBean>> result) throws Exception {
                    // On success the BusinessAddressBean detail from the response JSON goes to
                    // showBusinessAddress.
                    if (result.isSuccess()) {
                        view.showBusinessAddress(result.getJson().getDetail());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    handleError(throwable);
                }

                // Errors are consumed with no view change, so a failed address load leaves the
                // screen as it was.
                public void handleError(Throwable throwable) throws Exception {

                }
            }));

        }
    }

    /**
     * The after-sale id, logistics id, waybill number and shipping instructions are always sent.
     * returnGoodId and businessId are added only when not blank.
     */
    @Override
    public void submitReturnGood(String mAfterSaleId, String mReturnGoodId, String mLogisticsId, String
            mWaybillNumber, String mShippingInstructions, String mBusinessId, final int mPageType, final ArrayList<String> refundImages) {
        // Capacity 16 leaves room for up to six text parts plus the photo parts.
        final Map<String, RequestBody> params = new HashMap<>(16);
        if (StringUtil.isNotBlank(mReturnGoodId)) {
            params.put("returnGoodId", CommonUtil.createTextBody(mReturnGoodId));
        }
        params.put("aftermarketId", CommonUtil.createTextBody(mAfterSaleId));
        params.put("logisticsId", CommonUtil.createTextBody(mLogisticsId));
        params.put("waybillNumber", CommonUtil.createTextBody(mWaybillNumber));
        params.put("shippingInstructions", CommonUtil.createTextBody(mShippingInstructions));
        if (StringUtil.isNotBlank(mBusinessId)) {
            params.put("businessId", CommonUtil.createTextBody(mBusinessId));
        }

        // add the photos to the form parts, then submit the form
        Observable.fromArray(refundImages)
                .map(new Function<ArrayList<String>, String>() {
                    @Override
                    public String apply(ArrayList<String> photoList) throws Exception {
                        return uploadPhotos(photoList);
                    }

                    String uploadPhotos(ArrayList<String> photoList) throws Exception {
                        // An empty list adds no photo parts, and the form is still uploaded with
                        // text parts only.
                        for (int i = 0; i < photoList.size(); i++) {
                            String path = photoList.get(i);
                            File file = CommonUtil.compressImage(AppUtils.getContext(), path);
                            // the key carries the file name into the part's Content-Disposition header
                            String key = "photo" + (i + 1) + "\"; filename=\"" + file.getName();
                            RequestBody photoBody = CommonUtil.createImageBody(file);
                            params.put(key, photoBody);
                        }
                        // The returned string only signals flatMap to continue; its value is never
                        // read.
                        return "null";
                    }
                })
                .flatMap(new Function<String, ObservableSource<HttpResult>>() {
                    @Override
                    public ObservableSource<HttpResult> apply(String s) throws Exception {
                        // Runs after the map step has added every photo part to params.
                        return model.uploadReturnGoodImages(params);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        handleResult(httpResult);
                    }

                    public void handleResult(HttpResult httpResult) {
                        // Success with a view present calls showEmptyState; an unsuccessful result
                        // leaves the view unchanged.
                        if (httpResult.isSuccess() && null != view) {
                            view.showEmptyState();
                        }
                        // Once the response has been handled, the subscription is disposed unless
                        // it already is.
                        if (!disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            // A JSON parse failure only hides the loading indicator; any other
                            // error calls showLoading.
                            if (e instanceof JsonSyntaxException) {
                                view.hideLoading();
                                return;
                            }
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void submitApplyAfterSale(String goodId, String afterSaleId, String price, String integra, String refundReason, final int
            mRefundOrder, int mPageType, final ArrayList<String> refundImages) {
        final Map<String, RequestBody> params = new HashMap<>(16);
        // afterId is added whenever goodId is non-null, so an empty string is still sent.
        if (null != goodId) {
            params.put("afterId", CommonUtil.createTextBody(goodId));
        }
        // The orderNo part carries the afterSaleId argument.
        params.put("orderNo", CommonUtil.createTextBody(afterSaleId));
        // type 3 is sent without price and points
        if (mRefundOrder != 3) {
            params.put("price", CommonUtil.createTextBody(price));
            params.put("integra", CommonUtil.createTextBody(integra));
        }
        params.put("directions", CommonUtil.createTextBody(refundReason));
        // The type is mRefundOrder written as decimal text.
        params.put("type", CommonUtil.createTextBody(String.valueOf(mRefundOrder)));
        // add the photos to the form parts, then submit the form
        Observable.fromArray(refundImages)
                .map(new Function<ArrayList<String>, String>() {
                    @Override
                    public String apply(ArrayList<String> photoList) throws Exception {
                        return uploadPhotos(photoList);
                    }

                    String uploadPhotos(ArrayList<String> photoList) throws Exception {
                        for (int i = 0; i < photoList.size(); i++) {
                            String path = photoList.get(i);
                            File file = CommonUtil.compressImage(AppUtils.getContext(), path);
                            // the key carries the file name into the part's Content-Disposition header
                            String key = "photo" + (i + 1) + "\"; filename=\"" + file.getName();
                            RequestBody photoBody = CommonUtil.createImageBody(file);
                            params.put(key, photoBody);
                        }
                        // The returned string only signals flatMap to continue; its value is never
                        // read.
                        return "null";
                    }
                })
                .flatMap(new Function<String, ObservableSource<HttpResult>>() {
                    @Override
                    public ObservableSource<HttpResult> apply(String s) throws Exception {
                        // Sends the completed map, text parts plus photo parts, through the model.
                        return model.uploadApplyImages(params);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        handleResult(httpResult);
                    }

                    public void handleResult(HttpResult httpResult) {
                        // Success with a view present calls clearForm; other results leave the
                        // view unchanged.
                        if (httpResult.isSuccess() && null != view) {
                            view.clearForm();
                        }
                        // Disposes the subscription after the response has been handled, unless it
                        // already is.
                        if (!disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A parse failure only hides the loading indicator; any other error calls
                        // showLoading.
                        if (null != view) {
                            if (e instanceof JsonSyntaxException) {
                                view.hideLoading();
                                return;
                            }
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
