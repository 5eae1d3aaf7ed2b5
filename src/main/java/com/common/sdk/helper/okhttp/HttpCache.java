/*
 * Creates the OkHttp disk cache under data/NetCache in the app cache directory, capped at 50 *
 * 1024 * 1024 = 52,428,800 bytes.
 */
package com.common.sdk.helper.okhttp;

import com.common.sdk.utils.AppUtils;

import java.io.File;

import okhttp3.Cache;

/**
 * 持久化缓存位置
 */
public class HttpCache {

    public static Cache createCache() {
        String cacheDirectory = AppUtils.getContext().getCacheDir().getAbsolutePath() + File.separator + "data" + "/NetCache";
        return new Cache(new File(cacheDirectory), 50 * 1024 * 1024);
    }


}
