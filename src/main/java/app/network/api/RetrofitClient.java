/*
 * Builds the OkHttp client and the Retrofit instance behind ApiService. Every request passes
 * through requestInterceptor, which adds the saved token, a device-info User-Agent, the form
 * content type and a time-zone header before proceeding. The base URL is read from Constants once,
 * at construction, which is why ApiProvider rebuilds the client when that URL changes.
 */
package app.network.api;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.neo.ssp.network.Constants;

import app.activity.AppConfig;
import app.ui.util.PrefStore;

import java.util.Collections;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Protocol;

/**
 * 客户端，构建retrofit和okhttp类
 */
public class RetrofitClient {
    /**
     * When set, it is sent as the Cookie header on every request; while null, no cookie is sent.
     */
    public static String cookie;
    /**
     * Created once per client from the Retrofit instance built in the constructor.
     */
    public final ApiService api;

    public static Interceptor requestInterceptor = chain -> {
        Request.Builder builder = chain.request().newBuilder();
        // Read from the info store (type 1); the header is skipped when no token is saved, since
        // the default is an empty string.
        String token = (String) PrefStore.getInstance(1).get("token", "");
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token",token);
        }
        // Device fields from AppConfig, joined as key=value pairs with ampersands and ending in
        // phoneType=Android.
        String userAgent = new StringBuilder("uuid=").append(AppConfig.deviceId)
                .append("&phoneModule=").append(AppConfig.deviceModel)
                .append("&phoneWidth=").append(AppConfig.screenWidth)
                .append("&phoneHeight=").append(AppConfig.screenHeight)
                .append("&appVersion=").append(AppConfig.versionName)
                .append("&phoneVersion=").append(AppConfig.osVersion)
                .append("&phoneType=Android").toString();
        builder.addHeader("User-Agent", userAgent);
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Connection", "close");
        // A short name such as GMT+08:00 becomes +08:00; a name without GMT is sent unchanged.
        String timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).replace("GMT", "");
        builder.addHeader("X-Time-Zone", timezone);
        if (cookie != null) {
            builder.addHeader("Cookie", cookie);
            if (Build.VERSION.SDK != null) {
                builder.addHeader("Connection", "close");
            }
        }
        Request request = builder.build();
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        return realChain.proceed(request);
    };

    public RetrofitClient() {
        synchronized (this) {
            //构建c0
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //添加拦截器
            builder.addInterceptor(requestInterceptor);
            //设置全局超时重连
            builder.connectTimeout(300, TimeUnit.SECONDS);
            builder.readTimeout(300, TimeUnit.SECONDS);
            builder.writeTimeout(300, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            // Only HTTP/1.1 is offered, never HTTP/2.
            builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));

            //创建OkHttpClient
            OkHttpClient okHttpClient = builder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // Captured here, so later changes to Constants' base URL do not reach this instance.
            retrofitBuilder.baseUrl(Constants.getInstance().baseUrl);
            //对网络提交数据, 设置json解析
            Gson gson = new Gson();
            GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
            retrofitBuilder.addConverterFactory(gsonConverterFactory);
            //对rxjava的支持
            RxJava2CallAdapterFactory createRx2CallAdapterFactory = RxJava2CallAdapterFactory.create();
            // Needed for the Observable return types in ApiService; the Call methods use
            // Retrofit's built-in adapter.
            retrofitBuilder.addCallAdapterFactory(createRx2CallAdapterFactory);
            //构建Retrofit
            retrofitBuilder.client(okHttpClient);
            // Call callbacks run on the main thread, as Retrofit arranges by itself on a device.
            retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            Retrofit mRetrofit = retrofitBuilder.build();

            //获取ClassName的Api
            this.api = mRetrofit.create(ApiService.class);
        }
    }

}
