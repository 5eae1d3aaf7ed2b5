/*
 * Declares the MVP contract for listing saved addresses, marking one as the default, and deleting
 * one. The model returns the list wrapped in an InterlayerBean, which has to become the
 * List<AddressBean> that showAddressList takes. setDefaultAddress and deleteAddress return a raw
 * HttpResult. Every presenter method takes an AddressRequestBean and matches one model call.
 */
package com.elrirel.luxury.market.contract.mine;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.AddressBean;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import java.util.List;

public interface AddressManagementContract {

    interface IAddressManagementView extends IBaseActivity {
        void showAddressList(List<AddressBean> result);
        void finishAddressManagement();
        void navigateToAddAddress();
    }

    interface IAddressManagementModel extends IBaseModel {
        Observable<HttpResult<InterlayerBean>> queryAddressList(AddressRequestBean request);
        Observable<HttpResult> setDefaultAddress(AddressRequestBean request);
        Observable<HttpResult> deleteAddress(AddressRequestBean request);
    }

    abstract class AddressManagementPresenter extends BasePresenter<IAddressManagementModel, IAddressManagementView> {
        public abstract void loadAddressList(AddressRequestBean request);
        public abstract void setDefaultAddress(AddressRequestBean request);
        public abstract void deleteAddress(AddressRequestBean request);
    }
}
