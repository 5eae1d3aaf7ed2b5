/*
 * Declares the model, view and presenter roles for the home fragment. The model exposes four
 * parameterless fetches, all returning HttpResult<InterlayerBean>, and loadHome is the presenter's
 * only entry point for all four.
 */
package com.elrirel.luxury.market.contract.home;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseFragment;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.HomeDataBean;
import com.elrirel.luxury.market.bean.response.CarouselsBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface HomeFragmentContract {

    interface IHomeFragmentView extends IBaseFragment {

        void showCarousels(List<CarouselsBean> list);

        void showHomeData(ArrayList<HomeDataBean> data);

        /**
         * Kept separate from the data callbacks, so the view is told that a refresh has ended
         * independently of which data arrived.
         */
        void onRefreshComplete();

    }

    interface IHomeFragmentModel extends IBaseModel {

        Observable<HttpResult<InterlayerBean>> fetchBanners();

        Observable<HttpResult<InterlayerBean>> fetchCommodities();

        Observable<HttpResult<InterlayerBean>> fetchNewsBooth();

        Observable<HttpResult<InterlayerBean>> fetchBusinessBooth();

    }

    abstract class HomeFragmentPresenter extends BasePresenter<IHomeFragmentModel, IHomeFragmentView> {

        public abstract void loadHome();
    }

}
