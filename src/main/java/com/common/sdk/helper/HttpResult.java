/*
 * Gson-filled envelope for server responses, holding a payload, a success flag, a message and a
 * token. Only the payload has a getter, which the response converter uses to inspect data before
 * the full parse.
 */
package com.common.sdk.helper;

public class HttpResult<T> {

    /**
     * 返回数据
     */
    private T data;
    /**
     * 是否成功
     */
    private boolean success;
    /**
     * code信息
     */
    private String msg;
    /**
     * token信息
     */
    private String accessToken;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // The payload is labelled "json" and the token "access_token" in this text, not by their
        // field names.
        return "HttpResult{" +
                "success=" + success +
                ", msg='" + msg + '\'' +
                ", json=" + data +
                ", access_token='" + accessToken + '\'' +
                '}';
    }
}
