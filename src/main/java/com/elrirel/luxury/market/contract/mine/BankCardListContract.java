/*
 * Declares the MVP contract for showing the user's bank cards. loadBankList takes no input, while
 * the model's queryBankList needs a UserInfoRequestBean and returns an InterlayerBean, and the
 * view takes a plain List<BankBean>. The presenter therefore has to build the request and unwrap
 * the response itself.
 */
package com.elrirel.luxury.market.contract.mine;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.BankBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import java.util.List;

public interface BankCardListContract {

    interface IBankCardListView extends IBaseActivity {
        void showBankList(List<BankBean> result);
    }

    interface IBankCardListModel extends IBaseModel {
        Observable<HttpResult<InterlayerBean>> queryBankList(UserInfoRequestBean request);
    }

    abstract class BankCardListPresenter extends BasePresenter<IBankCardListModel, IBankCardListView> {
        public abstract void loadBankList();
    }
}
