/*
 * Declares Retrofit POST calls for search: hot keywords, help entries, goods title hot lists, news
 * for search, and a search posted to a url the caller gives. Each takes a SearchRequestBean as its
 * body. getShoppingTitleListPage and getShoppingTitleListAgain post to the same path and decode
 * the same type. getNewsPageForSearch shares its path with NewsApi.getNewsPage.
 */
package com.elrirel.luxury.market.api;

import com.elrirel.luxury.market.bean.NewsJsonBean;
import com.elrirel.luxury.market.bean.SearchResultBean;
import com.elrirel.luxury.market.bean.request.SearchRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.SearchResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SearchApi {


    /**
     * 获取热门搜索
     *
     * @return
     */
    @POST("shopping/get_keyword_list")
    Observable<HttpResult<SearchResponseBean>> getKeywordList(@Body SearchRequestBean searchRequestBean);

    @POST
    Observable<HttpResult<SearchResultBean>> searchByUrl(@Url() String url,@Body SearchRequestBean searchRequestBean);

    /**
     * 获取设置界面的帮助信息
     * @param searchRequestBean
     * @return
     */
    @POST("help/get_help_list")
    Observable<HttpResult<SearchResponseBean>> getHelpList(@Body SearchRequestBean searchRequestBean);

    /**
     * 获取商品名称热点接口
     * @param searchRequestBean
     * @return
     */
    @POST("shopping/get_shopping_title_list_page")
    Observable<HttpResult<SearchResponseBean>> getShoppingTitleListPage(@Body SearchRequestBean searchRequestBean);

    /**
     * 获取资讯热点接口
     * @param newRequestBean
     * @return
     */
    @POST("news/get_news_page")
    Observable<HttpResult<NewsJsonBean>> getNewsPageForSearch(@Body SearchRequestBean newRequestBean);

    /**
     * 获取商城热门搜索接口
     * @param searchRequestBean
     * @return
     */
    @POST("shopping/get_shopping_title_list_page")
    Observable<HttpResult<SearchResponseBean>> getShoppingTitleListAgain(@Body SearchRequestBean searchRequestBean);

}
