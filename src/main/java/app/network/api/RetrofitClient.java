package app.network.api;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.neo.ssp.network.Constants;

import app.activity.AppConfig;
import app.ui.util.PrefStore;

import java.util.Collections;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import k.c0;
import k.e0;
import k.j0.h.f_2;
import k.j_2;
import k.z;

import n.h0.a.g_2;
import n.i0.a.a_2;

import okhttp3.Protocol;

/**
 * 客户端，构建retrofit和okhttp类
 */
public class RetrofitClient {
    /**
     * Static, so it is shared by every request; while it is null no Cookie value is sent.
     */
    public static String cookie;
    public final ApiService api;

    /**
     * Runs on every call made through this client and reads the token and cookie at call time, so
     * a later login applies without rebuilding the client.
     */
    public static z requestInterceptor = chain -> {
        e0.a_2 builder = new e0.a_2(((f_2) chain).e_4);
        // Only done when a token is stored; the default read here is an empty string.
        String token = (String) PrefStore.getInstance(1).get("token", "");
        if (!TextUtils.isEmpty(token)) {
            builder.c.a("token",token);
        }
        // Built from AppConfig fields; any of them that is null appears as the text null.
        String userAgent = new StringBuilder("uuid=").append(AppConfig.uuid)
                .append("&phoneModule=").append(AppConfig.phoneModule)
                .append("&phoneWidth=").append(AppConfig.phoneWidth)
                .append("&phoneHeight=").append(AppConfig.phoneHeight)
                .append("&appVersion=").append(AppConfig.appVersion)
                .append("&phoneVersion=").append(AppConfig.phoneVersion)
                .append("&phoneType=Android").toString();
        builder.c.a("User-Agent", userAgent);
        builder.c.a("Content-Type", "application/x-www-form-urlencoded");
        builder.c.a("Connection", "close");
        // A zone shown as "GMT+08:00" is sent as "+08:00"; a short name without "GMT" goes through
        // unchanged.
        String timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).replace("GMT", "");
        builder.c.a("X-Time-Zone", timezone);
        if (cookie != null) {
            builder.c.a("Cookie", cookie);
            if (Build.VERSION.SDK != null) {
                builder.c.a("Connection", "close");
            }
        }
        e0 request = builder.a();
        f_2 realChain = (f_2) chain;
        return realChain.b(request, realChain.b, realChain.c);
    };

    /**
     * Each instance builds its own client and Retrofit; ApiProvider keeps a single one.
     */
    public RetrofitClient() {
        synchronized (this) {
            //构建c0
            c0.b_2 builder = new c0.b_2();
            //添加拦截器
            builder.e.add(requestInterceptor);
            //设置全局超时重连
            builder.a(300, TimeUnit.SECONDS);
            builder.d(300, TimeUnit.SECONDS);
            builder.e(300, TimeUnit.SECONDS);
            builder.w = true;
            // Only HTTP_1_1 is given as the protocol list.
            builder.c(Collections.singletonList(Protocol.HTTP_1_1));

            //创建OkHttpClient
            c0 okHttpClient = new c0(builder);

            n.c0.b_2 retrofitBuilder = new n.c0.b_2();
            // The base URL is read once here, so a later change in Constants does not reach this
            // instance.
            retrofitBuilder.a(Constants.getInstance().baseUrl);
            //对网络提交数据, 设置json解析
            Gson gson = new Gson();
            a_2 gsonConverterFactory = new a_2(gson);
            retrofitBuilder.d.add(Objects.requireNonNull(gsonConverterFactory, "factory == null"));
            //对rxjava的支持
            g_2 createRx2CallAdapterFactory = new g_2(null, false);
            retrofitBuilder.e.add(Objects.requireNonNull(createRx2CallAdapterFactory, "factory == null"));
            //构建Retrofit
            retrofitBuilder.b = Objects.requireNonNull((j_2.a_2) Objects.requireNonNull(okHttpClient, "client == null"), "factory == null");
            n.c0 mRetrofit = retrofitBuilder.b();

            //获取ClassName的Api
            this.api = mRetrofit.b(ApiService.class);
        }
    }

}
