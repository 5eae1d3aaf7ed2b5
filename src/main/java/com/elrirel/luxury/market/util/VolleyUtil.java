/*
 * Sends JSON POST requests through the application's shared Volley queue and hands each outcome to
 * deliver. Both public methods go to send, which builds the request with one uncached attempt and
 * enqueues it. On success the reply is passed on unchanged. On failure the error is logged, the
 * optional refresh layout is closed and the reply built by errorReply is passed on. deliver is the
 * only place that posts to the caller's Handler.
 */
package com.elrirel.luxury.market.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.elrirel.luxury.market.MyApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley 请求工具：把 JSON 参数 POST 到指定地址，应答交给调用者的 Handler。
 * Message.what 是调用者给的 HandlerBean 码，Message.obj 是应答的 JSONObject
 * （{"success":..,"msg":..,"json":..}）。每个请求恰好回一条消息：请求失败时 obj 是
 * success 为 false、msg 为失败原因的 JSONObject。
 */
public class VolleyUtil {

    private static final String TAG = VolleyUtil.class.getSimpleName();
    /**
     * 超时时间；不重试，以免下单、支付之类的请求被重复提交
     */
    private static final int TIMEOUT_MS = 15000;

    private static VolleyUtil instance;

    private VolleyUtil() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the object holds no
     * state of its own.
     */
    public static synchronized VolleyUtil getInstance() {
        if (instance == null) {
            instance = new VolleyUtil();
        }
        return instance;
    }

    /**
     * POST 请求，应答以 what 发给 handler
     *
     * @param params  请求参数，作为 JSON 请求体
     * @param url     请求地址
     * @param handler 接收应答的 Handler
     * @param what    HandlerBean 中的消息码
     */
    public void request(JSONObject params, String url, Handler handler, int what) {
        send(params, url, handler, what, null);
    }

    /**
     * 同 request；请求失败时另把刷新布局的下拉刷新和加载更多结束为失败状态
     */
    public void requestWithRefresh(JSONObject params, String url, Handler handler, int what,
                                   SmartRefreshLayout refreshLayout) {
        send(params, url, handler, what, refreshLayout);
    }

    private void send(JSONObject params, final String url, final Handler handler, final int what,
                      final SmartRefreshLayout refreshLayout) {
        // 有的地址末尾带空格，空格进不了请求行
        String requestUrl = url == null ? "" : url.trim();
        // A null params is sent as an empty JSON object.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, requestUrl,
                params == null ? new JSONObject() : params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        deliver(handler, what, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "request failed: " + url, error);
                // Only requestWithRefresh passes a layout. Both finish calls are made because the
                // error handler does not know whether a refresh or a load-more was running.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
                deliver(handler, what, errorReply(error));
            }
        });
        // Zero retries means a single attempt of up to TIMEOUT_MS, so the backoff multiplier never
        // comes into play.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        MyApplication.getInstance().addToRequestQueue(request);
    }

    private static void deliver(Handler handler, int what, JSONObject reply) {
        if (handler != null) {
            // sendToTarget queues the pooled message on the Handler's looper, so the caller reads
            // the reply on that thread; a null Handler drops it.
            Message.obtain(handler, what, reply).sendToTarget();
        }
    }

    /**
     * 服务端带 JSON 应答体的错误（如 4xx/5xx）原样交出；其余按错误类型给出失败应答
     */
    private static JSONObject errorReply(VolleyError error) {
        // Only errors that carry an HTTP response body are tried as JSON here; a timeout or a
        // failed connection normally has none and goes straight to the messages below.
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                JSONObject body = new JSONObject(new String(error.networkResponse.data, "UTF-8"));
                // Only a body in the app's own reply form, with a success key, is passed on; a
                // JSON body without that key falls through to the generic messages.
                if (body.has("success")) {
                    return body;
                }
            } catch (Exception e) {
                // 应答体不是 JSON，按下面的失败应答处理
            }
        }
        String msg;
        if (error instanceof TimeoutError) {
            msg = "网络请求超时，请稍后重试";
        } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
            msg = "网络连接失败，请检查网络设置";
        } else if (error instanceof ServerError) {
            msg = "服务器异常，请稍后重试";
        } else {
            msg = "请求失败，请稍后重试";
        }
        JSONObject reply = new JSONObject();
        try {
            reply.put("success", false);
            reply.put("msg", msg);
            // json is set to an empty string so callers that read the key find it present.
            reply.put("json", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reply;
    }
}
