/*
 * Supplies the comment flow with two OrderApi calls that take the endpoint URL as an argument,
 * unlike the other order models here. One posts form parts and one fetches a comment detail. Both
 * still create the service for BaseValue.apiUrl and compose RxHelper.applySchedulers().
 */
package com.elrirel.luxury.market.model.order;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.OrderApi;
import com.elrirel.luxury.market.bean.CommentDetailBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.order.PublishCommentContrant;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Describe: 发布评论model
 */
public class PublishCommentModel extends BaseModel implements PublishCommentContrant.IPublishCommentModel {

    @NonNull
    public static PublishCommentModel newInstance() {
        return new PublishCommentModel();
    }

    /**
     * The url argument goes to uploadFormToUrl together with the map, so the same method can post
     * to whichever endpoint the caller chooses. The service itself is still built for
     * BaseValue.apiUrl.
     */
    @Override
    public Observable<HttpResult> uploadCommentImages(String url, Map<String, RequestBody> map) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .uploadFormToUrl(url, map)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * The detail fetch also takes its url from the caller, and its payload is typed as
     * InterlayerBean<CommentDetailBean>.
     */
    @Override
    public Observable<HttpResult<InterlayerBean<CommentDetailBean>>> requestCommentDetail(String url, OrderRequestBean requestBean) {
        return RetrofitCreateHelper.createService(OrderApi.class, BaseValue.apiUrl)
                .fetchCommentDetail(url, requestBean)
                .compose(RxHelper.applySchedulers());
    }
}
