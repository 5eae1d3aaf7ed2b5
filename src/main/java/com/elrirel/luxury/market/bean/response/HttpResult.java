/*
 * Generic envelope that wraps every response. Callers check isSuccess before using getJson,
 * because json is typed per endpoint.
 */
package com.elrirel.luxury.market.bean.response;

/**
 * 接口统一返回结构：{"success": true, "msg": "...", "json": {...}, "access_token": "..."}。
 * json 为本次请求的数据，类型由接口声明；access_token 只在登录类接口中返回。
 */
public class HttpResult<T> {

    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 提示信息，失败时为原因
     */
    private String msg;

    /**
     * 返回数据
     */
    private T json;

    /**
     * 登录后的token
     */
    private String access_token;

    public boolean isSuccess() {
        return success;
    }

    /**
     * The getter name differs from the field msg, so it reads msg under the name message.
     */
    public String getMessage() {
        return msg;
    }

    /**
     * May be null when success is false or the endpoint returns no data.
     */
    public T getJson() {
        return json;
    }

    public String getAccess_token() {
        return access_token;
    }
}
