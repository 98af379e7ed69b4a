// Stand-in for Tencent Bugly's Bugly (the served SDK only reaches android.bugly.qq.com, and its upgrade check fails
// without that server): keeps the context the upgrade check shows its answer in.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static Context applicationContext;

    public static void init(Context context, String appId, boolean debug) {
        applicationContext = context.getApplicationContext();
    }
}
