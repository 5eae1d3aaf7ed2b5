/*
 * Declares the contract for posting a comment on an order. loadCommentDetail leads to a
 * CommentDetailBean for showCommentDetail, and publishComment carries the score, text, flags and
 * selected image paths. Image uploads go out as a map of OkHttp RequestBody parts together with an
 * image name.
 */
package com.elrirel.luxury.market.contract.order;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.CommentDetailBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface PublishCommentContrant {
    interface IPublishCommentView extends IBaseActivity {
        void showCommentDetail(CommentDetailBean commentDetailResult);
        void showPublishSuccess();
        /**
         * Success and finishing are separate calls, so the view can report success apart from
         * closing.
         */
        void finishPublish();
    }

    interface IPublishCommentModel extends IBaseModel {
        /**
         * The orderId is passed beside the request bean, not inside it, unlike the other order
         * models here; the detail is nested inside InterlayerBean.
         */
        Observable<HttpResult<InterlayerBean<CommentDetailBean>>> requestCommentDetail(String orderId, OrderRequestBean requestBean);
        /**
         * Returns a bare HttpResult, so no upload result comes back typed.
         */
        Observable<HttpResult> uploadCommentImages(String imageName, Map<String, RequestBody> map);
    }

    abstract class PublishCommentPresenter extends BasePresenter<IPublishCommentModel, IPublishCommentView> {
        /**
         * score, imageCount, type and checkFlag are ints here, but loadCommentDetail takes
         * checkFlag as a String.
         */
        public abstract void publishComment(String orderId, int score, String content, int imageCount, int type, int checkFlag, String onlyKey, List<String> mSelectedImgList);

        public abstract void loadCommentDetail(String orderId, String checkFlag, String onlyKey);
    }
}
