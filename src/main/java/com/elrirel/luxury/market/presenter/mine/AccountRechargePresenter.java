/*
 * Runs the two account recharge calls and routes their results to the view. createOrder and
 * recharge each wrap the caller's metaJson string as the body of a new PaymentOrderBean. Each
 * sends that bean through the model, createRechargeOrder or submitRecharge, and registers the
 * subscription with rxManager. A successful response's PaymentInfoBean payload goes to the view,
 * and a failed response's server message goes to showToast. Nothing in this presenter enforces an
 * order between the two calls.
 */
package com.elrirel.luxury.market.presenter.mine;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.request.PaymentOrderBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PaymentInfoBean;
import com.elrirel.luxury.market.contract.mine.AccountRechargeContract;
import com.elrirel.luxury.market.model.mine.AccountRechargeModel;

import io.reactivex.functions.Consumer;

/**
 * Description :账户充值
 */

public class AccountRechargePresenter extends AccountRechargeContract.AccountRechargePresenter {
    @Override
    public AccountRechargeContract.IAccountRechargeModel getModel() {
        return createModel();
    }

    @NonNull
    public static AccountRechargePresenter newInstance() {
        return new AccountRechargePresenter();
    }

    public AccountRechargeContract.IAccountRechargeModel createModel() {
        // The model comes from AccountRechargeModel.create(), reached through getModel.
        return AccountRechargeModel.create();
    }

    @Override
    public void init() {

    }

    @Override
    public void createOrder(String metaJson) {
        // Without an attached view or model no order is created, and the view receives no toast or
        // loading change.
        if (null == view || null == model) return;
        PaymentOrderBean orderBean = new PaymentOrderBean();
        // metaJson is stored as the body unchanged. This presenter neither parses nor validates
        // it, so a malformed string reaches the model as is.
        orderBean.setBody(metaJson);
        rxManager.add(model.createRechargeOrder(orderBean)
                .subscribe(new Consumer<HttpResult<PaymentInfoBean>>() {
                    @Override
                    public void accept(HttpResult<PaymentInfoBean> httpResult) throws Exception {
                        // view may be null by the time the response arrives, so it is read and
                        // checked again here.
                        if (null != view) {
                            if (httpResult.isSuccess()) {
                                // getJson supplies the typed PaymentInfoBean payload rather than
                                // the raw response.
                                view.showPaymentInfo(httpResult.getJson());
                            } else {
                                view.showToast(httpResult.getMessage());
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

    @Override
    public void recharge(String metaJson) {
        // This uses the same guard as createOrder, so no attached view or model means no recharge
        // request.
        if (null == view || null == model) return;
        PaymentOrderBean orderBean = new PaymentOrderBean();
        orderBean.setBody(metaJson);
        // Works like createOrder but calls submitRecharge, and success goes to showRechargeResult
        // instead of showPaymentInfo.
        rxManager.add(model.submitRecharge(orderBean)
                .subscribe(new Consumer<HttpResult<PaymentInfoBean>>() {
                    @Override
                    public void accept(HttpResult<PaymentInfoBean> httpResult) throws Exception {
                        if (null != view) {
                            if (httpResult.isSuccess()) {
                                view.showRechargeResult(httpResult.getJson());
                            } else {
                                view.showToast(httpResult.getMessage());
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
