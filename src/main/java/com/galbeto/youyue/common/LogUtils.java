/*
 * Gives several names for logging (log, debug, logDebug, d, info, i, v), all forwarding to
 * android.util.Log at the debug, info or verbose level.
 */
package com.galbeto.youyue.common;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log is never handed a null
        // message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
