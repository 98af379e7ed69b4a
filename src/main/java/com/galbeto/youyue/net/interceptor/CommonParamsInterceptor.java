/*
 * Appends three fixed query parameters to every request URL before passing it on down the chain.
 */
package com.galbeto.youyue.net.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加公共参数
 */

public class CommonParamsInterceptor implements Interceptor {


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // addQueryParameter appends, so if the URL already has one of these names the request
        // carries that name twice.
        HttpUrl params = request.url().newBuilder()
                .addQueryParameter("deviceId", "1234456")
                .addQueryParameter("token", "iamtoken")
                .addQueryParameter("appver", "1.0.0-beta")
                .build();
        return chain.proceed(request.newBuilder().url(params).build());
    }
}
