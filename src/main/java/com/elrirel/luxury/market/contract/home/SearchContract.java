/*
 * Declares the model, view and presenter roles for a search screen covering shopping guides, news
 * and general results. The presenter's load methods take an int action or plain strings, while
 * each model call takes a SearchRequestBean. Five of the view's seven methods take
 * List<ShoppingGuideBean>, so guide results of different kinds reach the view through separate
 * methods of the same type.
 */
package com.elrirel.luxury.market.contract.home;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.NewsJsonBean;
import com.elrirel.luxury.market.bean.SearchResultBean;
import com.elrirel.luxury.market.bean.ShoppingGuideBean;
import com.elrirel.luxury.market.bean.request.SearchRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.SearchResponseBean;

import io.reactivex.Observable;

import java.util.List;

public interface SearchContract {

    interface ISearchView extends IBaseActivity {

        void showHotGuides(List<ShoppingGuideBean> list);

        void showFilterGuides(List<ShoppingGuideBean> list);

        void showSearchGuides(List<ShoppingGuideBean> list);

        void showSearchResult(SearchResultBean result);

        void showNews(NewsJsonBean newsJsonBean);

        void showRecommendGuides(List<ShoppingGuideBean> list);

        void showHistoryGuides(List<ShoppingGuideBean> list);

    }

    interface ISearchModel extends IBaseModel {

        Observable<HttpResult<SearchResponseBean>> fetchKeywordList(SearchRequestBean requestBean);

        /**
         * Only this call takes the keyword apart from the request bean. It returns
         * SearchResultBean, the same type that showSearchResult accepts.
         */
        Observable<HttpResult<SearchResultBean>> searchByUrl(String keyword, SearchRequestBean requestBean);

        Observable<HttpResult<SearchResponseBean>> fetchShoppingGuides(SearchRequestBean requestBean);

        /**
         * The only model result typed as NewsJsonBean, matching what showNews takes.
         */
        Observable<HttpResult<NewsJsonBean>> fetchNews(SearchRequestBean requestBean);

        Observable<HttpResult<SearchResponseBean>> fetchHelpList(SearchRequestBean requestBean);

        /**
         * Has the same parameter and return types as fetchShoppingGuides, so the compiler cannot
         * catch picking the wrong one of the two.
         */
        Observable<HttpResult<SearchResponseBean>> searchShoppingGuides(SearchRequestBean requestBean);

    }

    abstract class SearchPresenter extends BasePresenter<ISearchModel, ISearchView> {

        public abstract void loadSearchPage(int action);

        /**
         * 请求热门
         */
        public abstract void loadHotPage(int action);

        /**
         * 搜索资讯
         */
        public abstract void loadNewsSearch(String keyword);

        /**
         * 获取筛选
         */
        public abstract void loadSearchWithFilter(String spuCode, int styleId, String operate);

        public abstract void loadGuideSearch(String sellerUserId);

        public abstract void loadRecommendPage(int action);

        public abstract void loadHelpSearch(String sellerUserId);

    }
}
