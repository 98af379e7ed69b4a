/*
 * A centred toast with a custom vertical layout of an icon above white text on a semi-transparent
 * black background. makeText() builds it and sets its text and duration, and setIcon() can add the
 * icon before show().
 */
package com.galbeto.youyue.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 带图标的 Toast
 */
public class TipsToast extends Toast {

    private final ImageView icon;
    private final TextView text;

    public TipsToast(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xCC000000);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        // No image is set until setIcon() is called.
        icon = new ImageView(context);
        text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        layout.addView(icon);
        layout.addView(text);
        setView(layout);
        setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Takes a String, so a call with a String argument uses this overload and builds a TipsToast.
     */
    public static TipsToast makeText(Context context, String tips, int duration) {
        TipsToast toast = new TipsToast(context);
        toast.setText(tips);
        toast.setDuration(duration);
        return toast;
    }

    public void setIcon(int iconResId) {
        icon.setImageResource(iconResId);
    }

    /**
     * A String argument picks this overload over Toast.setText(CharSequence), which writes into
     * the platform's own toast view rather than this layout.
     */
    public void setText(String tips) {
        text.setText(tips);
    }
}
