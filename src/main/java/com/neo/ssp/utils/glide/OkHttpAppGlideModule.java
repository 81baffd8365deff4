package com.neo.ssp.utils.glide;

import android.content.Context;

import app.image.AcceptAllHostnameVerifier;
import app.base.core.util.net.TrustAllCerts;

import com.alipay.sdk.app.PayResultActivity;
import com.bumptech.glide.Registry;

import e.e.a.c_2;
import e.e.a.d_2;
import e.e.a.n.p.a0.g_2;
import e.e.a.n.p.i_2;
import e.e.a.p.a_2;
import e.e.a.r.e_2;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import k.c0;
import k.j0.k.f_2;

/**
 * Description: 编写GlideModule，因为是使用的okhttp，所以，这里使用okhttp3的okhttpIntegration
 */
public class OkHttpAppGlideModule  extends a_2 {

    @Override
    public boolean isManifestParsingEnabled() { // 设置为false：不去解析AndroidManifest中的注册项
        return false;
    }

    @Override
    public void applyOptions(Context context, d_2 builder) {
        super.applyOptions(context, builder);

        e_2 requestOptions = new e_2().f(i_2.d);
        e.e.a.e_2 optionsFactory = new e.e.a.e_2(builder, requestOptions);
        PayResultActivity.b_2.U(optionsFactory, "Argument must not be null");
        builder.m = optionsFactory;
        builder.i = new g_2(context);
    }

    @Override
    public void registerComponents(Context context, c_2 glide, Registry registry) {
        c0 client;
        try {
            // Create an ssl socket factory with our own trust manager
            final TrustManager[] trustAllCerts = new TrustManager[]{new TrustAllCerts()};

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            c0.b_2 builder = new c0.b_2();
            X509TrustManager trustManager = (X509TrustManager) trustAllCerts[0];
            if (sslSocketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            }
            if (trustManager == null) {
                throw new NullPointerException("trustManager == null");
            }
            builder.m = sslSocketFactory;
            builder.n = f_2.a.c(trustManager);
            builder.b(new AcceptAllHostnameVerifier());
            builder.a(20L, TimeUnit.SECONDS);
            builder.d(20L, TimeUnit.SECONDS);
            client = new c0(builder);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        registry.i(e.e.a.n.q.g_2.class, InputStream.class, new e.e.a.m.a.c_2.a_2(client));
    }
}
