/*
 * Feeds the search screens. Each method puts its argument into a SearchRequestBean and calls one
 * model request. When the result succeeds and both view and model are still set, it passes the
 * response, or one part of it, to the matching view method. Failed results and stream errors are
 * dropped without informing the view. No state is kept between calls, and every subscription is
 * added to rxManager.
 */
package com.elrirel.luxury.market.presenter.home;

import android.support.annotation.NonNull;

import com.elrirel.luxury.market.bean.NewsJsonBean;
import com.elrirel.luxury.market.bean.SearchResultBean;
import com.elrirel.luxury.market.bean.request.SearchRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.SearchResponseBean;
import com.elrirel.luxury.market.contract.home.SearchContract;
import com.elrirel.luxury.market.model.home.SearchModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SearchPresenter extends SearchContract.SearchPresenter {

    @NonNull
    public static SearchPresenter newInstance() {

        return new SearchPresenter();
    }

    @Override
    public void init() {

    }

    /**
     * Each call returns a new model from createSearchModel.
     */
    @Override
    public SearchContract.ISearchModel getModel() {

        return createSearchModel();
    }

    public SearchContract.ISearchModel createSearchModel() {

        return SearchModel.newInstance();
    }

    /**
     * The isCommon argument is sent in the type field, not isCommon. The keys of the response
     * become the search guides.
     */
    @Override
    public void loadSearchPage(int isCommon) {
        if (view != null && model != null) {
            SearchRequestBean searchRequestBean = new SearchRequestBean();
            searchRequestBean.setType(String.valueOf(isCommon));

            Disposable subscribe = model.fetchKeywordList(searchRequestBean)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The raw Consumer gets Object, and the cast assumes the model emits
                            // this result type. A ClassCastException here is routed by RxJava to
                            // the empty error consumer, so nothing is shown.
                            handleResult((HttpResult<SearchResponseBean>) o);
                        }

                        public void handleResult(HttpResult<SearchResponseBean> searchResultBeenHttpResult) throws Exception {
                            // view and model are checked again when the response arrives, so
                            // nothing is passed to a view that is no longer set.
                            if (view != null && model != null) {
                                if (searchResultBeenHttpResult.isSuccess()) {
                                    view.showSearchGuides(searchResultBeenHttpResult.getJson().getKeys());
                                }
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        // Left empty: a failed request leaves the view's guides unchanged.
                        public void handleError(Throwable throwable) throws Exception {
                        }
                    });

            rxManager.add(subscribe);
        }

    }

    /**
     * A type of 0 leaves module unset. The keyword is set as given, null or empty included. The
     * token is passed to searchByUrl beside the request rather than inside it.
     */
    @Override
    public void loadSearchWithFilter(String access_token, int type,String searchKeyword) {
        if (view != null && model != null) {
            SearchRequestBean searchRequestBean = new SearchRequestBean();
            if (type != 0)searchRequestBean.setModule(String.valueOf(type));
                    searchRequestBean.setKeyword(searchKeyword);

            Disposable subscribe = model.searchByUrl(access_token,searchRequestBean)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((HttpResult<SearchResultBean>) o);
                        }

                        public void handleResult(HttpResult<SearchResultBean> searchResultBeenHttpResult) throws Exception {
                            if (view != null && model != null) {
                                if (searchResultBeenHttpResult.isSuccess()) {
                                    // The whole SearchResultBean goes to the view, not one field
                                    // of it.
                                    view.showSearchResult(searchResultBeenHttpResult.getJson());
                                }
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                        }
                    });

            rxManager.add(subscribe);
        }
    }

    /**
     * Here isCommon is sent in the isCommon field, unlike loadSearchPage. The response's shopping
     * guide title pages become the hot guides.
     */
    @Override
    public void loadHotPage(int isCommon) {
        if (view != null && model != null) {
            SearchRequestBean searchRequestBean = new SearchRequestBean();
            searchRequestBean.setIsCommon(String.valueOf(isCommon));

            Disposable subscribe = model.fetchShoppingGuides(searchRequestBean)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((HttpResult<SearchResponseBean>) o);
                        }

                        public void handleResult(HttpResult<SearchResponseBean> searchResultBeenHttpResult) throws Exception {
                            if (view != null && model != null) {
                                if (searchResultBeenHttpResult.isSuccess()) {
                                    view.showHotGuides(searchResultBeenHttpResult
                                            .getJson().getShoppingGuideTitlePages());
                                }
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                        }
                    });

            rxManager.add(subscribe);
        }
    }

    /**
     * Sends only the keyword and passes the whole news bean to showNews on success.
     */
    @Override
    public void loadNewsSearch(String keyword) {
        if (view != null && model != null) {
            SearchRequestBean searchRequestBean = new SearchRequestBean();
            searchRequestBean.setKeyword(keyword);

            Disposable subscribe = model.fetchNews(searchRequestBean)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((HttpResult<NewsJsonBean>) o);
                        }

                        public void handleResult(HttpResult<NewsJsonBean> homeDataHttpResult) throws Exception {
                            if (view != null && model != null) {
                                if (homeDataHttpResult.isSuccess()) {
                                    view.showNews(homeDataHttpResult.getJson());
                                }
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {

                        }
                    });

            rxManager.add(subscribe);
        }
    }

    /**
     * recommendPage is sent as isPopular, and the helps list of the response becomes the recommend
     * guides.
     */
    @Override
    public void loadRecommendPage(int recommendPage) {
        if (view != null && model != null) {
            SearchRequestBean searchRequestBean = new SearchRequestBean();
            searchRequestBean.setIsPopular(String.valueOf(recommendPage));

            Disposable subscribe = model.fetchHelpList(searchRequestBean)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((HttpResult<SearchResponseBean>) o);
                        }

                        public void handleResult(HttpResult<SearchResponseBean> searchResultBeenHttpResult) throws Exception {
                            if (view != null && model != null) {
                                if (searchResultBeenHttpResult.isSuccess()) {
                                    // Reads helps, the same part that loadHelpSearch shows, but
                                    // from the help-list request instead of the guide search.
                                    view.showRecommendGuides(searchResultBeenHttpResult
                                            .getJson().getHelps());
                                }
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                        }
                    });

            rxManager.add(subscribe);
        }
    }

    /**
     * Uses the same model call as loadHelpSearch. The two differ only in which part of the response
     * reaches the view, here shoppingGuideTitlePages as history guides.
     */
    @Override
    public void loadGuideSearch(String keyword) {
        if (view != null && model != null) {
            SearchRequestBean searchRequestBean = new SearchRequestBean();
            searchRequestBean.setKeyword(keyword);

            Disposable subscribe = model.searchShoppingGuides(searchRequestBean)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((HttpResult<SearchResponseBean>) o);
                        }

                        public void handleResult(HttpResult<SearchResponseBean> searchResultBeenHttpResult) throws Exception {
                            if (view != null && model != null) {
                                if (searchResultBeenHttpResult.isSuccess()) {
                                    view.showHistoryGuides(searchResultBeenHttpResult
                                            .getJson().getShoppingGuideTitlePages());
                                }
                            }
                        }
                    }, new Consumer() {
                        // Errors are swallowed here as in every loader of this class, so a failed
                        // search leaves the earlier history guides showing.
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                        }
                    });

            rxManager.add(subscribe);
        }
    }

    /**
     * Uses the same model call as loadGuideSearch, but shows the helps part as filter guides.
     */
    @Override
    public void loadHelpSearch(String keyword) {
        if (view != null && model != null) {
            SearchRequestBean searchRequestBean = new SearchRequestBean();
            searchRequestBean.setKeyword(keyword);

            Disposable subscribe = model.searchShoppingGuides(searchRequestBean)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((HttpResult<SearchResponseBean>) o);
                        }

                        public void handleResult(HttpResult<SearchResponseBean> searchResultBeenHttpResult) throws Exception {
                            if (view != null && model != null) {
                                if (searchResultBeenHttpResult.isSuccess()) {
                                    view.showFilterGuides(searchResultBeenHttpResult
                                            .getJson().getHelps());
                                }
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                        }
                    });

            rxManager.add(subscribe);
        }
    }

}
