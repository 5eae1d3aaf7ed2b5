/*
 * Declares the contract for a cancel-shopping screen, where each of the presenter's three actions
 * takes an OrderRequestBean and the view receives the results. Car data and cancel reasons come
 * back from the model wrapped in an untyped InterlayerBean, so the CancelCarBean and reason list
 * the view expects have to be taken out of it. hideCancelDialog gives the view a way to close its
 * dialog.
 */
package com.elrirel.luxury.market.contract.order;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.CancelCarBean;
import com.elrirel.luxury.market.bean.CancelReasonBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import java.util.List;

public interface CancelShoppingContract {
    interface ICancelShoppingView extends IBaseActivity {

        void showCancelCar(CancelCarBean results);

        void showCancelReasons(List<CancelReasonBean> cancelReasonList);

        void hideCancelDialog();
    }

    interface ICancelShoppingModel extends IBaseModel {

        /**
         * Typed InterlayerBean here, whereas the order list contract's requestCancelCar is typed
         * HttpResult of CancelCarBean directly.
         */
        Observable<HttpResult<InterlayerBean>> requestCancelCar(OrderRequestBean requestBean);

        Observable<HttpResult<InterlayerBean>> requestCancelReasons(OrderRequestBean requestBean);

        /**
         * Submission yields a bare HttpResult, so it carries no typed payload back.
         */
        Observable<HttpResult> submitCancelShopping(OrderRequestBean requestBean);
    }

    abstract class CancelShoppingPresenter extends BasePresenter<ICancelShoppingModel, ICancelShoppingView> {

        public abstract void loadCancelCar(OrderRequestBean requestBean);

        public abstract void loadCancelReasons(OrderRequestBean requestBean);

        public abstract void submitCancelShoppingRequest(OrderRequestBean requestBean);
    }
}
