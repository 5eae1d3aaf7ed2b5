/*
 * Declares the contract for a wallet screen. Each presenter load takes a userId String, while the
 * model calls take a UserInfoRequestBean and return HttpResult of PersonalWalletBean. The view
 * shows integral store data, cash information and a wallet message string. Three of the four model
 * methods mark their parameter with Retrofit's @Body.
 */
package com.elrirel.luxury.market.contract.personal;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.CashBean;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalWalletBean;

import io.reactivex.Observable;

import retrofit2.http.Body;

public interface MyWalletContract {
    interface IMyWalletView extends IBaseActivity {
        void showIntegralStore(IntegralStoreBean data);
        void showCashInfo(CashBean data);
        void showWalletMessage(String walletFreeze);
    }

    interface IMyWalletModel extends IBaseModel {
        Observable<HttpResult<PersonalWalletBean>> requestWalletInfo(@Body UserInfoRequestBean userId);
        Observable<HttpResult<PersonalWalletBean>> requestCashRule(UserInfoRequestBean requestBean);
        Observable<HttpResult<PersonalWalletBean>> requestWalletIntegral(@Body UserInfoRequestBean requestBean);
        Observable<HttpResult<PersonalWalletBean>> requestBankCardState(@Body UserInfoRequestBean requestBean);
    }

    abstract class AbstractMyWalletPresenter extends BasePresenter<IMyWalletModel, IMyWalletView> {

        /**
         * All three loads take just the userId String, while the model needs a
         * UserInfoRequestBean.
         */
        public abstract void loadBankCardState(String userId);

        public abstract void loadIntegralStore(String userId);

        public abstract void loadWalletInfo(String userId);
    }

}
