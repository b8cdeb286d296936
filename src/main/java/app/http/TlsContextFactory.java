package app.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * A TLS context that trusts the certificates of the given key store, or the system's when the
 * store is empty.
 */
public class TlsContextFactory {
    private final KeyStore keyStore;

    public TlsContextFactory(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    public SSLContext getSslContext() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore.size() > 0 ? keyStore : null);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, factory.getTrustManagers(), null);
        return context;
    }
}
