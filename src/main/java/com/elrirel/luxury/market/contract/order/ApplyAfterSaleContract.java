/*
 * Declares the view, model and presenter roles for an after-sale application screen, with the
 * presenter typed on the model and view through the SDK BasePresenter. Submissions and load
 * requests go to the presenter, which reaches the model, whose calls return RxJava Observables of
 * HttpResult wrappers. Results go back through the view's show methods for the apply result,
 * logistics companies and business address, and clearForm and showEmptyState let the view reset
 * itself. The two upload calls take a map of part names to OkHttp RequestBody values, the shape
 * used for multipart image uploads.
 */
package com.elrirel.luxury.market.contract.order;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.BusinessAddressBean;
import com.elrirel.luxury.market.bean.LogisticsCompanyBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface ApplyAfterSaleContract {
    interface IApplyAfterSaleView extends IBaseActivity {
        void showApplyResult(InterlayerBean applyResult);
        void showLogisticsCompanies(List<LogisticsCompanyBean> logisticsList);
        void clearForm();
        void showEmptyState();
        void showBusinessAddress(BusinessAddressBean businessAddressBean);
    }

    interface IApplyAfterSaleModel extends IBaseModel {
        Observable<HttpResult<InterlayerBean>> requestAfterSaleDetail(OrderRequestBean requestBean);
        /**
         * Image uploads return a bare HttpResult with no payload type, so nothing typed comes back
         * from them.
         */
        Observable<HttpResult> uploadApplyImages(Map<String, RequestBody> requestBodyMap);
        /**
         * The view expects a List of LogisticsCompanyBean, but this call yields an untyped
         * InterlayerBean, so that list has to be taken out of the wrapper before
         * showLogisticsCompanies.
         */
        Observable<HttpResult<InterlayerBean>> requestLogisticsCompanies(OrderRequestBean requestBean);
        Observable<HttpResult> uploadReturnGoodImages(Map<String, RequestBody> requestBodyMap);
        /**
         * Only the return-good detail call nests a bean type inside InterlayerBean. The after-sale
         * detail and logistics calls return a raw InterlayerBean.
         */
        Observable<HttpResult<InterlayerBean<BusinessAddressBean>>> requestReturnGoodDetail(OrderRequestBean requestBean);
    }

    abstract class ApplyAfterSalePresenter extends BasePresenter<IApplyAfterSaleModel, IApplyAfterSaleView> {
        /**
         * submitReturnGood takes an orderId and no deliverType, while submitApplyAfterSale takes a
         * deliverType and no orderId; both pass isMustSendBack as an int and images as a list of
         * strings.
         */
        public abstract void submitReturnGood(String orderId, String orderType, String orderSn, String realPrice, String refundDesc, String remarks, int isMustSendBack, ArrayList<String> imgList);
        public abstract void submitApplyAfterSale(String orderType, String orderSn, String realPrice, String refundDesc, String remarks, int isMustSendBack, int deliverType, ArrayList<String> imgList);

        public abstract void loadApplyOrder(String orderId);

        public abstract void loadBusinessAddress(String id);

        public abstract void loadLogisticsCompanies();
    }
}
