// Stand-in for XPopup's AttachListPopupView (not served): a vertical list of items in a dialog below its view;
// a click reports position and text, then dismisses.
package com.lxj.xpopup.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends LinearLayout {
    private final Dialog dialog;

    public AttachListPopupView(Context context, String[] data, int[] iconIds, OnSelectListener selectListener) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        for (int i = 0; i < data.length; i++) {
            TextView item = new TextView(context);
            item.setText(data[i]);
            item.setTextColor(Color.BLACK);
            item.setPadding(30, 20, 30, 20);
            if (iconIds != null) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            int position = i;
            item.setOnClickListener(v -> {
                selectListener.onSelect(position, data[position]);
                dismiss();
            });
            addView(item);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
    }

    /** Puts the dialog below atView (if any), moved by the offsets. */
    public void place(View atView, int offsetX, int offsetY, boolean hasShadowBg, boolean dismissOnBackPressed) {
        dialog.setCancelable(dismissOnBackPressed);
        Window window = dialog.getWindow();
        if (!hasShadowBg) {
            window.setDimAmount(0f);
        }
        // With a null atView the dialog keeps its default centred place, while XPopup throws at
        // show when an attach popup has neither an atView nor a touch point.
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationOnScreen(location);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0] + offsetX;
            params.y = location[1] + atView.getHeight() + offsetY;
            window.setAttributes(params);
        }
    }

    public AttachListPopupView show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
