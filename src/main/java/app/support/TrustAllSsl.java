/*
 * Builds an SSLSocketFactory and a HostnameVerifier from the platform's own defaults. The
 * factory's SSLContext uses the default trust managers, and the verifier is the one
 * HttpsURLConnection currently uses.
 */
package app.support;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class TrustAllSsl {

    public static SSLSocketFactory createTrustAllSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered, and a new SecureRandom
            // seeds the context.
            sslContext.init(null, createTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception exception) {
            // Any setup failure is wrapped in a RuntimeException, so callers face no checked
            // exception.
            throw new RuntimeException(exception);
        }
    }

    // Trust managers backed by the platform's default trust store
    private static TrustManager[] createTrustManagers() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        return factory.getTrustManagers();
    }

    public static HostnameVerifier createTrustAllHostnameVerifier(){
        // Returns whatever verifier is HttpsURLConnection's default at call time, so it reflects
        // any earlier change to that default.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
