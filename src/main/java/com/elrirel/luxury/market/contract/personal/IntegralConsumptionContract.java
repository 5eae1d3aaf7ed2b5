/*
 * Declares the contract for lists of integral and cash records. Each of the presenter's three
 * loads takes an isLoadMore flag and corresponds to one model request, and every request takes an
 * InviteRequestBean and returns HttpResult of PersonalWalletBean. The view is handed adapters
 * rather than row data: a MonthIncomeAdapter, a CrashHeadersAdapter and an IntegralHeadersAdapter.
 * It also shows or hides an empty view and an integral count.
 */
package com.elrirel.luxury.market.contract.personal;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.adapter.MonthIncomeAdapter;
import com.elrirel.luxury.market.bean.request.InviteRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalWalletBean;
import com.elrirel.luxury.market.ui.mine.adapter.CrashHeadersAdapter;
import com.elrirel.luxury.market.ui.mine.adapter.IntegralHeadersAdapter;

import io.reactivex.Observable;

public interface IntegralConsumptionContract {

    interface IIntegralConsumptionView extends IBaseActivity {
        void showEmptyView();
        void hideEmptyView();
        void showIntegralCount(int count);

        void setMonthIncomeAdapter(MonthIncomeAdapter monthIncomeAdapter);

        void setCrashHeadersAdapter(CrashHeadersAdapter crashHeadersAdapter);

        void setIntegralHeadersAdapter(IntegralHeadersAdapter integralHeadersAdapter);
    }

    interface IIntegralConsumptionModel extends IBaseModel {
        /**
         * All three requests share input and output types, so only the method chosen tells the
         * record kinds apart.
         */
        Observable<HttpResult<PersonalWalletBean>> requestIntegralConsumption(InviteRequestBean inviteRequestBean);

        Observable<HttpResult<PersonalWalletBean>> requestCashRecords(InviteRequestBean inviteRequestBean);

        Observable<HttpResult<PersonalWalletBean>> requestCashRecordsThisMonth(InviteRequestBean inviteRequestBean);
    }

    abstract class AbstractIntegralConsumptionPresenter extends BasePresenter<IIntegralConsumptionModel, IIntegralConsumptionView> {
        /**
         * Each load takes an isLoadMore flag. loadIntegralConsumption takes an incomeId string
         * instead of a request bean.
         */
        public abstract void loadCashRecords(InviteRequestBean inviteRequestBean, boolean isLoadMore);
        public abstract void loadCashRecordsThisMonth(InviteRequestBean inviteRequestBean, boolean isLoadMore);
        /**
         * The model only accepts an InviteRequestBean, so a request bean has to be built from
         * incomeId before the integral request can be made.
         */
        public abstract void loadIntegralConsumption(String incomeId, boolean isLoadMore);
    }
}
