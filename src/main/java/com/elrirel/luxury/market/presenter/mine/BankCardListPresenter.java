/*
 * Loads the bank cards for the stored access token, for the card list screen. loadBankList reads
 * the token from SpUtils, puts it into a UserInfoRequestBean, subscribes to model.queryBankList
 * and hands the Disposable to rxManager. A successful reply passes the bank informations from the
 * InterlayerBean wrapper to showBankList, and an unsuccessful one toasts the server message.
 * Errors toggle the loading indicator by exception type.
 */
package com.elrirel.luxury.market.presenter.mine;

import android.support.annotation.NonNull;

import com.common.sdk.utils.SpUtils;
import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.contract.mine.BankCardListContract;
import com.elrirel.luxury.market.model.mine.BankCardListModel;

import io.reactivex.functions.Consumer;

/**
 * @desc：银行卡列表Presenter
 */
public class BankCardListPresenter extends
        BankCardListContract.BankCardListPresenter {

    /**
     * Static factory; the model comes from getModel().
     */
    @NonNull
    public static BankCardListPresenter create() {
        return new BankCardListPresenter();
    }

    @Override
    public BankCardListContract.IBankCardListModel getModel() {
        // Builds a new model on every call; loadBankList reads the inherited model field.
        return BankCardListModel.create();
    }

    @Override
    public void init() {
    }

    @Override
    public void loadBankList() {
        // Without a view or model the method returns before reading the token, so no request is
        // sent.
        if (view == null || model == null) {
            return;
        }
        UserInfoRequestBean bean = new UserInfoRequestBean();
        // null is given as the fallback value, so the bean holds whatever getString yields when
        // no token is stored.
        bean.setAccess_token(SpUtils.getString("access_token", null));
        rxManager.add(model.queryBankList(bean).subscribe(new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  // The raw Consumer hands over Object, which is cast to
                                  // HttpResult before handleResult reads it.
                                  handleResult((HttpResult) o);
                              }

                              public void handleResult(HttpResult<InterlayerBean>
                                                               httpResult)
                                      throws Exception {
                                  if (view != null) {
                                      if (httpResult.isSuccess()) {
                                          // Only the bank informations list is passed on; no other
                                          // field of the InterlayerBean reaches the view.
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
                                      // A JsonSyntaxException hides loading; any other throwable
                                      // shows it.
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
}
