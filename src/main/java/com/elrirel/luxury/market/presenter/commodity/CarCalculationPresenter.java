/*
 * Presenter that loads the car computation page and routes the outcome to the view. It builds an
 * empty request, subscribes to the model's observable, and adds the subscription to rxManager. The
 * inherited view and model are checked for null before the request starts. The view is checked
 * again when a result or error arrives, since it may have detached while the request was in
 * flight. getModel supplies a freshly built model from the model's factory.
 */
package com.elrirel.luxury.market.presenter.commodity;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.request.CommodityRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.contract.commodity.CarCalculationContract;
import com.elrirel.luxury.market.model.commodity.CarCalculationModel;

import io.reactivex.functions.Consumer;

public class CarCalculationPresenter extends CarCalculationContract.CarCalculationPresenter{


    @Override
    public void init() {

    }

    @Override
    public void loadCarComputes() {
        // Without a view or a model nothing is requested, and the call returns silently.
        if (view == null || model == null) return;
        final CommodityRequestBean requestBean = new CommodityRequestBean();

        rxManager.add(model.requestCarComputePage(requestBean).subscribe(new Consumer<HttpResult<InterlayerBean>>() {
            @Override
            public void accept(HttpResult<InterlayerBean> result) throws Exception {
                handleResult(result);
            }

            public void handleResult(HttpResult<InterlayerBean> result) throws Exception {
                if (CarCalculationPresenter.this.view != null) {
                    // A result that is not successful is dropped without informing the view.
                    if (result.isSuccess()) {
                        view.showCarComputes( result.getJson().getCarComputes());
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) throws Exception {
                if (view != null) {
                    // A JsonSyntaxException, meaning Gson could not parse the response, hides the
                    // loading indicator; every other error calls showLoading instead.
                    if (throwable instanceof JsonSyntaxException) {
                        view.hideLoading();
                    } else {
                        view.showLoading();
                    }
                }
            }
        }));

    }

    @Override
    public CarCalculationContract.ICarCalculationModel getModel() {
        // Each call builds a new model instance rather than reusing one.
        return createCalculationModel();
    }

    @NonNull
    public static CarCalculationPresenter newInstance() {
        return new CarCalculationPresenter();
    }

    public CarCalculationContract.ICarCalculationModel createCalculationModel() {
        return CarCalculationModel.newInstance();
    }
}
