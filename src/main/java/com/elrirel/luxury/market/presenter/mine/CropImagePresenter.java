/*
 * Uploads the avatar image stored at BaseValue.cameraDirectory plus BaseValue.avatarFileName. The
 * file is compressed and sent through model.uploadImage as a multipart request, together with the
 * stored access token as a text part. The work runs as an RxJava chain: fromArray emits the single
 * path, flatMap compresses and uploads on an io() thread, and the reply is observed on the Android
 * main thread. The subscriber is an explicit Observer that keeps its own Disposable and disposes
 * it after handling the first reply, instead of passing it to rxManager.
 */
package com.elrirel.luxury.market.presenter.mine;

import android.support.annotation.NonNull;

import com.common.sdk.utils.AppUtils;
import com.common.sdk.utils.SpUtils;
import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.CropImageContract;
import com.elrirel.luxury.market.model.mine.CropImageModel;
import com.elrirel.luxury.market.util.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @desc：裁剪头像Presenter
 */
public class CropImagePresenter extends CropImageContract.CropImagePresenter {

    /**
     * Static factory; the model comes from getModel().
     */
    @NonNull
    public static CropImagePresenter create() {
        return new CropImagePresenter();
    }

    @Override
    public CropImageContract.ICropImageModel getModel() {
        // Builds a fresh model on every call; uploadAvatar reads the inherited model field.
        return CropImageModel.create();
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadAvatar() {
        if (view == null || model == null) {
            return;
        }
        // The path is built by plain concatenation, so any separator between the directory and the
        // file name must come from the values themselves.
        String filePath = BaseValue.cameraDirectory + BaseValue.avatarFileName;
        //access_token
        String token = SpUtils.getString("access_token", null);
        // The token is wrapped as a text/plain body and kept final, so the flatMap function can
        // pass it to uploadImage.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"),
                token);
        // One builder is shared with the function; because only one path is emitted, it receives
        // exactly one photo1 part before build().
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        // fromArray with one element emits just this path, so flatMap runs once. subscribeOn(io)
        // keeps compression and upload off the main thread, while observeOn delivers the callbacks
        // on the main thread, where the view is touched.
        Observable.fromArray(filePath)
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return uploadPhoto((String) o);
                    }

                    public ObservableSource<HttpResult> uploadPhoto(String filesPath) throws
                            Exception {
                        //压缩文件
                        File file = CommonUtil.compressImage(AppUtils.getContext(), filesPath);
                        RequestBody requestFile = RequestBody.create(MediaType.parse
                                ("image/*"), file);
                        builder.addFormDataPart("photo1", file.getName(),
                                requestFile);
                        // flatMap merges the Observable from model.uploadImage, so its HttpResult
                        // is the value delivered to onNext.
                        return model.uploadImage(requestBody, builder.build());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that handleResult can dispose the subscription once the reply
                        // is handled.
                        this.disposable = d;
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        handleResult(httpResult);
                    }

                    // A successful upload ends with finishCrop(). On failure the message is
                    // shown before showUploadSuccess().
                    public void handleResult(HttpResult httpResult) {
                        if (view != null) {
                            if (httpResult.isSuccess()) {
                                view.finishCrop();
                            } else {
                                view.showToast(httpResult.getMessage());
                                view.showUploadSuccess();
                            }
                            // Disposing after the first reply ends the subscription; this step
                            // only runs when view is non-null.
                            if (!disposable.isDisposed()) {
                                disposable.dispose();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            //任何解析异常都视为请求成功但数据解析失败
                            if (e instanceof JsonSyntaxException) {
                                // Only the non-parse branch also calls showUploadSuccess().
                                view.hideLoading();
                            } else {
                                view.showLoading();
                                view.showUploadSuccess();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
