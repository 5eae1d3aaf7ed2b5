/*
 * Fetches the user's saved bank cards for the list feature from MineApi at BaseValue.apiUrl, keyed
 * by a UserInfoRequestBean, and returns them inside an InterlayerBean.
 */
package com.elrirel.luxury.market.model.mine;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.MineApi;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.BankCardListContract;

import io.reactivex.Observable;

/**
 * 银行卡列表
 */

public class BankCardListModel extends BaseModel implements BankCardListContract.IBankCardListModel{
    /**
     * Static factory; instances have no state.
     */
    @NonNull
    public static BankCardListModel create() {
        return new BankCardListModel();
    }

    /**
     * Although it shares the name queryBankList with the add-card and edit-card models, this calls
     * getBankCardPage with a user bean rather than getBankPage with a bank-card bean, so the two
     * methods are not interchangeable.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> queryBankList(UserInfoRequestBean userInfoRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getBankCardPage(userInfoRequestBean).compose(RxHelper.applySchedulers());
    }
}
