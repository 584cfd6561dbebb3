/*
 * Builds TLS settings from the platform's trusted certificates. defaultSslConfig calls buildSsl
 * with no keystore and no certificates, so loadKeyManagers and loadTrustManagers both return null.
 * The X509 trust manager then comes from the system trust store through loadDefaultTrustManagers
 * and findX509Manager. The returned SslConfig pairs the SSLContext socket factory with that trust
 * manager. trustAllManager and hostnameVerifier forward each check to the platform trust manager
 * and to the default HTTPS hostname verifier.
 */
package aldevel.appbase.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Https config
 */
public class SslUtils {

    /**
     * Result holder: socketFactory comes from an SSLContext initialized with exactly the
     * trustManager stored beside it.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }


    public static SslConfig defaultSslConfig() {
        return buildSsl(null, null, null);
    }


    /**
     * Every method builds a fresh platform trust manager and forwards to it, so certificate checks
     * follow the system trust store.
     */
    public static X509TrustManager trustAllManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platformTrustManager().getAcceptedIssuers();
        }
    };

    /**
     * A missing default trust algorithm is raised as AssertionError rather than declared as a
     * checked exception.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            return findX509Manager(loadDefaultTrustManagers());
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };


    /**
     * A non-null trustManager argument wins. Otherwise trust managers built from
     * certificateStreams are used, and if none load, the system defaults are used.
     */
    private static SslConfig buildSsl(X509TrustManager trustManager, InputStream keystoreStream, String keystorePass, InputStream... certificateStreams) {
        SslConfig sslConfig = new SslConfig();
        try {
            // With no keystore, keyManagers stays null, which SSLContext.init accepts.
            KeyManager[] keyManagers = loadKeyManagers(keystoreStream, keystorePass);
            TrustManager[] trustManagers = loadTrustManagers(certificateStreams);

            if (null == trustManager) {
                if (null != trustManagers) {
                    trustManager = findX509Manager(trustManagers);
                } else {
                    trustManager = findX509Manager(loadDefaultTrustManagers());
                }
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The null third argument makes SSLContext use its default SecureRandom.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);

            sslConfig.socketFactory = sslContext.getSocketFactory();
            sslConfig.trustManager = trustManager;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
        return sslConfig;
    }

    // trust managers backed by the system's trusted certificates
    private static TrustManager[] loadDefaultTrustManagers() throws NoSuchAlgorithmException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
        return trustManagerFactory.getTrustManagers();
    }


    private static KeyManager[] loadKeyManagers(InputStream keystoreStream, String keystorePass) {
        KeyManager[] keyManagers = null;
        // Both stream and password are required, and the same password opens the BKS store and its
        // private keys. Any failure is printed and yields null.
        if (null != keystoreStream && null != keystorePass) {
            try {
                KeyStore keyStore = KeyStore.getInstance("BKS");
                keyStore.load(keystoreStream, keystorePass.toCharArray());
                KeyManagerFactory tmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore, keystorePass.toCharArray());
                keyManagers = tmf.getKeyManagers();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return keyManagers;
    }

    private static TrustManager[] loadTrustManagers(InputStream... certificateStreams) {
        TrustManager[] trustManagers = null;
        // A null or empty varargs array returns null, so buildSsl falls back to system trust.
        if (null != certificateStreams && certificateStreams.length > 0) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore trustKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null) creates an empty keystore, so only the supplied certificates end up
                // trusted.
                trustKeyStore.load(null);
                int index = 0;
                for (InputStream certificate : certificateStreams) {
                    // Each certificate gets a numeric alias in order; for example, three streams
                    // become entries "0", "1" and "2". Each stream is closed right after it is
                    // parsed.
                    trustKeyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(trustKeyStore);
                trustManagers = trustManagerFactory.getTrustManagers();
            } catch (Exception e) {
                // Any parsing or keystore error leaves trustManagers null, which makes buildSsl
                // use the system defaults instead.
                e.printStackTrace();
            }
        }
        return trustManagers;
    }

    /**
     * Returns the first X509TrustManager in array order, or null if the array holds none.
     */
    private static X509TrustManager findX509Manager(TrustManager[] keyManagers) {
        X509TrustManager x509TrustManager = null;
        for (TrustManager keyManager : keyManagers) {
            if (keyManager instanceof X509TrustManager) {
                x509TrustManager = (X509TrustManager) keyManager;
                break;
            }
        }
        return x509TrustManager;
    }

}
