/*
 * Builds the pair OkHttp needs for TLS from the platform's default trust store: an SSL socket
 * factory and the X509 trust manager behind it. Any security-provider failure along the way is
 * rethrown as an unchecked exception.
 */
package com.normeno.app.saas.pharmacist.net.manager;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS settings of the app's OkHttp clients: the platform's trusted certificates.
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted CA certificates.
            factory.init((KeyStore) null);
            SSLParams params = new SSLParams();
            for (TrustManager manager : factory.getTrustManagers()) {
                // Every manager is scanned, and the last X509 one found is kept as the one both
                // OkHttp and the SSL context use.
                if (manager instanceof X509TrustManager) {
                    params.trustManager = (X509TrustManager) manager;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{params.trustManager}, null);
            params.sSLSocketFactory = context.getSocketFactory();
            return params;
        } catch (GeneralSecurityException e) {
            // Wrapped as IllegalStateException so callers need no checked-exception handling. A
            // missing algorithm therefore surfaces when the client is built.
            throw new IllegalStateException(e);
        }
    }
}
