/*
 * Asks the server whether a newer app version exists and passes the version it reports to the
 * view. checkAppUpdate builds a request bean, sends it through the model from getModel, and
 * registers the subscription with rxManager. Both callbacks check view again, so a reply that
 * arrives after view has been nulled is dropped.
 */
package com.elrirel.luxury.market.presenter.setting;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.request.SettingBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.contract.setting.AboutLuxuryMarketContract;
import com.elrirel.luxury.market.model.setting.AboutLuxuryMarketModel;

import io.reactivex.functions.Consumer;

public class AboutLuxuryMarketPresenter extends AboutLuxuryMarketContract.AboutLuxuryMarketPresenter {

    /**
     * getModel only forwards to obtainModel, so the model the base class uses is whatever
     * obtainModel returns.
     */
    @Override
    public AboutLuxuryMarketContract.IAboutLuxuryMarketModel getModel() {
        return obtainModel();
    }

    public AboutLuxuryMarketContract.IAboutLuxuryMarketModel obtainModel() {
        return AboutLuxuryMarketModel.getInstance();
    }

    @NonNull
    public static AboutLuxuryMarketPresenter newInstance() {
        return new AboutLuxuryMarketPresenter();
    }

    @Override
    public void init() {

    }

    @Override
    public void checkAppUpdate() {
        // Both view and model must be set; otherwise the method returns without sending a request.
        if (null == view || null == model) {
            return;
        }
        SettingBean settingBean=new SettingBean();
        settingBean.setIsNew("1");
        rxManager.add(((AboutLuxuryMarketContract.IAboutLuxuryMarketModel) model).requestAppUpdate(settingBean).subscribe(new Consumer<HttpResult<InterlayerBean>>() {
            @Override
            public void accept(HttpResult<InterlayerBean> result) throws Exception {
                if (null != view) {
                    // A result that is not successful is ignored, and view is not told about it.
                    if (result.isSuccess()) {
                        view.showUpdateInfo(result.getJson().getVersion());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (null != view) {
                    // A Gson JsonSyntaxException makes view hide its loading indicator; any other
                    // throwable calls showLoading instead.
                    if (throwable instanceof JsonSyntaxException) {
                        view.hideLoading();
                    } else {
                        view.showLoading();
                    }
                }
            }
        }));
    }
}
