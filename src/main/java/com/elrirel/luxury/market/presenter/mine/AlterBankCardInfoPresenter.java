/*
 * Backs the bank card edit screen with three lookups that feed the view (banks, provinces, and
 * cities for a given request) and two writes (update and delete a card). Every method follows one
 * sequence: return early if view or model is null, build or take a request bean, subscribe to the
 * model's Observable and hand the Disposable to rxManager. Lookups forward data to the view only
 * when isSuccess() holds and otherwise toast the server message. Writes toast the message in every
 * case and also call showMessage on success. All error consumers hide loading for a
 * JsonSyntaxException and show it for any other throwable.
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
import com.elrirel.luxury.market.contract.mine.AlterBankCardInfoContract;
import com.elrirel.luxury.market.model.mine.AlterBankCardInfoModel;

import io.reactivex.functions.Consumer;

/**
 * @desc：修改银行卡信息Presenter
 */
public class AlterBankCardInfoPresenter extends
        AlterBankCardInfoContract.AlterBankCardInfoPresenter {

    /**
     * Static factory; the model comes from getModel().
     */
    @NonNull
    public static AlterBankCardInfoPresenter create() {
        return new AlterBankCardInfoPresenter();
    }

    @Override
    public AlterBankCardInfoContract.IAlterBankCardInfoModel getModel() {
        // Builds a fresh model on every call; the methods use the inherited model field.
        return AlterBankCardInfoModel.create();
    }

    /**
     * Nothing to prepare, since each request bean is built or received per call.
     */
    @Override
    public void init() {
    }

    /**
     * Passes a new BankCardRequestBean to model.queryBankList and, on success, hands the
     * response's bank informations to showBankList.
     */
    @Override
    public void loadBankList() {
        if (view == null || model == null) {
            return;
        }

        // No field of the bean is set before it is sent.
        BankCardRequestBean bean = new BankCardRequestBean();

        rxManager.add(model.queryBankList(bean).subscribe(new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  // accept gets Object from the raw Consumer and casts it;
                                  // handleResult then treats it as HttpResult<InterlayerBean>
                                  // through an unchecked conversion.
                                  handleResult((HttpResult) o);
                              }

                              public void handleResult(HttpResult<InterlayerBean>
                                                               httpResult)
                                      throws Exception {
                                  if (view != null) {
                                      if (httpResult.isSuccess()) {
                                          // Only getBankInformations() is taken from the
                                          // InterlayerBean wrapper.
                                          view.showBankList(httpResult.getJson()
                                                  .getBankInformations());
                                      } else {
                                          view.showToast(httpResult.getMessage());
                                      }
                                  }
                              }
                          }, new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  handleError((Throwable) o);
                              }

                              public void handleError(Throwable throwable) throws Exception {
                                  if (view != null) {
                                      // Parse errors hide loading and any other throwable shows
                                      // it; every error consumer in this class uses the same
                                      // split.
                                      if (throwable instanceof JsonSyntaxException) {
                                          view.hideLoading();
                                      } else {
                                          view.showLoading();
                                      }
                                  }
                              }
                          })
        );
    }

    /**
     * Passes a new, unfilled UserInfoRequestBean to model.queryProvince and shows the returned
     * city info on success.
     */
    @Override
    public void loadProvince() {
        if (view == null || model == null) {
            return;
        }

        UserInfoRequestBean bean = new UserInfoRequestBean();

        rxManager.add(model.queryProvince(bean).subscribe(new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  // The cast to HttpResult<CityInfoBean> is unchecked. Because
                                  // generic types are erased, a payload of another type would only
                                  // fail once getJson() is handed to the view.
                                  handleResult((HttpResult<CityInfoBean>) o);
                              }

                              public void handleResult(HttpResult<CityInfoBean> httpResult)
                                      throws Exception {
                                  if (view != null) {
                                      if (httpResult.isSuccess()) {
                                          // The whole CityInfoBean goes to showCityInfo unchanged.
                                          view.showCityInfo(httpResult.getJson());
                                      } else {
                                          view.showToast(httpResult.getMessage());
                                      }
                                  }
                              }
                          }, new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  handleError((Throwable) o);
                              }

                              public void handleError(Throwable throwable) throws Exception {
                                  if (view != null) {
                                      if (throwable instanceof JsonSyntaxException) {
                                          view.hideLoading();
                                      } else {
                                          view.showLoading();
                                      }
                                  }
                              }
                          })
        );
    }

    @Override
    public void loadCity(AddressRequestBean bean) {
        // The caller's AddressRequestBean is passed as it is, so whatever fields the caller set
        // are exactly what model.queryCity receives.
        if (view == null || model == null) {
            return;
        }

        rxManager.add(model.queryCity(bean).subscribe(new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  handleResult((HttpResult<CityInfoBean>) o);
                              }

                              public void handleResult(HttpResult<CityInfoBean> httpResult)
                                      throws Exception {
                                  if (view != null) {
                                      if (httpResult.isSuccess()) {
                                          // City results go to showAreaInfo rather than
                                          // showCityInfo, which keeps the province and city
                                          // replies on separate view callbacks.
                                          view.showAreaInfo(httpResult.getJson());
                                      } else {
                                          view.showToast(httpResult.getMessage());
                                      }
                                  }
                              }
                          }, new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  handleError((Throwable) o);
                              }

                              public void handleError(Throwable throwable) throws Exception {
                                  if (view != null) {
                                      if (throwable instanceof JsonSyntaxException) {
                                          view.hideLoading();
                                      } else {
                                          view.showLoading();
                                      }
                                  }
                              }
                          })
        );
    }

    /**
     * Forwards the caller's bean to model.updateBankCard and reports the server message.
     */
    @Override
    public void updateBankCard(BankCardRequestBean bean) {
        if (view == null || model == null) {
            return;
        }

        rxManager.add(model.updateBankCard(bean).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult httpResult) throws Exception {
                if (view != null) {
                    // On success the same server message goes to both showToast and showMessage;
                    // on failure only the toast is shown.
                    if (httpResult.isSuccess()) {
                        view.showToast(httpResult.getMessage());
                        view.showMessage(httpResult.getMessage());
                    } else {
                        view.showToast(httpResult.getMessage());
                    }
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) throws Exception {
                if (view != null) {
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
     * Forwards the caller's bean to model.deleteBankCard. The result is reported the same way as
     * in updateBankCard.
     */
    @Override
    public void deleteBankCard(BankCardRequestBean bean) {
        if (view == null || model == null) {
            return;
        }

        // Reply and error handling match updateBankCard exactly, so the view receives the same
        // calls after a delete as after an update.
        rxManager.add(model.deleteBankCard(bean).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult httpResult) throws Exception {
                if (view != null) {
                    if (httpResult.isSuccess()) {
                        view.showToast(httpResult.getMessage());
                        view.showMessage(httpResult.getMessage());
                    } else {
                        view.showToast(httpResult.getMessage());
                    }
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) throws Exception {
                if (view != null) {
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
