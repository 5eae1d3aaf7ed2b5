/*
 * Uploads an image together with user data as one request to MineApi at BaseValue.apiUrl. The
 * caller builds both okhttp bodies.
 */
package com.elrirel.luxury.market.model.mine;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.MineApi;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.CropImageContract;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 裁剪图片Model
 */

public class CropImageModel extends BaseModel implements CropImageContract.ICropImageModel {

    /**
     * Static factory for an instance with no state.
     */
    @NonNull
    public static CropImageModel create(){
        return new CropImageModel();
    }

    /**
     * Passes the RequestBody and MultipartBody straight to updateUserDetailsWithPhoto without
     * changing them, so content types and part names are whatever the caller set.
     */
    @Override
    public Observable<HttpResult> uploadImage(RequestBody user, MultipartBody file) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .updateUserDetailsWithPhoto(user,file).compose(RxHelper.applySchedulers());
    }
}
