/*
 * Presenter for the integral screen with four loaders: shopping guides, integral stores, the cash
 * rule and the user's balance. Each loader follows the same steps. It returns early if view or
 * model is null, then builds a CommodityRequestBean and subscribes to the matching model call. The
 * resulting disposable is added to rxManager. On a successful result it re-checks the view, then
 * passes one field of the response to it. All four share one error policy: a JsonSyntaxException
 * hides loading, and any other throwable shows it. An unsuccessful result is silently dropped.
 */
package com.elrirel.luxury.market.presenter.commodity;

import android.support.annotation.NonNull;

import com.common.sdk.utils.SpUtils;
import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.request.CommodityRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.Integra;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.contract.commodity.CarTreasureIntegralContract;
import com.elrirel.luxury.market.model.commodity.CarTreasureIntegralModel;

import io.reactivex.functions.Consumer;

public class CarTreasureIntegralPresenter extends CarTreasureIntegralContract.CarTreasureIntegralPresenter{




    @Override
    public void init() {

    }

    @Override
    public void loadShoppingGuides() {
        if (view == null || model == null) return;
        final CommodityRequestBean requestBean = new CommodityRequestBean();
        // Only the guide request sets filter values (type "4", isCommon "1"); the store and
        // cash-rule requests send an empty bean, and the balance request sends only the token.
        requestBean.setType("4");
        requestBean.setIsCommon("1");

        rxManager.add(model.fetchShoppingGuides(requestBean).subscribe(new Consumer<HttpResult<InterlayerBean>>() {
            @Override
            public void accept(HttpResult<InterlayerBean> result) throws Exception {
                handleResult(result);
            }

            public void handleResult(HttpResult<InterlayerBean> result) throws Exception {
                if (CarTreasureIntegralPresenter.this.view != null) {
                    if (result.isSuccess()) {
                        // Of the whole response, only the shopping-guide title pages reach the
                        // view.
                        view.showShoppingGuides( result.getJson().getShoppingGuideTitlePages());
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
    public void loadIntegralStores() {
        if (view == null || model == null) return;
        final CommodityRequestBean requestBean = new CommodityRequestBean();

        rxManager.add(model.fetchIntegralStores(requestBean).subscribe(new Consumer<HttpResult<InterlayerBean>>() {
            @Override
            public void accept(HttpResult<InterlayerBean> result) throws Exception {
                handleResult(result);
            }

            public void handleResult(HttpResult<InterlayerBean> result) throws Exception {
                if (CarTreasureIntegralPresenter.this.view != null) {
                    if (result.isSuccess()) {
                        // The integral list comes from the same InterlayerBean wrapper that
                        // carries the shopping guides.
                        view.showIntegralStores( result.getJson().getIntegras());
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
    public void loadIntegraCashRule() {
        if (view == null || model == null) return;
        final CommodityRequestBean requestBean = new CommodityRequestBean();
        // This call and the balance call are typed HttpResult<Integra>, whose json holds a nested
        // detail object rather than an InterlayerBean.
        rxManager.add(model.fetchIntegraCashRule(requestBean).subscribe(new Consumer<HttpResult<Integra>>() {
            @Override
            public void accept(HttpResult<Integra> result) throws Exception {
                handleResult(result);
            }

            public void handleResult(HttpResult<Integra> result) throws Exception {
                if (CarTreasureIntegralPresenter.this.view != null) {
                    if (result.isSuccess()) {
                        // Only the cash value of the rule detail is passed on; the detail's other
                        // fields are not used here.
                        view.showMessage(result.getJson().getIntegraCashRuleDetail().getCash());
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
    public void loadIntegraUserBalance() {
        if (view == null || model == null) return;
        final CommodityRequestBean requestBean = new CommodityRequestBean();
        // The token stored under "access_token" is read each time this runs; if none is stored,
        // the default null goes into the request.
        String access_token = SpUtils.getString("access_token", null);
        requestBean.setAccess_token(access_token);
        rxManager.add(model.fetchIntegraUserBalance(requestBean).subscribe(new Consumer<HttpResult<Integra>>() {
            @Override
            public void accept(HttpResult<Integra> result) throws Exception {
                handleResult(result);
            }

            public void handleResult(HttpResult<Integra> result) throws Exception {
                if (CarTreasureIntegralPresenter.this.view != null) {
                    if (result.isSuccess()) {
                        // The balance string reaches the view through showError, so that method's
                        // implementation decides how the balance is displayed.
                        view.showError(result.getJson().getIntegraUserBalanceDetail().getIntegraBalance());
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
    public CarTreasureIntegralContract.ICarTreasureIntegralModel getModel() {
        // Returns a newly built model on every call, created through CarTreasureIntegralModel's
        // factory.
        return createIntegralModel();
    }
    @NonNull
    public static CarTreasureIntegralPresenter newInstance() {
        return new CarTreasureIntegralPresenter();
    }

    public CarTreasureIntegralContract.ICarTreasureIntegralModel createIntegralModel() {
        return CarTreasureIntegralModel.newInstance();
    }
}
