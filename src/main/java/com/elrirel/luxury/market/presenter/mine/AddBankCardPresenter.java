/*
 * Supplies the data for a bank card form and submits the new card. loadProvince, loadCity and
 * loadBankList fetch data through the model and pass it to the view via showCityInfo, showAreaInfo
 * and showBankList. addBankCard forwards the caller's BankCardRequestBean to model.addBankCard.
 * Each request method returns early without a view or model, registers its subscription with
 * rxManager, re-checks view when a result arrives and reports failed responses through showToast.
 * The province and bank list requests are sent with new request beans whose fields are not set
 * here.
 */
package com.elrirel.luxury.market.presenter.mine;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.bean.request.BankCardRequestBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.contract.mine.AddBankCardContract;
import com.elrirel.luxury.market.model.mine.AddBankCardModel;

import io.reactivex.functions.Consumer;

/**
 * Description :添加银行卡
 */

public class AddBankCardPresenter extends AddBankCardContract.AddBankCardPresenter {
    @Override
    public AddBankCardContract.IAddBankCardModel getModel() {
        // Delegates to createModel, which obtains the model from AddBankCardModel.create().
        return createModel();
    }

    @NonNull
    public static AddBankCardPresenter newInstance() {
        return new AddBankCardPresenter();
    }

    public AddBankCardContract.IAddBankCardModel createModel() {
        return AddBankCardModel.create();
    }

    @Override
    public void init() {

    }

    /**
     * Starts the location lookup at the province level and takes no input, unlike loadCity.
     */
    @Override
    public void loadProvince() {
        if (null == view || null == model) return;
        // The province query is sent with an empty UserInfoRequestBean, the same request type
        // AddAddressPersenter uses for its province query.
        UserInfoRequestBean bankCardRequestBean = new UserInfoRequestBean();
        rxManager.add(model.queryProvince(bankCardRequestBean)
                .subscribe(new Consumer<HttpResult<CityInfoBean>>() {
                    @Override
                    public void accept(HttpResult<CityInfoBean> httpResult) throws Exception {
                        // view is checked again because it may be null by the time the response
                        // arrives.
                        if (null != view) {
                            if (httpResult.isSuccess()) {
                                // Province results go to showCityInfo, while the city query in
                                // loadCity reports through showAreaInfo.
                                view.showCityInfo(httpResult.getJson());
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
    public void loadCity(AddressRequestBean addressRequestBean) {
        if (null == view || null == model) return;
        // addressRequestBean is forwarded unchanged, so what the query returns depends entirely on
        // the fields the caller set in it.
        rxManager.add(model.queryCity(addressRequestBean)
                .subscribe(new Consumer<HttpResult<CityInfoBean>>() {
                    @Override
                    public void accept(HttpResult<CityInfoBean> httpResult) throws Exception {
                        if (null != view) {
                            if (httpResult.isSuccess()) {
                                view.showAreaInfo(httpResult.getJson());//城市信息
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

    /**
     * This lookup shares nothing with the province and city lookups and can be called in any order
     * relative to them.
     */
    @Override
    public void loadBankList() {
        if (null == view || null == model) return;
        // An empty BankCardRequestBean is sent, so the bank list request carries only that class's
        // default field values.
        BankCardRequestBean bankCardRequestBean = new BankCardRequestBean();
        rxManager.add(model.queryBankList(bankCardRequestBean)
                .subscribe(new Consumer<HttpResult<InterlayerBean>>() {
                    @Override
                    public void accept(HttpResult<InterlayerBean> httpResult) throws Exception {
                        if (null != view) {
                            if (httpResult.isSuccess()) {
                                // Only the bankInformations list is passed on. If getJson()
                                // returned null, RxJava would pass the NullPointerException thrown
                                // here to the error consumer below.
                                view.showBankList(httpResult.getJson().getBankInformations());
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
    public void addBankCard(BankCardRequestBean bankCardRequestBean) {
        // The caller's bankCardRequestBean is forwarded as is to model.addBankCard.
        if (null == view || null == model) return;
        rxManager.add(model.addBankCard(bankCardRequestBean)
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult httpResult) throws Exception {
                        if (null != view) {
                            // Success reports the server message through showMessage, while only
                            // the failure branch uses showToast.
                            if (httpResult.isSuccess()) {
                                view.showMessage(httpResult.getMessage());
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
