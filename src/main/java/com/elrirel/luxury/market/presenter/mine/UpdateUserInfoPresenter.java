/*
 * Sends a map of user-info fields through the model and reports the outcome to the view. A
 * successful result calls finishUpdate, and any other shows the server message as a toast. The
 * subscription's Disposable goes into rxManager. On error, a JSON parse failure hides the loading
 * indicator and anything else shows it.
 */
package com.elrirel.luxury.market.presenter.mine;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.contract.mine.UpdateUserInfoContract;
import com.elrirel.luxury.market.model.mine.UpdateUserInfoModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class UpdateUserInfoPresenter extends UpdateUserInfoContract.UpdateUserInfoPresenter {


    @Override
    public void init() {
    }

    @NonNull
    public static UpdateUserInfoPresenter create() {
        return new UpdateUserInfoPresenter();
    }

    @Override
    public UpdateUserInfoContract.IUpdateUserInfoModel getModel() {
        // The model comes from UpdateUserInfoModel.create(); updateUserInfo uses the inherited
        // model field.
        return UpdateUserInfoModel.create();
    }



    @Override
    public void updateUserInfo(Map<String, String> params) {
        // Skips the request entirely when either view or model is unset.
        if (view != null && model != null) {
            // The Disposable from subscribe is handed to rxManager rather than kept in this class.
            rxManager.add(model.updateUserInfo(params).subscribe(new Consumer<HttpResult>() {
                @Override
                public void accept(HttpResult httpResult) throws Exception {
                    handleResult(httpResult);
                }

                public void handleResult(HttpResult httpResult) throws Exception {
                    // The view is read again when the result arrives, after the asynchronous call.
                    if (null != view) {
                        if (httpResult.isSuccess()) {
                            view.finishUpdate();
                        }else {
                            view.showToast(httpResult.getMessage());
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
                        // Parse failures only hide the loading indicator; every other error calls
                        // showLoading.
                        if (throwable instanceof JsonSyntaxException){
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
