/*
 * Adds the stored token to each request as an API-YY-TOKEN header, read fresh from shared
 * preferences every time, so a newly saved token applies to the next request.
 */
package com.galbeto.youyue.net.interceptor;

import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.common.SpUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为请求添加token
 */

public class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        // 请求头
        Headers headers = original.headers().newBuilder()
                .add("API-YY-TOKEN", SpUtils.get(BaseApplication.getAppContext(), "token", ""))
                .build();
        // The headers builder adds rather than replaces, so a request that already carries this
        // header goes out with both values.
        return chain.proceed(original.newBuilder().headers(headers).build());
    }
}
