/*
 * A dialog with the app's alert style that shows the dialog_privacy layout. Back presses and
 * touches outside it do not close it, so only a dismiss call closes it.
 */
package com.galbeto.youyue.widgets.dialog;

import android.content.Context;

import com.galbeto.youyue.R;
import android.app.Dialog;

/**
 * 隐私政策同意弹窗
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
