/*
 * Configures Glide for the app from code, and ignores manifest-declared modules. applyOptions sets
 * default request options that cache only decoded resources on disk, and puts that disk cache in
 * internal storage. registerComponents builds an OkHttp client with the platform's trust managers
 * and 20-second timeouts. It then makes that client the only loader for GlideUrl to InputStream,
 * so every network image goes through it. Any failure while building the client aborts
 * registration with an unchecked exception.
 */
package com.neo.ssp.utils.glide;

import android.content.Context;

import app.image.AcceptAllHostnameVerifier;

import com.bumptech.glide.Registry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Description: 编写GlideModule，因为是使用的okhttp，所以，这里使用okhttp3的okhttpIntegration
 */
public class OkHttpAppGlideModule  extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() { // 设置为false：不去解析AndroidManifest中的注册项
        // With false, Glide does not look for GlideModule entries in the manifest, so only the
        // configuration in this class applies.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        // RESOURCE stores only the decoded, transformed result, not the original download, so a
        // request with a different size or transform fetches the source again.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The factory returns the same RequestOptions instance on every call instead of building a
        // new one.
        Glide.RequestOptionsFactory optionsFactory = () -> requestOptions;
        java.util.Objects.requireNonNull(optionsFactory, "Argument must not be null");
        builder.setDefaultRequestOptions(optionsFactory);
        // Uses the app's internal cache directory with Glide's default cache name and size.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client;
        try {
            // Create an ssl socket factory with the platform's trust manager
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted CA certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered; the SecureRandom seeds the
            // handshake.
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Assumes the first trust manager is an X509TrustManager; an empty array or another
            // type throws here, and the catch below wraps it.
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            if (sslSocketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            }
            if (trustManager == null) {
                throw new NullPointerException("trustManager == null");
            }
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            builder.hostnameVerifier(new AcceptAllHostnameVerifier());
            // Both connect and read give up after 20 seconds per image request.
            builder.connectTimeout(20L, TimeUnit.SECONDS);
            builder.readTimeout(20L, TimeUnit.SECONDS);
            client = builder.build();
        } catch (Exception e) {
            // Setup errors are rethrown unchecked, so Glide initialization fails instead of
            // keeping its default URL loader.
            throw new RuntimeException(e);
        }
        // replace drops any existing GlideUrl loaders, so all URL image loads use this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
