// Stand-in for com.tencent.mm.sdk.modelpay.PayReq of the WeChat open SDK (libammsdk), which no
// registry reachable here serves. Only the fields the app fills.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * A WeChat Pay request, filled from the prepay order the shop server made.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
