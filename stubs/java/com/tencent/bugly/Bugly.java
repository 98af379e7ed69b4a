// Stand-in for Tencent Bugly's Bugly (the served SDK only reaches android.bugly.qq.com, and its upgrade check fails
// without that server): starts the upgrade module (Beta), as the SDK's init does.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.beta.Beta;

public class Bugly {
    public static void init(Context context, String appId, boolean debug) {
        // appId is ignored and no crash reporting starts, while Bugly's init starts that too.
        Beta.init(context, debug);
    }
}
