/*
 * Requests a red packet for the signed-in user and reports the outcome to the attached view.
 * receiveRedPacket builds a RedPacketRequest from the access token saved in SpUtils and an rpType
 * of "1". It passes the request to the model's getRedPacket and registers the resulting
 * subscription with rxManager. The view, model and rxManager fields come from the contract's base
 * presenter, and both callbacks re-check view before touching it.
 */
package com.elrirel.luxury.market.presenter.marketActivities;

import android.support.annotation.NonNull;

import com.common.sdk.utils.SpUtils;
import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.request.RedPacketRequest;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.RedPacketBean;
import com.elrirel.luxury.market.contract.marketActivities.DailyRedpacketContract;
import com.elrirel.luxury.market.model.marketActivities.DailyRedpacketModel;

import io.reactivex.functions.Consumer;

/**
 * Description :天天领红包
 */

public class DailyRedpacketPresenter extends DailyRedpacketContract.DailyRedpacketPresenter {
    @Override
    public DailyRedpacketContract.IDailyRedpacketModel getModel() {
        // Builds the model through createModel on every call rather than caching it here.
        return createModel();
    }

    @NonNull
    public static DailyRedpacketPresenter newInstance() {
        return new DailyRedpacketPresenter();
    }

    public DailyRedpacketContract.IDailyRedpacketModel createModel() {
        return DailyRedpacketModel.create();
    }

    @Override
    public void init() {

    }

    @Override
    public void receiveRedPacket() {
        // Without an attached view or model nothing is sent and the view gets no loading or error
        // signal.
        if (null == view || null == model) return;
        //拼请求体
        RedPacketRequest redPacketRequest = new RedPacketRequest();
        // Falls back to null when no token has been saved, and the request is still built and sent
        // with that value.
        redPacketRequest.setAccess_token(SpUtils.getString("access_token", null));
        // ShareNewsPresenter fills the same request class with "2" here, and this is the only
        // field that differs between the two requests.
        redPacketRequest.setRpType("1");

        rxManager.add(model.getRedPacket(redPacketRequest)
                .subscribe(new Consumer<HttpResult<RedPacketBean>>() {
                    @Override
                    public void accept(HttpResult<RedPacketBean> httpResult) throws Exception {
                        // The view may be null by the time the response arrives, so it is checked
                        // again before use.
                        if (null != view) {
                            // Both branches show the server's message text. Success goes to
                            // showMessage and failure to showError.
                            if (httpResult.isSuccess()) {
                                //领取红包成功
                                view.showMessage(httpResult.getMessage());
                            } else {
                                //领取红包提示框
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
