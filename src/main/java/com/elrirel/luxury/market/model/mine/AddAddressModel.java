/*
 * Backs the add and edit address feature with six MineApi calls against BaseValue.apiUrl: three
 * region lookups that each yield a CityInfoBean, and three write operations on an address. The
 * lookups differ in request type: provinces take a UserInfoRequestBean, while cities and districts
 * take an AddressRequestBean. Every method rebuilds the service and composes
 * RxHelper.applySchedulers, and nothing is stored on the instance.
 */
package com.elrirel.luxury.market.model.mine;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.MineApi;
import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.AddAddressContract;

import io.reactivex.Observable;

/**
 * 新增地址model
 */

public class AddAddressModel extends BaseModel implements AddAddressContract.IAddAddressModel{


    /**
     * Static factory; instances hold no state.
     */
    @NonNull
    public static AddAddressModel create() {
        return new AddAddressModel();
    }

    /**
     * Fetches the province list from getProvincePage. It takes the user-info bean rather than an
     * address bean.
     */
    @Override
    public Observable<HttpResult<CityInfoBean>> queryProvince(UserInfoRequestBean userInfoRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getProvincePage(userInfoRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Fetches the district list from getDistrictPage, returned in the same CityInfoBean wrapper as
     * provinces and cities.
     */
    @Override
    public Observable<HttpResult<CityInfoBean>> queryArea(AddressRequestBean addressRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getDistrictPage(addressRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Fetches the city list from getCityPage using an AddressRequestBean.
     */
    @Override
    public Observable<HttpResult<CityInfoBean>> queryCity(AddressRequestBean addressRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getCityPage(addressRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Edits an existing address. The result is an HttpResult without a type argument, so there is
     * no typed payload to read.
     */
    @Override
    public Observable<HttpResult> updateAddress(AddressRequestBean addressRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .updateAddress(addressRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Creates an address through addAddress. Like the other writes here, it returns an untyped
     * HttpResult.
     */
    @Override
    public Observable<HttpResult> saveAddress(AddressRequestBean addressRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .addAddress(addressRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Makes the same deleteAddressWeb call as AddressManagementModel.deleteAddress, so a change to
     * that endpoint affects both models.
     */
    @Override
    public Observable<HttpResult> deleteAddress(AddressRequestBean addressRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .deleteAddressWeb(addressRequestBean).compose(RxHelper.applySchedulers());
    }




}
