package com.elrirel.luxury.market.api;

import com.elrirel.luxury.market.bean.NewsJsonBean;
import com.elrirel.luxury.market.bean.request.NewRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 资讯相关接口
 *
 */

public interface NewsApi {

    //获取资讯列表信息
    @POST("news/get_news_page")
    Observable<HttpResult<NewsJsonBean>> getNewsPage(@Body NewRequestBean newRequestBean);

}
