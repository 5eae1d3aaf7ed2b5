/*
 * Declares the model, view and presenter roles for a car computation list. The model returns one
 * page wrapped as HttpResult<InterlayerBean>, while the view takes a List<CarComputesBean>, so an
 * implementation of loadCarComputes must turn one into the other. Because loadCarComputes takes no
 * arguments, it has to build the CommodityRequestBean itself.
 */
package com.elrirel.luxury.market.contract.commodity;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.CarComputesBean;
import com.elrirel.luxury.market.bean.request.CommodityRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import java.util.List;

public interface CarCalculationContract {

    interface ICarCalculationView extends IBaseActivity {

        void showCarComputes(List<CarComputesBean> list);

    }

    interface ICarCalculationModel extends IBaseModel {

        Observable<HttpResult<InterlayerBean>> requestCarComputePage(CommodityRequestBean bean);

    }

    abstract class CarCalculationPresenter extends BasePresenter<ICarCalculationModel, ICarCalculationView> {

        public abstract void loadCarComputes();

    }

}
