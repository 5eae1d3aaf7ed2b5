/*
 * Runs the search screen's requests against SearchApi: hot keywords, keyword search, shopping
 * guide listing and search, news and help lists. Every method forwards the caller's
 * SearchRequestBean unchanged to a service built for BaseValue.apiUrl and composes
 * RxHelper.applySchedulers. Four of the six replies share SearchResponseBean, while keyword search
 * yields SearchResultBean and news yields NewsJsonBean, so callers must parse each reply by the
 * method that produced it. No state is kept between calls.
 */
package com.elrirel.luxury.market.model.home;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.SearchApi;
import com.elrirel.luxury.market.bean.NewsJsonBean;
import com.elrirel.luxury.market.bean.SearchResultBean;
import com.elrirel.luxury.market.bean.request.SearchRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.SearchResponseBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.home.SearchContract;

import io.reactivex.Observable;

/**
 * description: 搜索数据模块
 */
@SuppressWarnings("all")
public class SearchModel extends BaseModel implements SearchContract.ISearchModel  {

    /**
     * Each call builds a separate instance.
     */
    @NonNull
    public static SearchModel newInstance() {
        return new SearchModel();
    }

    /**
     * Posts the bean to getKeywordList, the hot keyword list.
     */
    @Override
    public Observable<HttpResult<SearchResponseBean>> fetchKeywordList(SearchRequestBean searchRequestBean) {
        return RetrofitCreateHelper.createService(SearchApi.class, BaseValue.apiUrl)
                .getKeywordList(searchRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * The keyword travels to SearchApi.searchByUrl as its own argument next to the bean, so it is
     * not read from the bean here; a null or empty keyword is passed on without any check.
     */
    @Override
    public Observable<HttpResult<SearchResultBean>> searchByUrl(String keyword, SearchRequestBean searchRequestBean) {
        return RetrofitCreateHelper.createService(SearchApi.class, BaseValue.apiUrl)
                .searchByUrl(keyword, searchRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Shopping guides come from SearchApi.getShoppingTitleListPage.
     */
    @Override
    public Observable<HttpResult<SearchResponseBean>> fetchShoppingGuides(SearchRequestBean searchRequestBean) {
        return RetrofitCreateHelper.createService(SearchApi.class, BaseValue.apiUrl)
                .getShoppingTitleListPage(searchRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * News is read from getNewsPageForSearch and is the only reply typed NewsJsonBean.
     */
    @Override
    public Observable<HttpResult<NewsJsonBean>> fetchNews(SearchRequestBean searchRequestBean) {
        return RetrofitCreateHelper.createService(SearchApi.class, BaseValue.apiUrl)
                .getNewsPageForSearch(searchRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * The help list comes from getHelpList.
     */
    @Override
    public Observable<HttpResult<SearchResponseBean>> fetchHelpList(SearchRequestBean searchRequestBean) {
        return RetrofitCreateHelper.createService(SearchApi.class, BaseValue.apiUrl)
                .getHelpList(searchRequestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Shopping guide searches use getShoppingTitleListAgain, another API method on the same path
     * as fetchShoppingGuides; both return SearchResponseBean.
     */
    @Override
    public Observable<HttpResult<SearchResponseBean>> searchShoppingGuides(SearchRequestBean searchRequestBean) {
        return RetrofitCreateHelper.createService(SearchApi.class, BaseValue.apiUrl)
                .getShoppingTitleListAgain(searchRequestBean)
                .compose(RxHelper.applySchedulers());
    }
}
