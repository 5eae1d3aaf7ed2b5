/*
 * Supplies the about-page presenter with the version check: each getInstance call creates a new
 * model, and each request builds a SettingApi service against BaseValue.apiUrl and returns its
 * Observable without subscribing.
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
import com.elrirel.luxury.market.contract.setting.AboutLuxuryMarketContract;

import io.reactivex.Observable;

/**
 * 关于豪车超市 model：检查版本更新
 */
public class AboutLuxuryMarketModel extends BaseModel implements AboutLuxuryMarketContract.IAboutLuxuryMarketModel {

    /**
     * Returns a new instance on every call and never null.
     */
    @NonNull
    public static AboutLuxuryMarketModel getInstance() {
        return new AboutLuxuryMarketModel();
    }

    @Override
    public Observable<HttpResult<InterlayerBean>> requestAppUpdate(SettingBean settingBean) {
        // Nothing is sent until a subscriber subscribes; applySchedulers sets the threads for the
        // request and its result.
        return RetrofitCreateHelper.createService(SettingApi.class, BaseValue.apiUrl)
                .getVersionNew(settingBean).compose(RxHelper.applySchedulers());
    }
}
