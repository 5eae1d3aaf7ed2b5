/*
 * Declares the MVP contract for the personal screen: loading user details, loading VIP
 * information, and updating one user field. The loads take no input. Updates take a key/value
 * pair, while the model expects a UserInfoRequestBean for queries and a String map for updates.
 */
package com.elrirel.luxury.market.contract.mine;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.VipBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.bean.response.PersonalBean;

import io.reactivex.Observable;

import java.util.Map;

public interface PersonalContract {

    interface IPersonalView extends IBaseActivity {
        void showPersonalInfo(PersonalBean result);
        void showVipInfo(VipBean result);
    }

    interface IPersonalModel extends IBaseModel {
        Observable<HttpResult<PersonalBean>> queryPersonalInfo(UserInfoRequestBean request);
        /**
         * This is the only call here typed as InterlayerBean<VipBean>. showVipInfo takes the bare
         * VipBean, so the wrapper must be removed first.
         */
        Observable<HttpResult<InterlayerBean<VipBean>>> queryVipInfo(UserInfoRequestBean request);
        Observable<HttpResult> updateUserInfo(Map<String, String> map);
    }

    abstract class PersonalPresenter extends BasePresenter<IPersonalModel, IPersonalView> {
        public abstract void loadPersonalInfo();
        public abstract void updateUserInfo(String key, String value);  // 请求修改个人数据
        public abstract void loadVipInfo();
    }
}
