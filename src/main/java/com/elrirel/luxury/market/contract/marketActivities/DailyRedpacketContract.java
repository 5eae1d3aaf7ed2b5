/*
 * Declares an MVP contract for claiming a daily red packet from a fragment; its view extends
 * IBaseFragment rather than IBaseActivity. receiveRedPacket takes no arguments, so the presenter
 * implementation has to supply the RedPacketRequest that getRedPacket needs. Results reach the
 * view only as message or error strings.
 */
package com.elrirel.luxury.market.contract.marketActivities;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseFragment;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.request.RedPacketRequest;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.RedPacketBean;

import io.reactivex.Observable;

public interface DailyRedpacketContract {

    interface IDailyRedpacketView extends IBaseFragment {
        void showMessage(String msg);
        void showError(String msg);
    }

    interface IDailyRedpacketModel extends IBaseModel {
        Observable<HttpResult<RedPacketBean>> getRedPacket(RedPacketRequest request);
    }

    abstract class DailyRedpacketPresenter extends  BasePresenter<IDailyRedpacketModel,IDailyRedpacketView> {
        public abstract void receiveRedPacket();
    }
}
