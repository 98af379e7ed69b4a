/*
 * Shows short messages, either as a plain Toast or as a TipsToast with an icon.
 */
package com.galbeto.youyue.common;

import android.content.Context;
import android.widget.Toast;

import com.galbeto.youyue.widgets.TipsToast;

/**
 * Toast 工具类
 */
public class ToastUtil2 {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showTipsToast(Context context, int iconResId, String msg) {
        TipsToast tipsToast = TipsToast.makeText(context, msg, TipsToast.LENGTH_SHORT);
        // The icon is set before show(), so it is in place when the toast appears.
        tipsToast.setIcon(iconResId);
        tipsToast.show();
    }
}
