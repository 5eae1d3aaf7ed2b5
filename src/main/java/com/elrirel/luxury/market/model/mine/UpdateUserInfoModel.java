/*
 * Sends a string map of user fields to updateUserDetails on MineApi at BaseValue.apiUrl, the same
 * request that PersonalModel.updateUserInfo makes.
 */
package com.elrirel.luxury.market.model.mine;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.MineApi;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.UpdateUserInfoContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 修改用户其他信息
 */

public class UpdateUserInfoModel extends BaseModel implements UpdateUserInfoContract.IUpdateUserInfoModel{

    /**
     * Static factory that returns a new instance with no state.
     */
    @NonNull
    public static UpdateUserInfoModel create() {
        return new UpdateUserInfoModel();
    }

    /**
     * Passes the map unchanged, so the caller decides which fields to include. The returned
     * HttpResult has no type argument.
     */
    @Override
    public Observable<HttpResult> updateUserInfo(Map<String, String> userInfoRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .updateUserDetails(userInfoRequestBean).compose(RxHelper.applySchedulers());
    }
}
