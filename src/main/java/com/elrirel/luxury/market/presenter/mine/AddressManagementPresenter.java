/*
 * Drives the address management screen with three actions: loading the address list, setting a
 * default address and deleting an address. Each action returns early unless both view and model
 * are set, then asks the model for an Observable and subscribes with one consumer for the reply
 * and one for errors. The resulting Disposable goes to rxManager. The isSuccess() flag of each
 * HttpResult decides between updating the view and showing the server message in a toast. Every
 * error consumer hides loading for a JsonSyntaxException and shows it for any other throwable.
 */
package com.elrirel.luxury.market.presenter.mine;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.contract.mine.AddressManagementContract;
import com.elrirel.luxury.market.model.mine.AddressManagementModel;

import io.reactivex.functions.Consumer;

/**
 * @desc：地址管理Presenter
 */
public class AddressManagementPresenter extends
        AddressManagementContract.AddressManagementPresenter {

    /**
     * Static factory; the presenter's model is supplied separately through getModel().
     */
    @NonNull
    public static AddressManagementPresenter create() {
        return new AddressManagementPresenter();
    }

    @Override
    public AddressManagementContract.IAddressManagementModel getModel() {
        // Builds a new model on every call; the actions below read the inherited model field, not
        // this method.
        return AddressManagementModel.create();
    }

    /**
     * No setup is needed, because every action takes its request bean from the caller.
     */
    @Override
    public void init() {
    }

    @Override
    public void loadAddressList(AddressRequestBean bean) {
        // Returning here means no toast, list or loading change reaches the caller when view or
        // model is missing.
        if (view == null || model == null) {
            return;
        }
        // The raw Consumer receives Object, so accept casts it to HttpResult before handleResult
        // reads it. The Disposable returned by subscribe is handed to rxManager.
        rxManager.add(model.queryAddressList(bean).subscribe(new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  handleResult((HttpResult) o);
                              }

                              public void handleResult(HttpResult<InterlayerBean>
                                                               httpResult)
                                      throws Exception {
                                  // view is read again when the reply arrives rather than when the
                                  // call was made, so it is checked for null a second time.
                                  if (view != null) {
                                      if (httpResult.isSuccess()) {
                                          // getJson() yields the InterlayerBean wrapper, and only
                                          // its address list is passed on.
                                          view.showAddressList(httpResult.getJson()
                                                  .getAddressList());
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
                                      // Parse failures hide the loading indicator; every other
                                      // throwable calls showLoading instead.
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
    public void setDefaultAddress(AddressRequestBean bean) {
        if (view == null || model == null) {
            return;
        }
        rxManager.add(model.setDefaultAddress(bean).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult httpResult) throws Exception {
                if (view != null) {
                    // The server message is toasted on both outcomes; only a success also calls
                    // finishAddressManagement.
                    view.showToast(httpResult.getMessage());
                    if (httpResult.isSuccess()) {
                        view.finishAddressManagement();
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

    @Override
    public void deleteAddress(AddressRequestBean bean) {
        if (view == null || model == null) {
            return;
        }
        rxManager.add(model.deleteAddress(bean).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult httpResult) throws Exception {
                if (view != null) {
                    // Follows the same pattern as setDefaultAddress, but a successful delete calls
                    // navigateToAddAddress instead of finishing the screen.
                    view.showToast(httpResult.getMessage());
                    if (httpResult.isSuccess()) {
                        view.navigateToAddAddress();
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
