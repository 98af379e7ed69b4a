/*
 * Application subclass that runs app-wide setup once per process and exposes itself and its
 * context through static getters. onCreate fills appContext and application before the
 * initializers run and instance only at its end, so getInstance returns null until onCreate
 * finishes.
 */
package com.galbeto.youyue.baseUtils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.StrictMode;

import com.galbeto.youyue.common.AppInitializer;
import com.galbeto.youyue.api.ApiClient;

/**
 * application基类
 */

public class BaseApplication extends Application {

    private static Context appContext;

    public static BaseApplication instance;
    public static BaseApplication application;

    private int initResult;

    // 是否为可调试版本
    public static boolean isDebuggable() {
        // Returns false instead of failing when called before onCreate has set application.
        try {
            return (0 != (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();//获得context
        // Set before the initializers run, so getAppContext and isDebuggable already work while
        // they execute.
        application = this;
        AppInitializer.initAll(this);
        ApiClient.init(this);
        initResult = AppInitializer.getInitResult(this);
        // Any uncaught exception on any thread first goes to the previous default handler (which
        // logs and reports it), then the process is killed.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            // crash
            if (previousHandler != null) previousHandler.uncaughtException(t, e);
            android.os.Process.killProcess(android.os.Process.myPid());
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the VM policy is replaced by one built with no detections enabled.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        instance = this;

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
