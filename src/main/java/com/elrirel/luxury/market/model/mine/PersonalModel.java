/*
 * Loads and saves the personal profile data through MineApi at BaseValue.apiUrl. There are two
 * reads keyed by a UserInfoRequestBean, one for VIP data and one for profile details, and one
 * write that takes a string map of fields. Each call rebuilds the service and composes
 * RxHelper.applySchedulers, and no fields are kept.
 */
package com.elrirel.luxury.market.model.mine;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.MineApi;
import com.elrirel.luxury.market.bean.VipBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.bean.response.PersonalBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.PersonalContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 个人资料Model  类
 */

public class PersonalModel extends BaseModel implements PersonalContract.IPersonalModel{

    /**
     * Static factory that returns a new instance with no state.
     */
    @NonNull
    public static PersonalModel create() {
        return new PersonalModel();
    }

    /**
     * Gets VIP data from getIntegraVipUser as an InterlayerBean typed to VipBean, unlike the
     * InterlayerBean without a type argument used in the other models.
     */
    @Override
    public Observable<HttpResult<InterlayerBean<VipBean>>> queryVipInfo(UserInfoRequestBean userInfoRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getIntegraVipUser(userInfoRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Gets profile details from getUserDetails, typed as PersonalBean.
     */
    @Override
    public Observable<HttpResult<PersonalBean>> queryPersonalInfo(UserInfoRequestBean userInfoRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .getUserDetails(userInfoRequestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * Despite its parameter name, the input is a plain map of field names to values, passed
     * unchanged to updateUserDetails. UpdateUserInfoModel.updateUserInfo makes the same call.
     */
    @Override
    public Observable<HttpResult> updateUserInfo(Map<String, String> userInfoRequestBean) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .updateUserDetails(userInfoRequestBean).compose(RxHelper.applySchedulers());
    }
}
