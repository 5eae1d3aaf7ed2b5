/*
 * Replaces the User-Agent on every request and overwrites the response Cache-Control, choosing by
 * connectivity. Online responses become cacheable for one hour. Offline requests are forced to the
 * cache and accept entries up to four weeks stale. Registered at network level, the rewritten
 * header is what the cache stores; at application level it also covers requests answered from the
 * cache.
 */
package com.common.sdk.helper.okhttp;

import com.common.sdk.utils.AppUtils;
import com.common.sdk.utils.HttpUtils;
import com.common.sdk.utils.NetworkConnectionUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 控制缓存的拦截器
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Connectivity is checked on each request, so consecutive calls can take different
        // branches.
        if (NetworkConnectionUtils.isNetworkConnected(AppUtils.getContext())) {
            request = request.newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", HttpUtils.getUserAgent())
                    .build();
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + 3600)
                    .build();
        } else {
            // FORCE_CACHE makes OkHttp answer only from the cache; with no stored entry it returns
            // a 504 response instead of reaching the network.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", HttpUtils.getUserAgent())
                    .build();
            Response response = chain.proceed(request);
            // 60 * 60 * 24 * 7 * 4 = 2,419,200 seconds, which is four weeks of allowed staleness.
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7 * 4)
                    .build();
        }
    }
}
