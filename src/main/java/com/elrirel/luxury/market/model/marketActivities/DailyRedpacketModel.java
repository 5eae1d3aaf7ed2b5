/*
 * Builds the network request behind the daily red packet feature: the contract's model method
 * turns a RedPacketRequest into an observable HttpResult of RedPacketBean through the
 * MarketActivities service at BaseValue.apiUrl. The class has no fields, so instances share no
 * state.
 */
package com.elrirel.luxury.market.model.marketActivities;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.MarketActivities;
import com.elrirel.luxury.market.bean.request.RedPacketRequest;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.RedPacketBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.marketActivities.DailyRedpacketContract;

import io.reactivex.Observable;

/**
 * <Pre>
 * 日日领红包   Model
 * </Pre>
 */

public class DailyRedpacketModel extends BaseModel implements DailyRedpacketContract.IDailyRedpacketModel{

    /**
     * Static factory that returns a new instance on each call; nothing is cached, so separate
     * instances behave alike.
     */
    @NonNull
    public static DailyRedpacketModel create() {
        return new DailyRedpacketModel();
    }

    /**
     * Sends the request to addRedEnvelopes, the same endpoint that ShareNewsModel.shareRedPacket
     * calls, and composes RxHelper.applySchedulers onto the resulting observable.
     */
    @Override
    public Observable<HttpResult<RedPacketBean>> getRedPacket(RedPacketRequest redPacketRequest) {
        return RetrofitCreateHelper.createService(MarketActivities.class, BaseValue.apiUrl)
                .addRedEnvelopes(redPacketRequest).compose(RxHelper.applySchedulers());
    }
}
