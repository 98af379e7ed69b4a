// Stand-in for Tencent TUIKit's TitleBarLayout (not served): a back button and a title.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only a "<" text and title; TUIKit's inflated bar also has a right group.
 */
public class TitleBarLayout extends LinearLayout {
    private final TextView left;
    private final TextView middle;

    public TitleBarLayout(Context context) {
        super(context);
        left = new TextView(context);
        left.setText("<");
        left.setPadding(32, 24, 32, 24);
        middle = new TextView(context);
        middle.setGravity(Gravity.CENTER);
        addView(left);
        addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public TextView getMiddleTitle() {
        return middle;
    }
}
