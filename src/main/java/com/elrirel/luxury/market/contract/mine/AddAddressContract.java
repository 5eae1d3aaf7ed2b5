/*
 * Declares the MVP contract for creating, editing and deleting an address with province, city and
 * area pickers. Region lookups return CityInfoBean through RxJava Observables, while save, update
 * and delete return a raw HttpResult with no typed body. Every presenter method except initCity
 * takes an AddressRequestBean, which is the same type the model's calls expect.
 */
package com.elrirel.luxury.market.contract.mine;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;

import io.reactivex.Observable;

public interface AddAddressContract {

    interface IAddAddressView extends IBaseActivity {
        /**
         * All three view callbacks take the same CityInfoBean type, so the callback the presenter
         * chooses decides how the view treats a given result.
         */
        void showCityInfo(CityInfoBean result);
        void showCityList(CityInfoBean result);
        void showAddressDetail(CityInfoBean result);
        void finishAddAddress();
    }

    interface IAddAddressModel extends IBaseModel {
        /**
         * queryCity and queryArea share request and result types; queryProvince instead takes a
         * UserInfoRequestBean.
         */
        Observable<HttpResult<CityInfoBean>> queryCity(AddressRequestBean request);
        Observable<HttpResult<CityInfoBean>> queryProvince(UserInfoRequestBean requestBean);
        Observable<HttpResult<CityInfoBean>> queryArea(AddressRequestBean request);
        Observable<HttpResult> saveAddress(AddressRequestBean request);
        Observable<HttpResult> updateAddress(AddressRequestBean request);
        Observable<HttpResult> deleteAddress(AddressRequestBean request);
    }

    abstract class AddAddressPresenter extends BasePresenter<IAddAddressModel, IAddAddressView> {
        public abstract void loadCity(AddressRequestBean request);
        public abstract void loadArea(AddressRequestBean request);
        public abstract void saveAddress(AddressRequestBean request);
        /**
         * It takes no input, so whatever request it sends has to be built inside the presenter.
         */
        public abstract void initCity();
        public abstract void updateAddress(AddressRequestBean request);
        public abstract void deleteAddress(AddressRequestBean request);
    }
}
