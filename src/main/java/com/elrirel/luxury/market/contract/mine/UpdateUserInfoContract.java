/*
 * Declares a minimal MVP contract for updating user information. The presenter takes a String map
 * with the same signature as the model's updateUserInfo, which returns an untyped HttpResult, and
 * finishUpdate is the view's only callback.
 */
package com.elrirel.luxury.market.contract.mine;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.response.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

public interface UpdateUserInfoContract {

    interface IUpdateUserInfoView extends IBaseActivity {
        void finishUpdate();
    }

    interface IUpdateUserInfoModel extends IBaseModel {
        Observable<HttpResult> updateUserInfo(Map<String, String> requestBody);
    }

    abstract class UpdateUserInfoPresenter extends BasePresenter<IUpdateUserInfoModel, IUpdateUserInfoView> {
        public abstract void updateUserInfo(Map<String, String> requestBody);
    }
}
