// Stand-in for Tencent TUIKitLive (not served): logging out ends the in-memory IM session of the V2TIM stand-in.
package com.tencent.qcloud.tim.tuikit.live;

import com.tencent.imsdk.v2.V2TIMManager;

public class TUIKitLive {
    public static void logout() {
        V2TIMManager.getInstance().logout(null);
    }
}
