/*
 * Handles order cancellation: it loads cancel-car data and the list of cancel reasons, and submits
 * the cancel request. Each call takes an OrderRequestBean built by the caller and passes it
 * through the model. Each method runs only when both view and model are set, and its Disposable
 * goes into rxManager. The loads pass data to the view on success and toast the server message
 * otherwise. The submit always toasts the message and hides the cancel dialog only on success. On
 * error, a JSON parse failure hides the loading indicator and anything else shows it.
 */
package com.elrirel.luxury.market.presenter.order;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.contract.order.CancelShoppingContract;
import com.elrirel.luxury.market.model.order.CancelShoppingModel;

import io.reactivex.functions.Consumer;

public class CancelShoppingPresenter extends CancelShoppingContract.CancelShoppingPresenter {

    @Override
    public void init() {
    }

    @Override
    public CancelShoppingContract.ICancelShoppingModel getModel() {
        // Supplies the model from CancelShoppingModel.newInstance(); the methods below use the
        // inherited model field.
        return CancelShoppingModel.newInstance();
    }

    @NonNull
    public static CancelShoppingPresenter create() {
        return new CancelShoppingPresenter();
    }

    @Override
    public void loadCancelCar(OrderRequestBean requestBean) {
        // The request bean is passed to the model as given, with no checks or changes here.
        if (view != null && model != null) {
            rxManager.add(model.requestCancelCar(requestBean).subscribe(new Consumer<HttpResult<InterlayerBean>>() {
                @Override
                public void accept(HttpResult<InterlayerBean> httpResult) throws Exception {
                    handleResult(httpResult);
                }

                public void handleResult(HttpResult<InterlayerBean> result) throws Exception {
                    // The view is read again when the result arrives, after the asynchronous call.
                    if (null != view) {
                        // Success passes the cancelCar payload from the response JSON to the view;
                        // any other result shows the server message as a toast.
                        if (result.isSuccess()) {
                            view.showCancelCar(result.getJson().getCancelCar());
                        }else{
                            view.showToast(result.getMessage());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    handleError(throwable);
                }

                public void handleError(Throwable throwable) throws Exception {
                    if (null != view) {
                        // A JSON parse failure only hides the loading indicator; any other error
                        // calls showLoading.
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
    public void loadCancelReasons(OrderRequestBean requestBean) {
        if (view != null && model != null) {
            rxManager.add(model.requestCancelReasons(requestBean).subscribe(new Consumer<HttpResult<InterlayerBean>>() {
                @Override
                public void accept(HttpResult<InterlayerBean> httpResult) throws Exception {
                    handleResult(httpResult);
                }

                public void handleResult(HttpResult<InterlayerBean> result) throws Exception {
                    if (null != view) {
                        // Success passes the reasons list from the response JSON to
                        // showCancelReasons; any other result shows the server message.
                        if (result.isSuccess()) {
                            view.showCancelReasons(result.getJson().getReasons());
                        }else{
                            view.showToast(result.getMessage());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    handleError(throwable);
                }

                public void handleError(Throwable throwable) throws Exception {
                    if (null != view) {
                        // Same error handling as the cancel-car load: parse failures hide the
                        // loading indicator, others show it.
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
    public void submitCancelShoppingRequest(OrderRequestBean requestBean) {
        if (view != null && model != null) {
            // Subscribes with a raw HttpResult, since only the message and success flag are read.
            rxManager.add(model.submitCancelShopping(requestBean).subscribe(new Consumer<HttpResult>() {
                @Override
                public void accept(HttpResult httpResult) throws Exception {
                    handleResult(httpResult);
                }

                public void handleResult(HttpResult result) throws Exception {
                    if (null != view) {
                        // The message is toasted before the success check, so both outcomes show
                        // it; a failed submit leaves the cancel dialog untouched.
                        view.showToast(result.getMessage());
                        if (result.isSuccess()){
                            view.hideCancelDialog();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    handleError(throwable);
                }

                public void handleError(Throwable throwable) throws Exception {
                    if (null != view) {
                        // A JSON parse failure only hides the loading indicator; any other error
                        // calls showLoading.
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
}
