/*
 * Makes a dialog with the app's alert style from the given layout, stretched to the full screen
 * width with a height that wraps its content. The gravity argument, such as Gravity.BOTTOM, picks
 * the edge it sits against.
 */
package com.galbeto.youyue.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.galbeto.youyue.R;

/**
 * A full-width dialog showing layoutResId, placed on the screen by gravity.
 */
public class UtilDialog extends Dialog {

    public UtilDialog(Context context, int layoutResId, int gravity) {
        super(context, R.style.AlertDialogStyle);
        setContentView(layoutResId);
        getWindow().setGravity(gravity);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
