// Stand-in for XGPush's XGPushConfig (not served): no push service here, it only keeps the flags it is given.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean pullUpOtherApp = true;
    static boolean debug;

    public static void enablePullUpOtherApp(Context context, boolean enable) {
        pullUpOtherApp = enable;
    }

    /**
     * The flag is only stored, while XGPush turns on its own debug logging with it.
     */
    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }
}
