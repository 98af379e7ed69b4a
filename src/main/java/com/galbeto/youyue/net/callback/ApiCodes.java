/*
 * Shared constants: server result codes compared against a response's errorCode, a flag value, and
 * a one-minute timeout in milliseconds.
 */
package com.galbeto.youyue.net.callback;

public interface ApiCodes {
    int CODE_OK = 10000;
    /**
     *  请求失败
     */
    int CODE_REQUEST_FAILED = 10002;

    /**
     *  登录过期
     */
    int CODE_LOGIN_EXPIRED = 10007;

    int CODE_VERSION_ERROR = 103;
    int DEFAULT_FLAG = 1;

    /**
     * 1000 * 60 gives 60000 milliseconds.
     */
    long TIMEOUT_MILLIS = 1000 * 60;
}
