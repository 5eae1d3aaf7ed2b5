/*
 * Loads three paged record lists from the model (integral records, cash records and this month's
 * cash records), each into its own adapter that is built on first use and handed to the view. Each
 * load method picks a page from refresh and the stored total, subscribes to one model request
 * through rxManager, and on a successful result stores the new total and either replaces or
 * appends the adapter's rows. The view learns the outcome through showIntegralCount: mainly 1
 * after a refresh, 2 after an append, 3 when no page is left and 4 on a failure other than
 * JsonSyntaxException. A JsonSyntaxException only hides loading.
 */
package com.elrirel.luxury.market.presenter.personal;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.MonthIncomeAdapter;
import com.elrirel.luxury.market.bean.ExpenseBean;
import com.elrirel.luxury.market.bean.request.InviteRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalWalletBean;
import com.elrirel.luxury.market.contract.personal.IntegralConsumptionContract;
import com.elrirel.luxury.market.model.personal.IntegralRecordModel;
import com.elrirel.luxury.market.ui.mine.adapter.CrashHeadersAdapter;
import com.elrirel.luxury.market.ui.mine.adapter.IntegralHeadersAdapter;
import com.elrirel.luxury.market.util.StringUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs three record lists with one set of paging fields. pageNo and totalCount are shared by
 * loadIntegralConsumption, loadCashRecords and loadCashRecordsThisMonth, so switching lists should
 * start with a refresh call, or the page count carries over from the other list.
 */
public class IntegralRecordPresenter extends IntegralConsumptionContract.AbstractIntegralConsumptionPresenter {
    private IntegralHeadersAdapter integralAdapter;
    /**
     * Page last requested, reset to 1 by any refresh. It is moved forward before the request is
     * sent, not when its result arrives.
     */
    private int pageNo = 1;
    /**
     * Only used in the load-more check here. loadCashRecords sends the literal "20", so
     * the two must change together.
     */
    private int pageSize = 20;
    /**
     * Total row count last reported by the server, kept as a double so totalCount / pageSize keeps
     * its fraction. It is 0 until a first successful result, so a load-more before any refresh
     * finds 1 < 0 false and only sends status 3.
     */
    private double totalCount;
    /**
     * Holds the rows of the most recent integral page only. Each successful result replaces it
     * with the server's list rather than adding to it.
     */
    ArrayList<ExpenseBean> integralRecords = new ArrayList<>();
    private MonthIncomeAdapter monthIncomeAdapter;

    private CrashHeadersAdapter crashAdapter;
    private List<ExpenseBean> cashRecords = new ArrayList<>();


    @Override
    public void init() {

    }

    @NonNull
    public static IntegralRecordPresenter newInstance() {
        return new IntegralRecordPresenter();
    }

    @Override
    public IntegralConsumptionContract.IIntegralConsumptionModel getModel() {
        return IntegralRecordModel.newInstance();
    }

    @Override
    public void loadIntegralConsumption(String token, final boolean refresh) {
        if (view != null && model != null) {
            // Built once and given to the view once. Later calls reuse it, so every later page
            // lands in the same adapter.
            if (integralAdapter == null) {
                integralAdapter = new IntegralHeadersAdapter(R.layout.line_content_layout);
                view.setIntegralHeadersAdapter(integralAdapter);
            }
            // Worked example: totalCount 45 and pageSize 20 give 2.25. Load-more moves pageNo from
            // 1 to 2, then from 2 to 3, and at 3 the test 3 < 2.25 fails, so all 45 rows come in
            // three pages. With totalCount 40 the ratio is 2.0 and paging stops after page 2.
            if (refresh) {
                pageNo = 1;
            } else if (pageNo < totalCount / pageSize) {
                pageNo++;
            } else {
                // no further page to load
                view.showIntegralCount(3);
                return;
            }
            InviteRequestBean requestBean = new InviteRequestBean();
            requestBean.setAccess_token(token);
            requestBean.setPageNo(pageNo);
            // The Disposable goes into rxManager. No scheduler is applied here, so these callbacks
            // run on whatever thread the model's observable delivers on.
            rxManager.add(model.requestIntegralConsumption(requestBean).subscribe(
                    new Consumer<HttpResult<PersonalWalletBean>>() {
                        @Override
                        public void accept(HttpResult<PersonalWalletBean> result) throws Exception {
                            // Runs on every result, successful or not, before any rows are set.
                            // When the page has rows, the adapter is filled right after.
                            view.showEmptyView();
                            if (result.isSuccess()) {
                                // An exception thrown inside this consumer, for example from a
                                // null json, is passed by RxJava to the Throwable consumer below
                                // and ends as status 4.
                                totalCount = Double.valueOf(result.getJson().getTotalCount());
                                integralRecords = result.getJson().getIntegraConsumptionRecord();
                                // If isNotEmpty is false, the adapter keeps its old rows and no
                                // status is sent, even on a refresh.
                                if (StringUtil.isNotEmpty(integralRecords)) {
                                    if (refresh) {
                                        view.showIntegralCount(1);
                                        integralAdapter.setNewData(integralRecords);
                                    } else {
                                        view.showIntegralCount(2);
                                        integralAdapter.addItems(integralRecords);
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable instanceof JsonSyntaxException) {
                                view.hideLoading();
                            } else {
                                view.showEmptyView();
                                view.showIntegralCount(4);
                            }
                        }
                    }));
        }
    }

    @Override
    public void loadCashRecords(InviteRequestBean bean, final boolean refresh) {
        if (view != null && model != null) {
            if (crashAdapter == null) {
                crashAdapter = new CrashHeadersAdapter(R.layout.line_content_layout);
                view.setCrashHeadersAdapter(crashAdapter);
            }

            if (refresh) {
                pageNo = 1;
            } else if (pageNo < totalCount / pageSize) {
                pageNo++;
            } else {
                // no further page to load
                view.showIntegralCount(3);
                return;
            }
            // bean is the caller's object and is changed in place. pageNo and a page size of 20
            // overwrite whatever it carried, and its other fields, such as the token, go to the
            // server as the caller set them.
            bean.setPageNo(pageNo);
            bean.setPageSize("20");
            rxManager.add(model.requestCashRecords(bean).subscribe(
                    new Consumer<HttpResult<PersonalWalletBean>>() {
                        @Override
                        public void accept(HttpResult<PersonalWalletBean> result) throws Exception {
                            // Loading is hidden on every result, before success is checked, so an
                            // unsuccessful result still ends the loading state.
                            view.hideLoading();
                            if (result.isSuccess()) {
                                totalCount = Double.valueOf(result.getJson().getTotalCount());
                                cashRecords = result.getJson().getCashConsumptionRecord();
                                // Unlike the integral list, an empty page here shows the empty view
                                // and sets status 1, even on load-more.
                                if (StringUtil.isNotEmpty(cashRecords)) {
                                    if (refresh) {
                                        view.showIntegralCount(1);
                                        crashAdapter.setNewData(cashRecords);
                                    } else {
                                        view.showIntegralCount(2);
                                        crashAdapter.addItems(cashRecords);
                                    }
                                } else {
                                    view.showEmptyView();
                                    view.showIntegralCount(1);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable instanceof JsonSyntaxException) {
                                view.hideLoading();
                            } else {
                                // These calls run in this order, so showLoading is the last call
                                // the view receives for a failure other than JsonSyntaxException.
                                view.hideLoading();
                                view.showIntegralCount(4);
                                view.showLoading();
                            }
                        }
                    }));
        }
    }

    /**
     * Fills MonthIncomeAdapter from getCashConsumptionRecord of requestCashRecordsThisMonth. No
     * page size is sent, so the server's page length has to equal pageSize for the load-more
     * check to hold.
     */
    @Override
    public void loadCashRecordsThisMonth(InviteRequestBean bean, final boolean refresh) {
        if (view != null && model != null) {
            if (monthIncomeAdapter == null) {
                monthIncomeAdapter = new MonthIncomeAdapter(R.layout.item_month_income);
                view.setMonthIncomeAdapter(monthIncomeAdapter);
            }
            if (refresh) {
                pageNo = 1;
            } else if (pageNo < totalCount / pageSize) {
                pageNo++;
            } else {
                // no further page to load
                view.showIntegralCount(3);
                return;
            }
            // Only the page number is written into the caller's bean. Its page size, if any, is
            // left as the caller set it.
            bean.setPageNo(pageNo);
            rxManager.add(model.requestCashRecordsThisMonth(bean).subscribe(
                    new Consumer<HttpResult<PersonalWalletBean>>() {
                        @Override
                        public void accept(HttpResult<PersonalWalletBean> result) throws Exception {
                            // Unlike the other two lists, a successful result here calls neither
                            // hideLoading nor showEmptyView, and an empty page changes nothing.
                            if (result.isSuccess()) {
                                totalCount = Double.valueOf(result.getJson().getTotalCount());
                                List<ExpenseBean> cashConsumptionRecord = result.getJson().getCashConsumptionRecord();
                                if (StringUtil.isNotEmpty(cashConsumptionRecord)) {
                                    if (refresh) {
                                        view.showIntegralCount(1);
                                        monthIncomeAdapter.setNewData(cashConsumptionRecord);
                                    } else {
                                        view.showIntegralCount(2);
                                        monthIncomeAdapter.addItems(cashConsumptionRecord);
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable instanceof JsonSyntaxException) {
                                view.hideLoading();
                            } else {
                                // Same error handling as loadCashRecords: hide loading, send
                                // status 4, then call showLoading.
                                view.hideLoading();
                                view.showIntegralCount(4);
                                view.showLoading();
                            }
                        }
                    }));

        }
    }
}
