/*
 * Loads the four sections of the home fragment from HomeApi: banners, main-push commodities, news
 * booths and business booths. None of the methods takes an argument; each sends a newly
 * constructed UserInfoRequestBean, so whatever its constructor sets is all the server receives.
 * All four return HttpResult<InterlayerBean> and compose RxHelper.applySchedulers, and none shares
 * state with another, so the fragment can start them in any order or together.
 */
package com.elrirel.luxury.market.model.home;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.HomeApi;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.home.HomeFragmentContract;

import io.reactivex.Observable;

/**
 * description:首页Fragment数据模块
 */
@SuppressWarnings("all")
public class HomeFragmentModel extends BaseModel implements HomeFragmentContract.IHomeFragmentModel  {

    /**
     * Returns a new instance on every call.
     */
    @NonNull
    public static HomeFragmentModel newInstance() {
        return new HomeFragmentModel();
    }

    /**
     * Banners come from getCarouselPage; because all four sections share the InterlayerBean
     * payload type, the caller tells the results apart only by which method it called.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> fetchBanners() {
        return RetrofitCreateHelper.createService(HomeApi.class, BaseValue.apiUrl)
                .getCarouselPage(new UserInfoRequestBean())
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Commodities come from getCommodityMainpushList.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> fetchCommodities() {
        return RetrofitCreateHelper.createService(HomeApi.class, BaseValue.apiUrl)
                .getCommodityMainpushList(new UserInfoRequestBean())
                .compose(RxHelper.applySchedulers());
    }

    /**
     * News booths come from getNewsBoothPageWeb.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> fetchNewsBooth() {
        return RetrofitCreateHelper.createService(HomeApi.class, BaseValue.apiUrl)
                .getNewsBoothPageWeb(new UserInfoRequestBean())
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Business booths come from getBoothBusinessWeb.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> fetchBusinessBooth() {
        return RetrofitCreateHelper.createService(HomeApi.class, BaseValue.apiUrl)
                .getBoothBusinessWeb(new UserInfoRequestBean())
                .compose(RxHelper.applySchedulers());
    }
}
