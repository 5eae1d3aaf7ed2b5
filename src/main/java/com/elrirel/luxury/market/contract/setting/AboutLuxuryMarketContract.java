/*
 * Declares the contract for checking for an app update. checkAppUpdate takes no arguments, yet
 * requestAppUpdate needs a SettingBean, so that bean is built on the presenter side. The response
 * comes in an untyped InterlayerBean, from which an UpdateBean has to be obtained for
 * showUpdateInfo.
 */
package com.elrirel.luxury.market.contract.setting;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.UpdateBean;
import com.elrirel.luxury.market.bean.request.SettingBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import retrofit2.http.Body;

public interface AboutLuxuryMarketContract {

    interface IAboutLuxuryMarketView extends IBaseActivity {
        void showUpdateInfo(UpdateBean updateInfo);
    }

    interface IAboutLuxuryMarketModel extends IBaseModel {
        Observable<HttpResult<InterlayerBean>> requestAppUpdate(@Body SettingBean settingBean);
    }

    abstract class AboutLuxuryMarketPresenter extends BasePresenter<IAboutLuxuryMarketModel, IAboutLuxuryMarketView> {
        public abstract void checkAppUpdate();
    }
}
