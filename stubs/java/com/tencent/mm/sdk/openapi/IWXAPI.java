// Stand-in for com.tencent.mm.sdk.openapi.IWXAPI of the WeChat open SDK (libammsdk), which no
// registry reachable here serves. Only the members the app calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The app's line to the WeChat app.
 */
public interface IWXAPI {
    /** Registers the app id with WeChat; false when WeChat cannot be reached. */
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** API level of the installed WeChat app, 0 when it is not installed. */
    int getWXAppSupportAPI();

    /** Hands a request (such as a PayReq) to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
