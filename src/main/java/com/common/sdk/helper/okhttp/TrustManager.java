/*
 * Builds a TLS SSLSocketFactory whose certificate checks all go through SsX509TrustManager. Null
 * key managers and a null random source leave those to the providers' defaults.
 */
package com.common.sdk.helper.okhttp;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 创建 https 使用的 SSLSocketFactory，证书由 SsX509TrustManager 校验
 */
public class TrustManager {

    private TrustManager() {
    }

    public static SSLSocketFactory createSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new javax.net.ssl.TrustManager[]{new SsX509TrustManager()}, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Checked errors from getInstance and init are wrapped, so callers need no try block.
            throw new IllegalStateException("Cannot create SSLSocketFactory", e);
        }
    }
}
