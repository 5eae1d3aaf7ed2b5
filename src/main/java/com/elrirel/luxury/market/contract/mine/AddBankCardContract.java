/*
 * Declares the MVP contract for adding a bank card, with bank and region pickers. Region lookups
 * return CityInfoBean. The bank list arrives as an InterlayerBean that has to be turned into the
 * List<BankBean> that showBankList expects. addBankCard returns no typed body, and feedback
 * reaches the view as a message string.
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

public interface AddBankCardContract {

    interface IAddBankCardView extends IBaseActivity {
        void showCityInfo(CityInfoBean result);
        void showBankList(List<BankBean> bankList);
        /**
         * showCityInfo and showAreaInfo both take CityInfoBean, yet this model declares no area
         * query, unlike the address contract's queryArea.
         */
        void showAreaInfo(CityInfoBean result);
        void showMessage(String msg);
    }

    interface IAddBankCardModel extends IBaseModel {
        Observable<HttpResult<CityInfoBean>> queryCity(AddressRequestBean request);
        /**
         * Querying the bank list returns an InterlayerBean wrapper, while addBankCard returns an
         * untyped HttpResult carrying status only.
         */
        Observable<HttpResult<InterlayerBean>> queryBankList(BankCardRequestBean request);
        Observable<HttpResult<CityInfoBean>> queryProvince(UserInfoRequestBean requestBean);
        Observable<HttpResult> addBankCard(BankCardRequestBean request);
    }

    abstract class AddBankCardPresenter extends BasePresenter<IAddBankCardModel, IAddBankCardView> {
        /**
         * It takes an AddressRequestBean, the same request type the address screens use for their
         * city lookups.
         */
        public abstract void loadCity(AddressRequestBean request);
        public abstract void addBankCard(BankCardRequestBean request);
        /**
         * loadBankList and loadProvince take no arguments, so their input comes from the
         * presenter's own state or from the view.
         */
        public abstract void loadBankList();
        public abstract void loadProvince();
    }
}
