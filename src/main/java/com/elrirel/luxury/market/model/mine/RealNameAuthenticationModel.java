/*
 * Submits identity-verification data as one call to insertAuthentication on MineApi at
 * BaseValue.apiUrl. The input is a map of okhttp RequestBody values keyed by string, built
 * entirely by the caller.
 */
package com.elrirel.luxury.market.model.mine;

import android.support.annotation.NonNull;

import com.common.sdk.base.BaseModel;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.elrirel.luxury.market.api.MineApi;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.RealNameAuthenticationContract;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 实名认证Model
 */

public class RealNameAuthenticationModel extends BaseModel implements RealNameAuthenticationContract.IRealNameAuthenticationModel{


    /**
     * Static factory that returns a new instance with no state.
     */
    @NonNull
    public static RealNameAuthenticationModel create() {
        return new RealNameAuthenticationModel();
    }


    /**
     * Passes the map to insertAuthentication as it is. The response is an InterlayerBean without a
     * type argument, so its contents are not checked by the compiler.
     */
    @Override
    public Observable<HttpResult<InterlayerBean>> submitAuthentication(Map<String,RequestBody> map) {
        return RetrofitCreateHelper.createService(MineApi.class, BaseValue.apiUrl)
                .insertAuthentication(map)
                .compose(RxHelper.applySchedulers());
    }
}
