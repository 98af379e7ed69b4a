// Stand-in for Tencent TUIKit's ToastUtil (not served): toasts on the main thread with the context given to TUIKit.init.
package com.tencent.qcloud.tim.uikit.utils;

import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        V2TIMManager.runOnMain(() -> Toast.makeText(TUIKit.getAppContext(), message, duration).show());
    }
}
