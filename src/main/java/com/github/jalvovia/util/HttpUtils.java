/*
 * Static helpers for HTTP setup: deriving a Retrofit base url, optionally routing a client's TLS
 * through TlsSocketFactory, and closing streams without throwing.
 */
package com.github.jalvovia.util;

import com.github.jalvovia.factory.TlsSocketFactory;

import java.io.Closeable;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class HttpUtils {

    /**
     * The root of url ("https://host:port/"), usable as a Retrofit base url.
     */
    public static String normalizeUrl(String url) {
        // resolve("/") drops the path, query and fragment; HttpUrl.get throws
        // IllegalArgumentException for a string that is not an http or https url.
        return HttpUrl.get(url).resolve("/").toString();
    }

    /**
     * With tls, the client's sockets come from a TlsSocketFactory over the platform's default
     * trust manager.
     */
    public static OkHttpClient.Builder setupClient(boolean tls, OkHttpClient.Builder builder) {
        if (!tls) {
            return builder;
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            // OkHttp's sslSocketFactory overload takes the trust manager together with the
            // factory.
            return builder.sslSocketFactory(new TlsSocketFactory(context.getSocketFactory()), trustManager);
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked, so callers need no checked handling; it arises only when the
            // platform lacks TLS or the default algorithm.
            throw new IllegalStateException(e);
        }
    }

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // A failure on one closeable does not stop the rest from being closed.
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
