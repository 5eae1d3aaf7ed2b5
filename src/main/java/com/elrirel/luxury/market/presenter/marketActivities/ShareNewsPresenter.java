/*
 * Requests the share red packet for the signed-in user and hands the result to the attached view.
 * receiveShareRedPacket builds a RedPacketRequest with the stored access token and an rpType of
 * "2". It calls the model's shareRedPacket and registers the subscription with rxManager. On
 * success the whole HttpResult goes to showShareResult, and otherwise the server message goes to
 * showError.
 */
package com.elrirel.luxury.market.presenter.marketActivities;

import android.support.annotation.NonNull;

import com.common.sdk.utils.SpUtils;
import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.request.RedPacketRequest;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.RedPacketBean;
import com.elrirel.luxury.market.contract.marketActivities.ShareNewsContract;
import com.elrirel.luxury.market.model.marketActivities.ShareNewsModel;

import io.reactivex.functions.Consumer;

/**
 * Description :晒单有奖
 */

public class ShareNewsPresenter extends ShareNewsContract.ShareNewsPresenter {
    @Override
    public ShareNewsContract.IShareNewsModel getModel() {
        return createModel();
    }

    public ShareNewsContract.IShareNewsModel createModel() {
        // createModel constructs ShareNewsModel directly with new, whereas the neighbouring
        // presenters use a static create factory.
        return new ShareNewsModel();
    }


    @NonNull
    public static ShareNewsPresenter newInstance() {
        return new ShareNewsPresenter();
    }


    @Override
    public void init() {

    }

    @Override
    public void receiveShareRedPacket() {
        // Returns without sending anything or telling the view when either view or model is
        // missing.
        if (null == view || null == model) return;
        //拼请求体
        RedPacketRequest redPacketRequest = new RedPacketRequest();
        // A missing saved token yields null, which is placed in the request as is.
        redPacketRequest.setAccess_token(SpUtils.getString("access_token", null));
        redPacketRequest.setRpType("2");

        rxManager.add(model.shareRedPacket(redPacketRequest)
                .subscribe(new Consumer<HttpResult<RedPacketBean>>() {
                    @Override
                    public void accept(HttpResult<RedPacketBean> httpResult) throws Exception {
                        if (null != view) {
                            if (httpResult.isSuccess()) {

                                // The full HttpResult is handed over rather than only its message
                                // or payload, so the view reads whatever it needs from it.
                                view.showShareResult(httpResult);
                            } else {
                                view.showError(httpResult.getMessage());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != view) {
                            if (throwable instanceof JsonSyntaxException) {
                                view.hideLoading();
                            } else {
                                view.showLoading();
                            }
                        }
                    }
                }));
    }
}
