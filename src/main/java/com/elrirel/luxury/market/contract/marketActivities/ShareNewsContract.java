/*
 * Declares an MVP contract for claiming a red packet tied to sharing. receiveShareRedPacket takes
 * no input, so its implementation has to supply the RedPacketRequest that shareRedPacket expects.
 * Unlike the daily red packet contract, the view receives the whole HttpResult, wrapper included,
 * through showShareResult, and failures through showError.
 */
package com.elrirel.luxury.market.contract.marketActivities;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.request.RedPacketRequest;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.RedPacketBean;

import io.reactivex.Observable;

public interface ShareNewsContract {

    interface IShareNewsView extends IBaseActivity{
        void showShareResult(HttpResult<RedPacketBean> result);
        void showError(String msg);
    }

    interface IShareNewsModel extends IBaseModel {
        Observable<HttpResult<RedPacketBean>> shareRedPacket(RedPacketRequest requestBean);
    }

    abstract class ShareNewsPresenter extends  BasePresenter<IShareNewsModel,IShareNewsView>{
        public abstract void receiveShareRedPacket();
    }

}
