// Stand-in for com.tencent.mm.sdk.modelbase.BaseReq of the WeChat open SDK (libammsdk), which no
// registry reachable here serves. The base of the requests IWXAPI.sendReq takes.
package com.tencent.mm.sdk.modelbase;

/**
 * A request sent to the WeChat app.
 */
public abstract class BaseReq {
}
