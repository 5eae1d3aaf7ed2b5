/*
 * Builds one shared OkHttpClient when the class loads and wraps it in a Retrofit service for any
 * base URL. The cookie jar rewrites each "randleft" response cookie and saves the result with
 * SpUtils. A later interceptor reads that saved value into a User-Hkey header and a hand-built
 * Cookie header, together with the encrypted value from HttpUtils.getMacAddress. CacheInterceptor
 * is registered at both network and application level, over a disk cache from HttpCache. Timeouts
 * are 10 s for connect and 20 s for read and write, and connection failures are retried.
 */
package com.common.sdk.helper;

import android.net.Uri;

import com.common.sdk.global.GlobalApplication;
import com.common.sdk.helper.okhttp.CacheInterceptor;
import com.common.sdk.helper.okhttp.HttpCache;
import com.common.sdk.helper.okhttp.SsX509TrustManager;
import com.common.sdk.helper.okhttp.TrustManager;
import com.common.sdk.utils.DateUtils;
import com.common.sdk.utils.Des3;
import com.common.sdk.utils.HttpUtils;
import com.common.sdk.utils.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitCreateHelper {

    /**
     * 日志
     */
    private static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.BASIC);

    /**
     * Cache拦截器
     */
    private static CacheInterceptor cacheInterceptor = new CacheInterceptor();

    /**
     * 创建okhttp
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .sslSocketFactory(TrustManager.createSSLSocketFactory(), new SsX509TrustManager())//配置
            .hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Delegates to the platform default verifier, so hostnames are checked the
                    // same way as for HttpsURLConnection.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            })
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                    // hkey starts empty, so if decoding, parsing or encryption throws, an empty
                    // string is still saved under "randleft".
                    String hkey = "";
                    for (Cookie cookie : list)  {
                        if (cookie.name().equals("randleft")) {
                            try {
                                // The cookie value is URL-decoded and then Des3-decrypted; the
                                // last 13 characters of the result must parse as a long, or the
                                // catch below handles the failure.
                                String origin = Des3.decrypt(Uri.decode(cookie.value()));
                                long rand = Long.parseLong(origin.substring(origin.length() - 13, origin.length()));
                                long ra0 = DateUtils.randomCode();
                                long rand2 = rand + ra0;
                                // Example: if the decrypted text ends in 1000000000000 and
                                // randomCode returns 5, every "1000000000000" becomes
                                // "1000000000005" and "5" is appended, so the text ends in
                                // 10000000000055; the result is then encrypted and URL-encoded.
                                String append = origin.replace(String.valueOf(rand), String.valueOf(rand2)) + String.valueOf(ra0);
                                String encrypt = Des3.encrypt(append);
                                hkey = Uri.encode(encrypt).toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs for each cookie named "randleft" in the list, so if there are
                            // duplicates, the last one processed overwrites the rest.
                            SpUtils.put("randleft", hkey);

                        }
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    // Returns an empty list, so OkHttp attaches no cookies from the jar; the
                    // Cookie header is built by the interceptor below instead.
                    return new ArrayList<>();
                }
            })
            .addInterceptor(loggingInterceptor)
            .addNetworkInterceptor(cacheInterceptor)
            .addInterceptor(cacheInterceptor)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // If reading or encrypting the address throws, encodeHkey stays empty and the
                    // request still goes out with an empty hkey.
                    String encodeHkey = "";
                    StringBuilder sb = new StringBuilder();
                    try {
                        String hkey = HttpUtils.getMacAddress(GlobalApplication.getContext());
                        encodeHkey = Uri.encode(Des3.encrypt(hkey));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Produces "JESSIONID=<saved randleft>;type=0;hkey=<encoded address>", with an
                    // empty JESSIONID value before any response has set randleft.
                    sb.append("JESSIONID=")
                            .append(SpUtils.getString("randleft", null) == null ? "" : SpUtils.getString("randleft", null))
                            .append(";")
                            .append("type=0;")
                            .append("hkey=")
                            .append(encodeHkey);
                    // header() replaces any existing User-Hkey and Cookie headers instead of
                    // adding a second copy.
                    Request request = chain.request()
                            .newBuilder()
                            .header("User-Hkey", SpUtils.getString("randleft", null) == null ? "" : SpUtils.getString("randleft", null))
                            .header("Cookie", sb.toString())
                            .build();
                    // This interceptor is added after the logging and cache interceptors, so those
                    // see the request before these headers are set.
                    return chain.proceed(request);
                }
            })
            .cache(HttpCache.createCache())//设置缓存文件
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build();

    /**
     * 获取Retrofit实例
     */
    public static <T> T createService(Class<T> serviceclaze, String baseUrl) {
        // A new Retrofit is built on each call, but all of them share the single okHttpClient and
        // therefore its connections and disk cache. The scalars factory is consulted first, so
        // String and primitive return types are read as plain text.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())//字符串转换工厂
                .addConverterFactory(GsonConverterFactory.create())//解析工厂
                .addConverterFactory(ResponseConvertFactory.create())//返回数据工厂
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceclaze);
    }

}
