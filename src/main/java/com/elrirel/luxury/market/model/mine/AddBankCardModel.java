/*
 * Supplies the add-bank-card form with its lookups and its submit call, all through MineApi at
 * BaseValue.apiUrl. The province and city lookups mirror those in the address models, including
 * the split where provinces take a UserInfoRequestBean and cities take an AddressRequestBean. The
 * bank list and the card submission both take a BankCardRequestBean, and each method builds its
 * service afresh.
 */
package com.elrirel.luxury.market.model.mine;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.MineApi;
import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.bean.request.BankCardRequestBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.AddBankCardContract;

import io.reactivex.Observable;

/**
 * 新增银行卡Model
 */

public class AddBankCardModel  extends BaseModel implements AddBankCardContract.IAddBankCardModel{


    /**
     * Static factory for an instance with no state.
     */
    @NonNull
    public static AddBankCardModel create() {
        return new AddBankCardModel();
    }

    /**
     * Makes the same getProvincePage call as AddAddressModel.queryProvince.
     */
    @Override
    public Observable<HttpResult<CityInfoBean>> queryProvince(UserInfoRequestBean userInfoRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getProvincePage(userInfoRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Makes the same getCityPage call as the address models.
     */
    @Override
    public Observable<HttpResult<CityInfoBean>> queryCity(AddressRequestBean addressRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getCityPage(addressRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Gets the bank choices from getBankPage, wrapped in InterlayerBean.
     * BankCardListModel.queryBankList uses a different endpoint, getBankCardPage.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> queryBankList(BankCardRequestBean bankCardRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getBankPage(bankCardRequestBean).compose(RxHelper.applySchedulers());
    }


    /**
     * Submits the new card via addBankCard and returns an HttpResult without a type argument.
     */
    @Override
    public Observable<HttpResult> addBankCard(BankCardRequestBean bankCardRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .addBankCard(bankCardRequestBean).compose(RxHelper.applySchedulers());
    }
}
