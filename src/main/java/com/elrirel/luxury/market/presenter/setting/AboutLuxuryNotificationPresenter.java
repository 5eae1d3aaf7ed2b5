/*
 * Loads two lists for a settings screen, the notices and the provisions, and passes each to its
 * own view method. loadNotificationList and loadProvisions follow the same steps. Each returns
 * early unless both view and model exist, sends an empty SettingBean through the model, and adds
 * the subscription to rxManager. On a successful HttpResult it reads the matching list out of the
 * json payload. Both error handlers branch the same way on JsonSyntaxException.
 */
package com.elrirel.luxury.market.presenter.setting;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.request.SettingBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.contract.setting.AboutLuxuryNotificationContract;
import com.elrirel.luxury.market.model.setting.AboutLuxuryNotificationModel;

import io.reactivex.functions.Consumer;

public class AboutLuxuryNotificationPresenter extends AboutLuxuryNotificationContract.AboutLuxuryNotificationPresenter {

    @NonNull
    public static AboutLuxuryNotificationPresenter newInstance() {
        return new AboutLuxuryNotificationPresenter();
    }
    /**
     * Forwards to obtainModel, which returns whatever AboutLuxuryNotificationModel.getInstance()
     * yields.
     */
    @Override
    public AboutLuxuryNotificationContract.IAboutLuxuryNotificationModel getModel() {
        return obtainModel();
    }

    public AboutLuxuryNotificationContract.IAboutLuxuryNotificationModel obtainModel() {
        return AboutLuxuryNotificationModel.getInstance();
    }
    @Override
    public void init() {

    }

    @Override
    public void loadNotificationList() {
        if (null == view || null == model) {
            return;
        }
        // No field is set on this bean; the model method that is called decides which list is
        // fetched.
        SettingBean settingBean = new SettingBean();
        rxManager.add(((AboutLuxuryNotificationContract.IAboutLuxuryNotificationModel)model).requestNotificationList(settingBean).subscribe(new Consumer<HttpResult<InterlayerBean>>() {
            @Override
            public void accept(HttpResult<InterlayerBean> result) throws Exception {
                // view is checked again inside the callback, so a reply that arrives after view
                // has been nulled is dropped; results that are not successful are ignored.
                if (null != view) {
                    if (result.isSuccess()) {
                        view.showNotificationList(result.getJson().getNotices());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (null != view) {
                    // A JsonSyntaxException hides the loading indicator, while any other throwable
                    // calls showLoading.
                    if (throwable instanceof JsonSyntaxException) {
                        view.hideLoading();
                    } else {
                        view.showLoading();
                    }
                }
            }
        }));
    }
    @Override
    public void loadProvisions() {
        if (null == view || null == model) {
            return;
        }
        SettingBean settingBean = new SettingBean();
        rxManager.add(((AboutLuxuryNotificationContract.IAboutLuxuryNotificationModel)model).requestProvisions(settingBean).subscribe(new Consumer<HttpResult<InterlayerBean>>() {
            @Override
            public void accept(HttpResult<InterlayerBean> result) throws Exception {
                if (null != view) {
                    if (result.isSuccess()) {
                        // Provisions go to showSystemNotices, while the notices list above goes to
                        // showNotificationList.
                        view.showSystemNotices(result.getJson().getProvisions());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (null != view) {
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
