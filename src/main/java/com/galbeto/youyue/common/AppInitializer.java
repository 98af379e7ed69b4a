/*
 * Keeps the application context once initAll has run. getInitResult reports whether that has
 * happened, and isNetworkConnected depends on it, so initAll must come first.
 */
package com.galbeto.youyue.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galbeto.youyue.baseUtils.BaseApplication;

/**
 * 应用初始化与网络检查
 */
public class AppInitializer {

    private static Context appContext;

    /**
     * Runs before BaseApplication.instance is set, so it keeps the application it is given.
     */
    public static void initAll(BaseApplication application) {
        appContext = application.getApplicationContext();
    }

    /**
     * 0 once initAll has run, -1 before.
     */
    public static int getInitResult(BaseApplication application) {
        // The argument is not read; the result depends only on whether appContext has been set.
        return appContext == null ? -1 : 0;
    }

    public static boolean isNetworkConnected() {
        // appContext is null before initAll, so calling this earlier throws NullPointerException.
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which yields false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
