/*
 * Adjusts the status bar: switches its icons between dark and light and sets its color.
 */
package com.galbeto.youyue.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    public static void setLightStatusBarMode(Activity activity, boolean light) {
        // The boolean result, false below API 23, is dropped.
        trySetLightStatusBarMode(activity, light);
    }

    /**
     * Dark status-bar icons need API 23; returns whether the mode was applied.
     */
    public static boolean trySetLightStatusBarMode(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // light sets the dark-icons flag and false clears it; every other visibility flag is kept.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static void setTransparentStatusBar(Activity activity) {
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The color shows only when the window draws system bar backgrounds and is not
        // translucent-status. This method sets neither flag.
        window.setStatusBarColor(color);
    }
}
