/*
 * Declares the model, view and presenter roles for a screen showing shopping guides and integral
 * stores. Each of the four model fetches takes a CommodityRequestBean and returns an Observable,
 * while the presenter's four load methods take no arguments, so an implementation builds its own
 * request beans. The view receives both lists already typed and reports problems through two
 * plain-string methods.
 */
package com.elrirel.luxury.market.contract.commodity;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.bean.ShoppingGuideBean;
import com.elrirel.luxury.market.bean.request.CommodityRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.Integra;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import java.util.List;

public interface CarTreasureIntegralContract {

    interface ICarTreasureIntegralView extends IBaseActivity {

        void showShoppingGuides(List<ShoppingGuideBean> list);

        void showIntegralStores(List<IntegralStoreBean> list);

        void showMessage(String errorMsg);

        void showError(String errorTip);
    }

    interface ICarTreasureIntegralModel extends IBaseModel {

        /**
         * Both list fetches return the same InterlayerBean wrapper, so these signatures do not fix
         * the element type of either list.
         */
        Observable<HttpResult<InterlayerBean>> fetchShoppingGuides(CommodityRequestBean bean);

        Observable<HttpResult<InterlayerBean>> fetchIntegralStores(CommodityRequestBean bean);

        Observable<HttpResult<Integra>> fetchIntegraCashRule(CommodityRequestBean bean);

        Observable<HttpResult<Integra>> fetchIntegraUserBalance(CommodityRequestBean bean);

    }

    abstract class CarTreasureIntegralPresenter extends BasePresenter<ICarTreasureIntegralModel, ICarTreasureIntegralView> {

        public abstract void loadShoppingGuides();

        public abstract void loadIntegralStores();

        public abstract void loadIntegraCashRule();

        public abstract void loadIntegraUserBalance();
    }
}
