/*
 * Declares the MVP contract for uploading an avatar image as an OkHttp multipart request.
 * uploadAvatar takes no input, so the presenter has to obtain the image itself. The model's
 * uploadImage takes a RequestBody with a MultipartBody and returns an untyped HttpResult.
 */
package com.elrirel.luxury.market.contract.mine;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.response.HttpResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface CropImageContract {

    interface ICropImageView extends IBaseActivity {
        void showUploadSuccess();
        void finishCrop();
    }

    interface ICropImageModel extends IBaseModel {
        Observable<HttpResult> uploadImage(RequestBody t, MultipartBody part);
    }

    abstract class CropImagePresenter extends BasePresenter<ICropImageModel, ICropImageView> {
        public abstract void uploadAvatar();
    }
}
