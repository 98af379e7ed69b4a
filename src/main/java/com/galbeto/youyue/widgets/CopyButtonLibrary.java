/*
 * Copies the text a TextView shows when init() is called, then confirms with a toast.
 */
package com.galbeto.youyue.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 复制: init() puts the text the TextView shows at that moment on the clipboard.
 */
public class CopyButtonLibrary {

    private final Context context;
    private final TextView textView;

    public CopyButtonLibrary(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    public void init() {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read at the moment init() is called, so later changes to the TextView are
        // not copied.
        cm.setPrimaryClip(ClipData.newPlainText("text", textView.getText()));
        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
    }
}
