/*
 * Builds the TLS socket factory that HttpUtils installs on its client. It loads one X.509
 * certificate from the app assets into an empty in-memory KeyStore and makes a trust manager from
 * it, so servers are trusted only when their chains lead to that certificate. The wrapper passes
 * server checks straight to that manager.
 */
package com.peltemex.xishiguanjia.http;

import android.content.res.AssetManager;

import com.peltemex.xishiguanjia.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * @ClassName: RequestParamsUtils
 */
public class RequestParamsUtils {

    /**
     * Builds an SSLSocketFactory that trusts the CA bundled in the assets.
     */
    public static SSLSocketFactory initHttp() throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {


        AssetManager am = BaseApplication.getInstance().getAssets();
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // An IOException from a missing asset propagates to the HttpUtils constructor, which then
        // skips the rest of its TLS and timeout setup.
        InputStream inStream = am.open("aeo_android.crt");
        Certificate ca;
        try {
            ca = cf.generateCertificate(inStream);
        } finally {
            // Closed in finally so the asset stream is released even when the certificate fails to
            // parse.
            inStream.close();
        }

        // Create a KeyStore containing our trusted CAs
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // load(null, null) initializes an empty keystore; setCertificateEntry would throw
        // KeyStoreException on a keystore that was never loaded.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);
        // The factory was initialized with this keystore alone, so the system CAs are not part of
        // what this manager accepts.
        final X509TrustManager manager = (X509TrustManager) tmf.getTrustManagers()[0];
        TrustManager[] trustManagers = new TrustManager[]{
                new X509TrustManager() {

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return manager.getAcceptedIssuers();
                    }

                    @Override
                    public void checkClientTrusted(X509Certificate[] certs, String authType) {

                        try {
                            manager.checkClientTrusted(certs, authType);
                        } catch (CertificateException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        // A chain that does not lead to the bundled certificate throws
                        // CertificateException here, which fails the TLS handshake.
                        manager.checkServerTrusted(certs, authType);
                    }
                }
        };

        final SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; a null SecureRandom lets the
        // provider choose its default.
        sslContext.init(null, trustManagers, null);
        return sslContext.getSocketFactory();
    }
}
