/*
 * Fails a request up front with a ResultException carrying code "-10001" when the app reports no
 * network connection, and otherwise passes it on unchanged.
 */
package com.galbeto.youyue.net.interceptor;

import com.galbeto.youyue.common.AppInitializer;
import com.galbeto.youyue.net.gson.ResultException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //网络连接状态
        if (!AppInitializer.isNetworkConnected()) {
            throw new ResultException("-10001", "当前网络不通，请确认网络后重试");
        }
        return chain.proceed(chain.request());
    }
}
