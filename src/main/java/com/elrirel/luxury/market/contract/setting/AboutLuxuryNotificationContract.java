/*
 * Declares the contract for notification and provisions lists. Both presenter loads take no
 * arguments, while both model calls need a SettingBean. Both responses arrive as untyped
 * InterlayerBean wrappers, so the List of AboutBean the view shows must be taken out of each.
 */
package com.elrirel.luxury.market.contract.setting;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.AboutBean;
import com.elrirel.luxury.market.bean.request.SettingBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import java.util.List;

public interface AboutLuxuryNotificationContract {
    interface IAboutLuxuryNotificationView extends IBaseActivity {
        void showNotificationList(List<AboutBean> notificationList);
        /**
         * Takes the same AboutBean list type as showNotificationList, so only the method called
         * separates notices from notifications.
         */
        void showSystemNotices(List<AboutBean> notices);
    }

    interface IAboutLuxuryNotificationModel extends IBaseModel {
        Observable<HttpResult<InterlayerBean>> requestNotificationList(SettingBean requestBean);
        /**
         * Shares its input and output types with requestNotificationList.
         */
        Observable<HttpResult<InterlayerBean>> requestProvisions(SettingBean requestBean);
    }

    abstract class AboutLuxuryNotificationPresenter extends BasePresenter<IAboutLuxuryNotificationModel, IAboutLuxuryNotificationView> {
        public abstract void loadNotificationList();
        public abstract void loadProvisions();
    }
}
