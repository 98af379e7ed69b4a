/*
 * Builds the token request's parameter from the running package, so changing the applicationId
 * changes the appid sent.
 */
package com.galbeto.youyue.common;

import android.content.Context;

public class AppInfoUtil {

    /**
     * The appid that the token request sends: the application's package name.
     */
    public static String buildParams(Context context) {
        return context.getPackageName();
    }
}
