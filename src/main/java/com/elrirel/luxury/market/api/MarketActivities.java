/*
 * Declares one Retrofit POST call that adds red envelopes. It sends a RedPacketRequest body and
 * reads the reply's payload as a RedPacketBean inside HttpResult.
 */
package com.elrirel.luxury.market.api;

import com.elrirel.luxury.market.bean.request.RedPacketRequest;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.RedPacketBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MarketActivities {

    @POST("red_envelopes/add_red_envelopes")
    Observable<HttpResult<RedPacketBean>> addRedEnvelopes(@Body RedPacketRequest packetRequest);
}
