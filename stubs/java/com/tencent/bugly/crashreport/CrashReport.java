// Stand-in for Tencent Bugly's CrashReport (its reports go to a server that can't be had here): crashes stay with the
// platform's own handler.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    /**
     * The body is empty, while Bugly installs its crash handler here.
     */
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
