// Stand-in for Tencent IM V2TIM's V2TIMCallback (native SDK, can't run here).
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
