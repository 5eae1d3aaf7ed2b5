/*
 * Wraps four PersonalApi invite calls: two list pages, one record detail and one that submits an
 * invite code. Each call creates the service for BaseValue.apiUrl, invokes one endpoint and
 * composes RxHelper.applySchedulers(). With no fields, the calls can be made in any order.
 */
package com.elrirel.luxury.market.model.personal;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.PersonalApi;
import com.elrirel.luxury.market.bean.request.InviteRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalWalletBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.personal.InviteDetailContract;

import io.reactivex.Observable;

/**
 * Every invite query takes an InviteRequestBean and returns PersonalWalletBean, so one bean type
 * carries the list, detail, invite-code and second-level invite results.
 */
public class InviteDetailModel extends BaseModel implements InviteDetailContract.IInviteDetailModel {

    @NonNull
    public static InviteDetailModel newInstance() {
        return new InviteDetailModel();
    }

    /**
     * Fetches the list through getInvitePcPage. requestInviteTwoPage takes the same bean but calls
     * getInviteTwoPage instead.
     */
    @Override
    public Observable<HttpResult<PersonalWalletBean>> requestInviteList(InviteRequestBean requestBean) {
        return RetrofitCreateHelper.createService(PersonalApi.class, BaseValue.apiUrl)
                .getInvitePcPage(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Reads the invite record from getMyInviteRecord, passing the request bean through without
     * checks.
     */
    @Override
    public Observable<HttpResult<PersonalWalletBean>> requestInviteDetail(InviteRequestBean requestBean) {
        return RetrofitCreateHelper.createService(PersonalApi.class, BaseValue.apiUrl)
                .getMyInviteRecord(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Despite the request prefix, this calls addUserInvite, so it writes to the server rather than
     * only reading. Calling it twice sends two requests.
     */
    @Override
    public Observable<HttpResult<PersonalWalletBean>> requestInviteByCode(InviteRequestBean requestBean) {
        return RetrofitCreateHelper.createService(PersonalApi.class, BaseValue.apiUrl)
                .addUserInvite(requestBean)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Has the same request and result types as requestInviteList. Only the endpoint differs.
     */
    @Override
    public Observable<HttpResult<PersonalWalletBean>> requestInviteTwoPage(InviteRequestBean requestBean) {
        return RetrofitCreateHelper.createService(PersonalApi.class, BaseValue.apiUrl)
                .getInviteTwoPage(requestBean)
                .compose(RxHelper.applySchedulers());
    }
}
