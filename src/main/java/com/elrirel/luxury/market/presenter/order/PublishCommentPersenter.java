/*
 * Publishes a comment on an order item and loads an existing one. publishComment builds a map of
 * multipart text fields and adds compressed photos off the main thread. It then uploads the map
 * through the model to the caller's URL and reports the result on the main thread.
 * loadCommentDetail sends a plain request for one item's comment and passes the detail to the
 * view. Both read the access token from SpUtils and do nothing unless view and model are attached.
 */
package com.elrirel.luxury.market.presenter.order;

import com.common.sdk.utils.AppUtils;
import com.common.sdk.utils.SpUtils;
import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.CommentDetailBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.contract.order.PublishCommentContrant;
import com.elrirel.luxury.market.model.order.PublishCommentModel;
import com.elrirel.luxury.market.util.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishCommentPersenter extends PublishCommentContrant.PublishCommentPresenter {
    /**
     * Delegates to getModel2, which returns whatever PublishCommentModel.newInstance() yields.
     */
    @Override
    public PublishCommentContrant.IPublishCommentModel getModel() {
        return getModel2();
    }

    /**
     * Each call yields a new presenter.
     */
    public static PublishCommentPersenter createPresenter() {
        return new PublishCommentPersenter();
    }

    //获取model
    public PublishCommentContrant.IPublishCommentModel getModel2() {
        return PublishCommentModel.newInstance();
    }

    @Override
    public void init() {

    }

    /*
   * rxjava网络请求
   */
    @Override
    public void publishComment(final String commentUrl, int detailId, String comment, int isAdd, int isAnonymous, int star, String orderNo, final List<String> imageUrls) {
        // Text fields are sent as text/plain parts keyed by their server names. The int arguments
        // become decimal strings, so star 4 is sent as "4".
        if (view == null || model == null) {
            return;
        }
        String accessToken = SpUtils.getString("access_token", null);
        final Map<String, RequestBody> params = new HashMap<>();
        final RequestBody access_token = RequestBody.create(MediaType.parse("text/plain"), accessToken);
        final RequestBody detailIds = RequestBody.create(MediaType.parse("text/plain"), detailId + "");
        final RequestBody comments = RequestBody.create(MediaType.parse("text/plain"), comment);
        final RequestBody isAdds = RequestBody.create(MediaType.parse("text/plain"), isAdd + "");
        final RequestBody isAnonymouss = RequestBody.create(MediaType.parse("text/plain"), isAnonymous + "");
        final RequestBody stars = RequestBody.create(MediaType.parse("text/plain"), star + "");
        final RequestBody orderNos = RequestBody.create(MediaType.parse("text/plain"), orderNo);

        params.put("access_token", access_token);
        params.put("detailId", detailIds);
        params.put("comment", comments);
        params.put("isAdd", isAdds);
        params.put("isAnonymous", isAnonymouss);
        params.put("star", stars);
        params.put("orderNo", orderNos);
        // fromArray with a single list argument emits that whole list as one item, so the map and
        // flatMap steps each run once per call.
        Observable.fromArray(imageUrls)
                .map(new Function<List<String>, String>() {
                    @Override
                    public String apply(List<String> list) throws Exception {
                        return buildParts(list);
                    }

                    public String buildParts(List<String> urls) throws Exception {
                        if (urls.size() == 0) {
                            final RequestBody isAdds = RequestBody.create(MediaType.parse("text/plain"), "0");
                            params.put("isImg", isAdds);
                        } else {
                            final RequestBody isAdds = RequestBody.create(MediaType.parse("text/plain"), "1");
                            params.put("isImg", isAdds);
                            for (int i = 0; i < urls.size(); i++) {

                                File file = CommonUtil.compressImage(AppUtils.getContext(), urls.get(i));
                                final RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                                params.put("photo" + (i + 1) + "\"; filename=\"" + file.getName(), requestBody);
                            }
                        }
                        // flatMap ignores this string; the map step exists to fill params.
                        return "null";
                    }
                })
                .flatMap(new Function<String, ObservableSource<HttpResult>>() {
                    @Override
                    public ObservableSource<HttpResult> apply(String s) throws Exception {
                        return uploadImages(s);
                    }

                    public ObservableSource<HttpResult> uploadImages(String s) throws Exception {
                        // Uploads the same params map the map step just filled. The operator order
                        // ensures the photo parts are added before this call.
                        return model.uploadCommentImages(commentUrl, params);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult>() {
                    // Compression, map and upload run on Schedulers.io and these callbacks on the
                    // main thread. The subscription is held in this field and is not registered
                    // with rxManager.
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        handleResult(httpResult);
                    }

                    // Always toasts the server message, then shows publish success or ends the
                    // publish flow depending on isSuccess.
                    public void handleResult(HttpResult o) {
                        if (view != null) {
                            view.showToast(o.getMessage());
                            if (o.isSuccess()) {
                                view.showPublishSuccess();
                            } else {
                                view.finishPublish();
                            }
                            if (disposable.isDisposed()) {
                                disposable.dispose();
                            }
                        }
                    }

                    // A JsonSyntaxException hides the loading indicator; any other error calls
                    // showLoading.
                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            if (throwable instanceof JsonSyntaxException) {
                                view.hideLoading();
                            } else {
                                view.showLoading();
                            }
                        }
                    }

                    // The single result is handled in onNext, so completion needs no action.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the comment for one order item from commentUrl using the stored token, orderNo and
     * detailId. Success passes the json's detail to showCommentDetail, and failure toasts the
     * server message.
     */
    @Override
    public void loadCommentDetail(String commentUrl, String orderNo, String detailId) {
        if (view == null || model == null) {
            return;
        }
        OrderRequestBean bean = new OrderRequestBean();
        bean.setAccess_token(SpUtils.getString("access_token", null));
        bean.setOrderNo(orderNo);
        bean.setDetailId(detailId);
        rxManager.add(model.requestCommentDetail(commentUrl, bean)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The cast is unchecked; the nested generic types are not verified until
                        // getJson() and getDetail() are used.
                        handleResult((HttpResult<InterlayerBean<CommentDetailBean>>) o);
                    }

                    public void handleResult(HttpResult<InterlayerBean<CommentDetailBean>> dataBean) throws Exception {
                        if (view != null) {
                            if (dataBean.isSuccess()) {
                                view.showCommentDetail(dataBean.getJson().getDetail());
                            } else {
                                view.showToast(dataBean.getMessage());
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        if (view != null) {
                            if (throwable instanceof JsonSyntaxException) {
                                view.hideLoading();
                            } else {
                                view.showLoading();
                            }
                        }
                    }
                })); //将订阅者,放入订阅集合中
    }

}
