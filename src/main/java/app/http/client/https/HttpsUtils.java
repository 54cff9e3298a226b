/*
 * Builds a TLS socket factory on the platform's default X509 trust manager and returns it in
 * SslParams with that same trust manager, so the two always match.
 */
package app.http.client.https;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    public static class SslParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * A TLS socket factory that trusts what the platform's default trust store trusts.
     */
    public static SslParams getSslSocketFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // The first X509TrustManager returned is used, and managers of other kinds are
            // skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("No default X509TrustManager");
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // With no key managers, no client certificate is offered, and a null SecureRandom
            // takes the default source.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SslParams params = new SslParams();
            params.sslSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (GeneralSecurityException e) {
            // Checked security failures become an unchecked exception, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }
}
