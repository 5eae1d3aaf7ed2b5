/*
 * Gives the notification presenter two independent requests, the notice page and the terms of
 * service, both sent with the same SettingBean type to SettingApi at BaseValue.apiUrl. Each method
 * builds its own service, applies RxHelper's schedulers and returns the Observable for the caller
 * to subscribe to; the model holds no state.
 */
package com.elrirel.luxury.market.model.setting;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.SettingApi;
import com.elrirel.luxury.market.bean.request.SettingBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.setting.AboutLuxuryNotificationContract;

import io.reactivex.Observable;

/**
 * 公告与服务条款 model
 */
public class AboutLuxuryNotificationModel extends BaseModel implements AboutLuxuryNotificationContract.IAboutLuxuryNotificationModel {

    /**
     * Returns a new instance on every call and never null.
     */
    @NonNull
    public static AboutLuxuryNotificationModel getInstance() {
        return new AboutLuxuryNotificationModel();
    }

    /**
     * 公告列表
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> requestNotificationList(SettingBean requestBean) {
        // Both methods return HttpResult<InterlayerBean>, so the presenter reads notices and terms
        // from the same wrapper type.
        return RetrofitCreateHelper.createService(SettingApi.class, BaseValue.apiUrl)
                .getNoticePage(requestBean).compose(RxHelper.applySchedulers());
    }

    /**
     * 服务条款
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> requestProvisions(SettingBean requestBean) {
        return RetrofitCreateHelper.createService(SettingApi.class, BaseValue.apiUrl)
                .getProvisionSetting(requestBean).compose(RxHelper.applySchedulers());
    }
}
