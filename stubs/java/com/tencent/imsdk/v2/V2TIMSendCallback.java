// Stand-in for Tencent IM V2TIM's V2TIMSendCallback (native SDK, can't run here).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
