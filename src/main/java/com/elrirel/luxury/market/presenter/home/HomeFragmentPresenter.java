/*
 * Loads the home screen in one step by zipping four model requests: banners, commodities, news
 * booths and business booths. The combiner runs once all four have emitted and checks each result
 * in that order, stopping with a toast at the first failure. Otherwise it shows the carousels and
 * flattens the three lists into one HomeDataBean list, whose item types mark section and position.
 * The observer shows that list and caches it under "home_data". A stream error makes the view show
 * loading and end its refresh.
 */
package com.elrirel.luxury.market.presenter.home;

import android.support.annotation.NonNull;

import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.MyApplication;
import com.elrirel.luxury.market.bean.HomeDataBean;
import com.elrirel.luxury.market.bean.response.BusinessBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.bean.response.SelectCarBean;
import com.elrirel.luxury.market.contract.home.HomeFragmentContract;
import com.elrirel.luxury.market.model.home.HomeFragmentModel;
import com.elrirel.luxury.market.util.ACache;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPresenter extends HomeFragmentContract.HomeFragmentPresenter {

    /**
     * Built afresh in each zip combination and returned as the emitted value. It is set to null
     * only in handleList's disposed branch.
     */
    ArrayList<HomeDataBean> homeDataList;

    @NonNull
    public static HomeFragmentPresenter newInstance() {

        return new HomeFragmentPresenter();
    }

    @Override
    public void init() {

    }

    /**
     * Each call returns a new model from createHomeFragmentModel.
     */
    @Override
    public HomeFragmentContract.IHomeFragmentModel getModel() {

        return createHomeFragmentModel();
    }

    public HomeFragmentContract.IHomeFragmentModel createHomeFragmentModel() {
        return HomeFragmentModel.newInstance();
    }

    @Override
    public void loadHome() {
        if (view != null && model != null) {
            Observable<HttpResult<InterlayerBean>> fetchBanners = model.fetchBanners();
            Observable<HttpResult<InterlayerBean>> fetchCommodities = model.fetchCommodities();
            Observable<HttpResult<InterlayerBean>> fetchNewsBooth = model.fetchNewsBooth();
            Observable<HttpResult<InterlayerBean>> fetchBusinessBooth = model.fetchBusinessBooth();

            // zip waits for one value from each of the four sources. An error from any of them
            // skips apply and goes straight to onError.
            Observable.zip(fetchBanners, fetchCommodities, fetchNewsBooth, fetchBusinessBooth,
                    new Function4<HttpResult<InterlayerBean>
                            , HttpResult<InterlayerBean>, HttpResult<InterlayerBean>, HttpResult<InterlayerBean>,
                            ArrayList<HomeDataBean>>() {

                        @Override
                        public ArrayList<HomeDataBean> apply(HttpResult<InterlayerBean> bannersBeanHttpResult,
                                                             HttpResult<InterlayerBean>
                                                                     commodityCategoryBeanHttpResult,
                                                             HttpResult<InterlayerBean> socialNewsBeanHttpResult,
                                                             HttpResult<InterlayerBean>
                                                                     businessConsumptionBeanHttpResult) throws Exception {
                            // The list is ordered commodities, then news, then business. With 3
                            // commodities, 2 news entries and 1 business entry, the item types run
                            // 1, 2, 2, 3, 4, 5.
                            homeDataList = new ArrayList<>();

                            if (view != null) {
                                // A failed result returns the empty list rather than throwing, so
                                // onNext still runs: the view gets an empty list and that empty
                                // list is written to the cache.
                                if (!bannersBeanHttpResult.isSuccess()) {
                                    view.showToast(bannersBeanHttpResult.getMessage());
                                    return homeDataList;
                                }
                                if (!commodityCategoryBeanHttpResult.isSuccess()) {
                                    view.showToast(commodityCategoryBeanHttpResult.getMessage());
                                    return homeDataList;
                                }
                                if (!socialNewsBeanHttpResult.isSuccess()) {
                                    view.showToast(socialNewsBeanHttpResult.getMessage());
                                    return homeDataList;
                                }
                                if (!businessConsumptionBeanHttpResult.isSuccess()) {
                                    view.showToast(businessConsumptionBeanHttpResult.getMessage());
                                    return homeDataList;
                                }


                                // Carousels go to the view directly and are not part of the
                                // returned list.
                                view.showCarousels(bannersBeanHttpResult.getJson().getCarousels());

                                // the first entry of each section gets its own item type
                                List<SelectCarBean> commodities = commodityCategoryBeanHttpResult.getJson()
                                        .getCommodities();
                                for (int i = 0; i < commodities.size(); i++) {
                                    HomeDataBean homeDataBean = new HomeDataBean();
                                    if (i == 0) {
                                        homeDataBean.itemType = 1;
                                        homeDataBean.setSelectCarBean(commodities.get(i));
                                    } else {
                                        homeDataBean.itemType = 2;
                                        homeDataBean.setSelectCarBean(commodities.get(i));
                                    }
                                    homeDataList.add(homeDataBean);
                                }


                                List<NewsBean> socialNews = socialNewsBeanHttpResult.getJson().getNewsBooths();
                                // News follows the same pattern: 3 for the first entry, 4 for the
                                // rest.
                                for (int i = 0; i < socialNews.size(); i++) {
                                    HomeDataBean homeDataBean = new HomeDataBean();
                                    if (i == 0) {
                                        homeDataBean.itemType = 3;
                                        homeDataBean.setNewsBean(socialNews.get(i));
                                    } else {
                                        homeDataBean.itemType = 4;
                                        homeDataBean.setNewsBean(socialNews.get(i));
                                    }
                                    homeDataList.add(homeDataBean);
                                }

                                List<BusinessBean> businessConsumption = businessConsumptionBeanHttpResult
                                        .getJson().getBusinessBooths();
                                // Business entries follow the same pattern: 5 for the first entry,
                                // 6 for the rest.
                                for (int i = 0; i < businessConsumption.size(); i++) {
                                    HomeDataBean homeDataBean = new HomeDataBean();
                                    if (i == 0) {
                                        homeDataBean.itemType = 5;
                                        homeDataBean.setBusinessBean(businessConsumption.get(i));
                                    } else {
                                        homeDataBean.itemType = 6;
                                        homeDataBean.setBusinessBean(businessConsumption.get(i));
                                    }
                                    homeDataList.add(homeDataBean);
                                }

                                return homeDataList;
                            } else {
                                // With no view set, apply returns the empty list. handleList shows
                                // and caches it only if a view is present by then.
                                return homeDataList;
                            }
                        }
                    }).compose(RxHelper.<ArrayList<HomeDataBean>>applySchedulers()).subscribe(new
                            Observer<ArrayList<HomeDataBean>>() {

                        // Holds this subscription's Disposable. Unlike the subscriptions in the
                        // other presenters, it is not added to rxManager.
                        Disposable d;
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            d = disposable;
                        }

                        @Override
                        public void onNext(ArrayList<HomeDataBean> homeDataBeen) {
                            handleList(homeDataBeen);
                        }

                        public void handleList(ArrayList<HomeDataBean> homeDataBeen) {
                            if (view != null) {
                                view.showHomeData(homeDataBeen);
                                // Written to the cache only after the view has been given the
                                // list.
                                ACache.get(MyApplication.getInstance()).put("home_data", homeDataBeen);
                                // Dispose and clear run only when the subscription already reports
                                // disposed. Otherwise homeDataList keeps the last list built.
                                if (d.isDisposed()) {
                                    d.dispose();
                                    homeDataList = null;
                                }
                            }
                        }

                        @Override
                        public void onError( Throwable throwable) {
                            // Reached when any of the four requests fails or apply throws. As in
                            // handleList, a page already gone is left alone.
                            if (view != null) {
                                view.showLoading();
                                view.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


}
