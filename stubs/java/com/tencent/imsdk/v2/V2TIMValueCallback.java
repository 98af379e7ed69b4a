// Stand-in for Tencent IM V2TIM's V2TIMValueCallback (native SDK, can't run here).
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
