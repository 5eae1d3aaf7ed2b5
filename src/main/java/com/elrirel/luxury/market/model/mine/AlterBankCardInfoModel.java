/*
 * Backs the edit-bank-card feature with the same province, city and bank lookups as
 * AddBankCardModel, plus update and delete calls for an existing card. All five methods go to
 * MineApi at BaseValue.apiUrl and compose RxHelper.applySchedulers. The lookups return typed
 * results, while update and delete return an HttpResult without a type argument. There are no
 * fields, so nothing carries over between calls.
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
import com.elrirel.luxury.market.contract.mine.AlterBankCardInfoContract;

import io.reactivex.Observable;

/**
 * 修改银行卡信息Model
 */

public class AlterBankCardInfoModel extends BaseModel implements AlterBankCardInfoContract.IAlterBankCardInfoModel{


    /**
     * Static factory that returns a new instance with no state.
     */
    @NonNull
    public static AlterBankCardInfoModel create() {
        return new AlterBankCardInfoModel();
    }

    /**
     * Gets provinces via getProvincePage with a UserInfoRequestBean, as the other bank and address
     * models do.
     */
    @Override
    public Observable<HttpResult<CityInfoBean>> queryProvince(UserInfoRequestBean userInfoRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getProvincePage(userInfoRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Gets cities via getCityPage with an AddressRequestBean.
     */
    @Override
    public Observable<HttpResult<CityInfoBean>> queryCity(AddressRequestBean addressRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getCityPage(addressRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Gets the bank list from getBankPage, the same call that AddBankCardModel.queryBankList
     * makes.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> queryBankList(BankCardRequestBean bankCardRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getBankPage(bankCardRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Saves edits to the card through updateBankCard, using the same BankCardRequestBean type as
     * the bank lookup.
     */
    @Override
    public Observable<HttpResult> updateBankCard(BankCardRequestBean bankCardRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .updateBankCard(bankCardRequestBean).compose(RxHelper.applySchedulers());
    }


    /**
     * Sends the removal to the endpoint named deleteBankCash, taking the same BankCardRequestBean
     * as the update.
     */
    @Override
    public Observable<HttpResult> deleteBankCard(BankCardRequestBean bankCardRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .deleteBankCash(bankCardRequestBean).compose(RxHelper.applySchedulers());
    }
}
