/*
 * Builds and sends a multipart real-name verification form. The text parts are the stored access
 * token, the type, the name, the ID number, a fixed source value and a flag derived from the
 * caller's status. An Rx chain then compresses each photo path into a JPEG part of the same map
 * inside its map step. Its flatMap step posts that map through the model, so every photo part is
 * in place before the request is built. The work runs on the io scheduler and results come back on
 * the main thread. There, success passes the authentication data to the view and any other result
 * calls finishAuthentication.
 */
package com.elrirel.luxury.market.presenter.mine;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.common.sdk.utils.AppUtils;
import com.common.sdk.utils.SpUtils;
import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.contract.mine.RealNameAuthenticationContract;
import com.elrirel.luxury.market.model.mine.RealNameAuthenticationModel;
import com.elrirel.luxury.market.util.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 认证
 */

public class RealNameAuthenticationPresenter extends RealNameAuthenticationContract.RealNameAuthenticationPresenter {


    /**
     * Has no setup work; everything a submission needs is built inside submitAuthentication.
     */
    @Override
    public void init() {
    }

    @NonNull
    public static RealNameAuthenticationPresenter create() {
        return new RealNameAuthenticationPresenter();
    }

    /**
     * Supplies the model from RealNameAuthenticationModel.create(); submitAuthentication reaches a
     * model through the inherited model field and casts it to the contract's model interface.
     */
    @Override
    public RealNameAuthenticationContract.IRealNameAuthenticationModel getModel() {
        return RealNameAuthenticationModel.create();

    }

    @Override
    public void submitAuthentication(String mType, String realName, String numberId, final ArrayList<String> photoList, String status) {
        // Nothing is built or sent unless both view and model are set.
        if (view != null && model != null) {
            // Reads the saved access_token, with null as the fallback when none is stored.
            final String accessToken = SpUtils.getString("access_token", null);
            // Initial capacity 8 covers the six text parts; photo parts added later grow the map
            // as needed.
            final Map<String, RequestBody> params = new HashMap<>(8);
            final RequestBody realNameToken = RequestBody.create(MediaType.parse("text/plain"), accessToken);
            final RequestBody type = RequestBody.create(MediaType.parse("text/plain"), mType);
            final RequestBody source = RequestBody.create(MediaType.parse("text/plain"), "android");
            final RequestBody realNameBody = RequestBody.create(MediaType.parse("text/plain"), realName);
            final RequestBody numberIdBody = RequestBody.create(MediaType.parse("text/plain"), numberId);
            final RequestBody statusTwoBody;
            // Turns the caller's status into the statusTwo flag: "2" gives "1", while any other
            // value, null included since TextUtils.equals accepts null, gives "0".
            if (TextUtils.equals(status, "2")) {
                statusTwoBody = RequestBody.create(MediaType.parse("text/plain"), "1");

            } else {
                statusTwoBody = RequestBody.create(MediaType.parse("text/plain"), "0");
            }
            params.put("access_token", realNameToken);
            params.put("type", type);
            params.put("source", source);
            params.put("realName", realNameBody);
            params.put("numberId", numberIdBody);
            params.put("statusTwo", statusTwoBody);


            // add the photos to the form parts, then submit the form
            Observable.fromArray(photoList)
                    .map(new Function<ArrayList<String>, String>() {
                        @Override
                        public String apply(ArrayList<String> photoList) throws Exception {
                            return uploadPhotos(photoList);
                        }

                        // Compresses each path in list order and adds it as a JPEG part; an empty
                        // list adds no photo parts and the text-only form is still submitted.
                        String uploadPhotos(ArrayList<String> photoList) throws Exception {
                            for (int i = 0; i < photoList.size(); i++) {
                                String path = photoList.get(i);
                                File file = CommonUtil.compressImage(AppUtils.getContext(), path);
                                RequestBody photoBody = RequestBody.create(MediaType.parse("image/JPEG"), file);
                                // the key carries the file name into the part's Content-Disposition header
                                String key = "photo" + (i + 1) + "\"; filename=\"" + file.getName();
                                params.put(key, photoBody);
                            }
                            // The returned string only signals flatMap to continue; its value is
                            // ignored there, and params is complete by now.
                            return "null";
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<HttpResult<InterlayerBean>>>() {
                        @Override
                        public ObservableSource<HttpResult<InterlayerBean>> apply(String s) throws Exception {
                            // Runs after the map step, so the request sees the text parts plus
                            // every photo part added above.
                            return ((RealNameAuthenticationContract.IRealNameAuthenticationModel) model).submitAuthentication(params);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HttpResult<InterlayerBean>>() {
                        // Keeps the subscription handed to onSubscribe so handleResult can reach
                        // it.
                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(HttpResult<InterlayerBean> authenticationHttpResult) {
                            handleResult(authenticationHttpResult);
                        }

                        public void handleResult(HttpResult<InterlayerBean> httpResult) {
                            // The view field is read again at response time instead of relying on
                            // the check made before subscribing.
                            if (null != view) {
                                // A successful result passes the authentication payload from the
                                // response JSON to the view; any unsuccessful one calls
                                // finishAuthentication instead.
                                if (httpResult.isSuccess()) {
                                    view.showPersonalInfo(httpResult.getJson().getAuthentication());
                                } else {
                                    view.finishAuthentication();
                                }
                                if (disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A JSON parse failure only hides the loading indicator and returns;
                            // any other error calls showLoading.
                            if (null != view) {
                                if (e instanceof JsonSyntaxException) {
                                    view.hideLoading();
                                    return;
                                }
                                view.showLoading();
                            }
                        }

                        // Completion needs no action; all handling happens in onNext and onError.
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
