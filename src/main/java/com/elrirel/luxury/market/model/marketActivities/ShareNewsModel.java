/*
 * Wraps the share reward request for the share-news feature by sending a RedPacketRequest to the
 * MarketActivities service at BaseValue.apiUrl. There is no static create factory here, so callers
 * use the default constructor; the class has no fields.
 */
package com.elrirel.luxury.market.model.marketActivities;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.MarketActivities;
import com.elrirel.luxury.market.bean.request.RedPacketRequest;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.RedPacketBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.marketActivities.ShareNewsContract;

import io.reactivex.Observable;

/**
 *  分享消息 Model
 */

public class ShareNewsModel extends BaseModel implements ShareNewsContract.IShareNewsModel{


    /**
     * Calls addRedEnvelopes just as DailyRedpacketModel.getRedPacket does, so any difference
     * between the two flows has to come from the RedPacketRequest passed in.
     */
    @Override
    public Observable<HttpResult<RedPacketBean>> shareRedPacket(RedPacketRequest redPacketRequest) {
        return RetrofitCreateHelper.createService(MarketActivities.class, BaseValue.apiUrl)
                .addRedEnvelopes(redPacketRequest).compose(RxHelper.applySchedulers());
    }
}
