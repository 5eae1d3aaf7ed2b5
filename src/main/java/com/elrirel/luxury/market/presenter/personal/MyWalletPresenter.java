/*
 * Loads wallet data for the view: the cash balance, a combined integral-store figure and the bank
 * card state, each fetched with a UserInfoRequestBean that carries only the token. The presenter
 * keeps no fields of its own. Every callback that touches the view checks view again, because the
 * response arrives some time after the request was made. loadIntegralStore is the only method that
 * waits for two requests, zipping the cash rule and the integral balance into one
 * IntegralStoreBean observed on the main thread. The other two methods each subscribe to one model
 * request through rxManager.
 */
package com.elrirel.luxury.market.presenter.personal;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.CashBean;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalWalletBean;
import com.elrirel.luxury.market.contract.personal.MyWalletContract;
import com.elrirel.luxury.market.model.personal.MyWalletModel;
import com.elrirel.luxury.market.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyWalletPresenter extends MyWalletContract.AbstractMyWalletPresenter {

    @NonNull
    public static MyWalletPresenter newInstance() {
        return new MyWalletPresenter();
    }

    @Override
    public void init() {

    }

    @Override
    public MyWalletContract.IMyWalletModel getModel() {
        return MyWalletModel.newInstance();
    }

    /**
     * Single request with no scheduler applied here, unlike loadIntegralStore, so the callbacks
     * run on whatever thread the model's observable delivers on.
     */
    @Override
    public void loadWalletInfo(String token) {
        if (view != null && model != null) {
            UserInfoRequestBean requestBean = new UserInfoRequestBean();
            requestBean.setAccess_token(token);
            rxManager.add(model.requestWalletInfo(requestBean).subscribe(
                    new Consumer<HttpResult<PersonalWalletBean>>() {
                        @Override
                        public void accept(HttpResult<PersonalWalletBean> result) throws Exception {
                            // A successful result passes its CashBean to the view as it is, even
                            // when null. An unsuccessful one is dropped without telling the view.
                            if (view != null && result.isSuccess()) {
                                CashBean cashBean = result.getJson().getUserCashUserBalanceDetail();
                                view.showCashInfo(cashBean);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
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

    @Override
    public void loadIntegralStore(String token) {
        if (view != null && model != null) {
            UserInfoRequestBean requestBean = new UserInfoRequestBean();
            requestBean.setAccess_token(token);
            // zip waits for one result from each request and pairs them. If either request fails,
            // onError below receives that failure and no bean is built.
            Observable<HttpResult<PersonalWalletBean>> cashObservable
                    = model.requestCashRule(requestBean);
            Observable<HttpResult<PersonalWalletBean>> integralObservable
                    = model.requestWalletIntegral(requestBean);
            // combine the cash rule and the integral balance into one bean
            Observable.zip(cashObservable, integralObservable, new BiFunction<HttpResult<PersonalWalletBean>, HttpResult<PersonalWalletBean>, IntegralStoreBean>() {
                @Override
                public IntegralStoreBean apply(HttpResult<PersonalWalletBean> cashResult,
                                               HttpResult<PersonalWalletBean>
                                                       integralResult) throws Exception {
                    // Neither result's isSuccess is checked, so both must carry json and their
                    // detail objects. A null there throws inside apply and reaches onError as a
                    // failure other than JsonSyntaxException, which ends in showLoading.
                    IntegralStoreBean bean = new IntegralStoreBean();
                    bean.setCash(cashResult.getJson().getIntegraCashRuleDetail().getCash());
                    bean.setIntegraBalance(integralResult.getJson().getIntegraUserBalanceDetail().getIntegraBalance());
                    return bean;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<IntegralStoreBean>() {
                        // This subscription is registered with rxManager. It also keeps its own
                        // Disposable and releases it itself after a result reaches a non-null
                        // view.
                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored before any item can arrive, since showResult reads it. The
                            // same Disposable is also added to rxManager.
                            disposable = d;
                            rxManager.add(d);
                        }

                        @Override
                        public void onNext(IntegralStoreBean bean) {
                            showResult(bean);
                        }

                        public void showResult(IntegralStoreBean cashResult) {
                            if (view != null) {
                                if (cashResult != null) {
                                    view.showIntegralStore(cashResult);
                                }
                                // Disposes right after the first bean reaches a non-null view,
                                // ending the subscription there. With a null view the bean is
                                // dropped and the Disposable is left with rxManager.
                                if (!disposable.isDisposed()) disposable.dispose();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (view != null) {
                                if (throwable instanceof JsonSyntaxException) {
                                    view.hideLoading();
                                } else {
                                    view.showLoading();
                                }
                            }
                        }

                        // Nothing is needed on completion; results are delivered through onNext
                        // alone.
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void loadBankCardState(String token) {

        if (view != null && model != null) {
            UserInfoRequestBean requestBean = new UserInfoRequestBean();
            requestBean.setAccess_token(token);
            rxManager.add(model.requestBankCardState(requestBean).subscribe(
                    new Consumer<HttpResult<PersonalWalletBean>>() {
                        @Override
                        public void accept(HttpResult<PersonalWalletBean> result) throws Exception {
                            if (view != null && result.isSuccess()) {
                                // When StringUtil reports the type as blank, showWalletMessage is
                                // not called, so the view keeps whatever message it showed before.
                                String type = result.getJson().getType();
                                if (!StringUtil.isBlank(type))
                                    view.showWalletMessage(type);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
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

}
