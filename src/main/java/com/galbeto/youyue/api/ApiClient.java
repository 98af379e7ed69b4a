/*
 * Builds one shared OkHttp client and hands out Retrofit instances bound to it. On each request
 * the client runs NetworkInterceptor, then adds the stored token header, then logs the full
 * traffic with that header masked. Cookies are kept through CookieManager. init must run with a
 * Context before the first getInstance call, because the constructor reads the stored context for
 * the token, the cookie store and the cache directory.
 */
package com.galbeto.youyue.api;

import android.content.Context;

import com.galbeto.youyue.net.interceptor.NetworkInterceptor;
import com.galbeto.youyue.common.AppInitializer;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.net.cookie.CookieManager;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * API接口管理类
 */
public class ApiClient {

    private static Context appContext;
    private OkHttpClient okHttpClient;

    /**
     * The holder class, and so the client, is loaded only on the first getInstance call, and the
     * JVM runs that class initialization once.
     */
    private static class SingletonHolder {
        private static ApiClient instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        return SingletonHolder.instance;
    }

    private ApiClient() {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.addInterceptor(new NetworkInterceptor());
        // 为每个请求添加 token 请求头
        okBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // The token is read from preferences on every request, so a newly saved token
                // applies to the next call without rebuilding the client.
                Request.Builder requestBuilder = original.newBuilder()
                        .header("API-YY-TOKEN", SpUtils.getString(appContext, "token", ""));
                return chain.proceed(requestBuilder.build());
            }
        });

        okBuilder.cookieJar(new CookieManager(appContext));

        // 缓存与缓存拦截器只被创建，并未加入客户端
        File httpCacheDirectory = new File(appContext.getExternalCacheDir(), "global_water_conservancy");
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        int maxAge = 60 * 60 * 24;
        Interceptor rewriteCacheControlInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // 无网络时只走缓存
                if (!AppInitializer.isNetworkConnected()) {
                    return chain.proceed(request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build());
                }
                Response originalResponse = chain.proceed(request);
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxAge)
                        .build();
            }
        };

        // 30 seconds each, so a request to a server that never answers ends in an error.
        okBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okBuilder.readTimeout(30, TimeUnit.SECONDS);
        okBuilder.writeTimeout(30, TimeUnit.SECONDS);
        okBuilder.retryOnConnectionFailure(true);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // token 请求头不写入日志
                if (message != null && message.regionMatches(true, 0, "API-YY-TOKEN:", 0, 13)) {
                    message = "API-YY-TOKEN: ***";
                }
                LogUtils.d("OkHttp=====================", message);
            }
        });
        // BODY level logs the headers and the full request and response bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        okBuilder.addInterceptor(logging);

        okHttpClient = okBuilder.build();
    }

    public static void init(Context context) {
        // Keeping the application context rather than the given one avoids holding an Activity for
        // the life of the process.
        appContext = context.getApplicationContext();
    }

    /**
     * Each call builds a new Retrofit, but all of them share the one client with its connection
     * pool and cookies.
     */
    public Retrofit createRetrofit(String baseUrl) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .client(okHttpClient);
        return retrofitBuilder.build();
    }
}
