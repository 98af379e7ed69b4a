/*
 * Reads each response body as JSON without consuming it and reacts to two server error codes: an
 * expired login triggers the logout step, and a failed request is only logged. The response itself
 * is passed back unchanged.
 */
package com.galbeto.youyue.net.interceptor;

import android.content.Context;

import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.net.callback.ApiCodes;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Response;

import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一处理服务器返回的错误码
 */

public class ErrorCodeInterceptor implements Interceptor {
    private static String TAG = "TokenInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        BufferedSource source = response.body().source();
        // Forces the whole body into the buffer so the copy below holds all of it, not just what
        // happened to be read so far.
        source.request(Long.MAX_VALUE);
        // Decodes with the platform default charset, not any charset the response declares.
        Charset charset = Charset.defaultCharset();

        // 读取响应体的副本，不消耗原始数据
        String result = source.buffer().clone().readString(charset);
        JSONObject json = null;
        try {
            // A body that is not a JSON object leaves json null, and both code checks below are
            // then skipped.
            json = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // optInt reads a missing errorCode as 0, which matches neither code, while a numeric
        // string such as "10007" is coerced and still matches.
        if (json != null && json.optInt("errorCode") == ApiCodes.CODE_LOGIN_EXPIRED) {//登录失效
            LogUtils.info(TAG, "--->登录失效");
            logout(BaseApplication.getAppContext());
        }
        if (json != null && json.optInt("errorCode") == ApiCodes.CODE_REQUEST_FAILED) {//请求失败
            LogUtils.info(TAG, "--->请求失败");
        }

        // Returned as received; because only a clone of the buffer was read, the caller can still
        // read the full body.
        return response;
    }

    private void logout(Context context) {
    }
}
