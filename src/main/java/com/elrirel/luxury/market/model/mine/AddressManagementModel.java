/*
 * Serves the address list feature with one paged query and two write calls, all on MineApi at
 * BaseValue.apiUrl and each taking an AddressRequestBean as its only input. The list comes back in
 * an InterlayerBean, while the writes return an HttpResult without a type argument. The class
 * holds no state, so any instance from create behaves like any other.
 */
package com.elrirel.luxury.market.model.mine;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.MineApi;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.AddressManagementContract;

import io.reactivex.Observable;

/**
 * 地址管理Model
 */

public class AddressManagementModel extends BaseModel implements AddressManagementContract.IAddressManagementModel{


    /**
     * Static factory that returns a new instance with no state.
     */
    @NonNull
    public static AddressManagementModel create() {
        return new AddressManagementModel();
    }

    /**
     * Calls getAddressPage. InterlayerBean is used without a type argument here, so the compiler
     * does not check the element type of the list inside.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> queryAddressList(AddressRequestBean addressRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getAddressPage(addressRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Marks an address as the default via updateAddressDefaultWeb.
     */
    @Override
    public Observable<HttpResult> setDefaultAddress(AddressRequestBean addressRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .updateAddressDefaultWeb(addressRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Shares deleteAddressWeb with AddAddressModel.deleteAddress.
     */
    @Override
    public Observable<HttpResult> deleteAddress(AddressRequestBean addressRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .deleteAddressWeb(addressRequestBean).compose(RxHelper.applySchedulers());
    }





}
