// Stand-in for Tencent IM V2TIM's V2TIMAdvancedMsgListener (native SDK, can't run here): hears incoming messages.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    /**
     * This is the only callback, while V2TIM's listener has more, such as for revoked messages.
     */
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
