/*
 * Declares the MVP contract for editing or deleting a bank card, and it mirrors the add-card
 * contract. It has the same view callbacks, the same queryCity, queryProvince and queryBankList
 * calls, and the same argument-free loadBankList and loadProvince. Only the write side differs:
 * updateBankCard and deleteBankCard replace addBankCard, and both take a BankCardRequestBean.
 */
package com.elrirel.luxury.market.contract.mine;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.BankBean;
import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.bean.request.BankCardRequestBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import java.util.List;

public interface AlterBankCardInfoContract {

    interface IAlterBankCardInfoView extends IBaseActivity {
        /**
         * showCityInfo and showAreaInfo take the same CityInfoBean, but no area query is declared
         * on this model.
         */
        void showCityInfo(CityInfoBean result);
        /**
         * It takes a List<BankBean>, so the InterlayerBean returned by queryBankList has to be
         * unwrapped before this call.
         */
        void showBankList(List<BankBean> bankList);
        void showAreaInfo(CityInfoBean result);
        void showMessage(String msg);
    }

    interface IAlterBankCardInfoModel extends IBaseModel {
        Observable<HttpResult<CityInfoBean>> queryCity(AddressRequestBean request);
        /**
         * It takes a BankCardRequestBean, whereas BankCardListContract's queryBankList takes a
         * UserInfoRequestBean.
         */
        Observable<HttpResult<InterlayerBean>> queryBankList(BankCardRequestBean request);
        Observable<HttpResult<CityInfoBean>> queryProvince(UserInfoRequestBean requestBean);
        /**
         * Update and delete return an untyped HttpResult carrying status only, while
         * queryBankList returns an InterlayerBean wrapper.
         */
        Observable<HttpResult> updateBankCard(BankCardRequestBean request);
        Observable<HttpResult> deleteBankCard(BankCardRequestBean request);
    }

    abstract class AlterBankCardInfoPresenter extends BasePresenter<IAlterBankCardInfoModel, IAlterBankCardInfoView> {
        public abstract void loadCity(AddressRequestBean request);
        public abstract void updateBankCard(BankCardRequestBean request);
        public abstract void deleteBankCard(BankCardRequestBean request);
        /**
         * loadBankList and loadProvince take no arguments, so their input is held by the
         * presenter or read from the view.
         */
        public abstract void loadBankList();
        public abstract void loadProvince();
    }
}
