/*
 * Reads and writes the private preferences file "youyue_sp". Writes use apply, so a later read in
 * the same process sees the new value at once while the disk write finishes in the background. The
 * String and float readers go through getAll, so they accept a value of any stored type.
 */
package com.galbeto.youyue.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 工具类
 */
public class SpUtils {

    private static final String FILE_NAME = "youyue_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key, String defValue) {
        Object value = sp(context).getAll().get(key);
        // Any stored type is turned into text; a stored long 42 reads as "42", and a stored true
        // reads as "true".
        return value == null ? defValue : String.valueOf(value);
    }

    public static String getString(Context context, String key, String defValue) {
        return get(context, key, defValue);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        // getBoolean throws ClassCastException if the key holds a value of another type.
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * Reads back any stored number, so a value put as long (the version code) compares equal.
     */
    public static float get(Context context, String key, float defValue) {
        Object value = sp(context).getAll().get(key);
        // A long read as a float loses precision above 16777216 (2^24). Small version codes, such
        // as 105, read back as 105.0f exactly.
        return value instanceof Number ? ((Number) value).floatValue() : defValue;
    }

    public static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void saveObject(Context context, Object object, String key) {
        // Stored as JSON text and read back with get(String). A null object is written as the text
        // "null".
        put(context, key, new Gson().toJson(object));
    }
}
