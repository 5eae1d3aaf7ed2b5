/*
 * Implements X509TrustManager by passing every check to the platform's default trust manager,
 * which is looked up once in the constructor. Chains are accepted or rejected exactly as that
 * system manager decides.
 */
package com.common.sdk.helper.okhttp;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书校验：交给系统默认的 X509TrustManager（系统信任的证书）
 */
public class SsX509TrustManager implements X509TrustManager {

    /**
     * Set once in the constructor and never null afterwards, because the lookup throws instead of
     * returning null.
     */
    private final X509TrustManager systemTrustManager;

    public SsX509TrustManager() {
        systemTrustManager = findSystemTrustManager();
    }

    private static X509TrustManager findSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory returns is used; any other kinds are passed
            // over.
            for (javax.net.ssl.TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            // Any lookup failure, including an unknown algorithm, becomes an unchecked exception,
            // so the constructor fails instead of producing an unusable manager.
            throw new IllegalStateException("No system X509TrustManager", e);
        }
        // Reached when the factory works but returns no X509 manager.
        throw new IllegalStateException("No system X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }
}
