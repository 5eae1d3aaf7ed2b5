/*
 * Declares the MVP contract for submitting real-name verification. The presenter takes a name,
 * number, phone, a list of strings and a token. The model expects a map of OkHttp RequestBody
 * parts, so the implementation has to turn those values into named parts. The response comes back
 * as an InterlayerBean, while showPersonalInfo takes a PersonalBean.
 */
package com.elrirel.luxury.market.contract.mine;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.bean.response.PersonalBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

public interface RealNameAuthenticationContract {

    interface IRealNameAuthenticationView extends IBaseActivity {
        void finishAuthentication();
        void showPersonalInfo(PersonalBean result);
    }

    interface IRealNameAuthenticationModel extends IBaseModel {
        Observable<HttpResult<InterlayerBean>> submitAuthentication(Map<String, RequestBody> requestBody);
    }

    abstract class RealNameAuthenticationPresenter extends BasePresenter<IRealNameAuthenticationModel, IRealNameAuthenticationView> {
        public abstract void submitAuthentication(String name, String number, String phone, ArrayList<String> list, String token);
    }
}
