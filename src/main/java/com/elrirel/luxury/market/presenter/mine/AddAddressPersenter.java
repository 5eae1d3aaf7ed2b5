/*
 * Loads province, city and area lists for an address form, and saves, updates or deletes
 * addresses, passing each result to the view. Each request method checks that a view and model are
 * attached, calls one model method and registers the subscription with rxManager. The three
 * lookups hand a CityInfoBean payload to a view method. The three write operations call
 * finishAddAddress and then show the server message. initCity sends an empty UserInfoRequestBean,
 * while the other methods forward the caller's AddressRequestBean unchanged, and any failed
 * response is reported through showToast.
 */
package com.elrirel.luxury.market.presenter.mine;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.contract.mine.AddAddressContract;
import com.elrirel.luxury.market.model.mine.AddAddressModel;

import io.reactivex.functions.Consumer;

/**
 * Description :添加地址
 */

public class AddAddressPersenter extends AddAddressContract.AddAddressPresenter {
    @Override
    public AddAddressContract.IAddAddressModel getModel() {
        // Delegates to createModel, which obtains the model from AddAddressModel.create().
        return createModel();
    }

    @NonNull
    public static AddAddressPersenter newInstance() {
        return new AddAddressPersenter();
    }

    public AddAddressContract.IAddAddressModel createModel() {
        return AddAddressModel.create();
    }

    /**
     * Does nothing, so province loading starts only when initCity is called.
     */
    @Override
    public void init() {

    }

    /**
     * Starts the lookup at the province level and needs no caller input, unlike loadCity and
     * loadArea, which take an AddressRequestBean.
     */
    @Override
    public void initCity() {
        if (null == view || null == model) return;
        // The province query is sent with a freshly built UserInfoRequestBean whose fields are
        // never set here, so it carries only that class's defaults.
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        rxManager.add(model.queryProvince(requestBean)
                .subscribe(new Consumer<HttpResult<CityInfoBean>>() {
                    @Override
                    public void accept(HttpResult<CityInfoBean> httpResult) throws Exception {
                        // view can be null by the time the response arrives, so it is checked
                        // before use.
                        if (null != view) {
                            if (httpResult.isSuccess()) {
                                // initCity, loadCity and loadArea all receive a CityInfoBean. Only
                                // the view method differs: showCityInfo, showAddressDetail or
                                // showCityList.
                                view.showCityInfo(httpResult.getJson());
                            } else {
                                // On a failed lookup no list method is called, so this presenter
                                // leaves whatever the view showed before untouched.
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
    public void loadArea(AddressRequestBean requestBean) {
        // requestBean goes to queryArea unchanged, and this presenter does not check its contents.
        if (null == view || null == model) return;
        // Like every request in this presenter, the subscription is added to rxManager.
        rxManager.add(model.queryArea(requestBean)
                .subscribe(new Consumer<HttpResult<CityInfoBean>>() {
                    @Override
                    public void accept(HttpResult<CityInfoBean> httpResult) throws Exception {
                        if (null != view) {
                            if (httpResult.isSuccess()) {
                                // Area results are delivered through showCityList, so views
                                // implementing the contract receive area data in that method.
                                view.showCityList(httpResult.getJson());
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
    public void loadCity(AddressRequestBean requestBean) {
        // Runs the same flow as loadArea but calls queryCity and shows the result through
        // showAddressDetail.
        if (null == view || null == model) return;
        rxManager.add(model.queryCity(requestBean)
                .subscribe(new Consumer<HttpResult<CityInfoBean>>() {
                    @Override
                    public void accept(HttpResult<CityInfoBean> httpResult) throws Exception {
                        if (null != view) {
                            if (httpResult.isSuccess()) {
                                view.showAddressDetail(httpResult.getJson());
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
    public void saveAddress(AddressRequestBean requestBean) {
        // requestBean goes unchanged to model.saveAddress. The response is a raw HttpResult
        // because only its success flag and message are read.
        if (null == view || null == model) return;
        rxManager.add(model.saveAddress(requestBean)
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult httpResult) throws Exception {
                        if (null != view) {
                            // On success finishAddAddress runs before the toast, so the message is
                            // shown after the view has handled the finish call. On failure only
                            // the toast appears and finishAddAddress is not called.
                            if (httpResult.isSuccess()) {
                                view.finishAddAddress();
                                view.showToast(httpResult.getMessage());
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
    public void updateAddress(AddressRequestBean requestBean) {
        // This follows the same flow as saveAddress but calls the model's updateAddress; success
        // likewise calls finishAddAddress and then shows the message.
        if (null == view || null == model) return;
        rxManager.add(model.updateAddress(requestBean)
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult httpResult) throws Exception {
                        if (null != view) {
                            if (httpResult.isSuccess()) {
                                view.finishAddAddress();
                                view.showToast(httpResult.getMessage());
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
    public void deleteAddress(AddressRequestBean requestBean) {
        // Deletion ends the same way as save and update: success calls finishAddAddress followed
        // by the server message, and failure shows only the message.
        if (null == view || null == model) return;
        // requestBean is forwarded unchanged, so whatever identifies the address to delete must
        // already be set by the caller.
        rxManager.add(model.deleteAddress(requestBean)
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult httpResult) throws Exception {
                        if (null != view) {
                            if (httpResult.isSuccess()) {
                                view.finishAddAddress();
                                view.showToast(httpResult.getMessage());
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
