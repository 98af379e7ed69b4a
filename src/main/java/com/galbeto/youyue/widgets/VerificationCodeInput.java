/*
 * The constructor builds a horizontal row of equal-width numeric EditText boxes, and each box has
 * its own TextWatcher that knows the box's index. Extra text is cut back to one character and
 * handed to the next box through setText, which fires that box's watcher in turn, so a pasted code
 * moves along box by box. After a one-character edit, a watcher joins the text of all boxes and
 * calls the listener only when the joined length equals BOX_COUNT.
 */
package com.galbeto.youyue.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 验证码输入框: 6 boxes of one digit. A digit moves the focus to the next box; more than one
 * digit in a box (typed or pasted) runs on into the following boxes. When every box holds a
 * digit the listener gets the whole code.
 */
public class VerificationCodeInput extends LinearLayout {

    private static final int BOX_COUNT = 6;
    /**
     * This is null until setOnCompleteListener is called, and a code completed before then is not
     * reported.
     */
    private Listener listener;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < BOX_COUNT; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: pasting 123456 into box 0 keeps 1 and sets box 1 to 23456. Box 1
                    // keeps 2 and passes 3456 on, and so on, until box 5 gets 6 alone and its
                    // watcher runs the completion check.
                    if (s.length() > 1) {
                        String rest = s.subSequence(1, s.length()).toString();
                        s.delete(1, s.length());
                        // In the last box the extra characters are simply dropped.
                        if (index + 1 < BOX_COUNT) {
                            ((EditText) getChildAt(index + 1)).setText(rest);
                        }
                        // Changing the Editable inside afterTextChanged calls this watcher again
                        // with one character, and that call moves the focus. Returning here avoids
                        // running the focus move and the check twice.
                        return;
                    }
                    if (s.length() == 1 && index + 1 < BOX_COUNT) {
                        getChildAt(index + 1).requestFocus();
                    }
                    StringBuilder code = new StringBuilder();
                    for (int j = 0; j < BOX_COUNT; j++) {
                        code.append(((EditText) getChildAt(j)).getText());
                    }
                    // An empty box leaves the joined length short, so deleting a digit never
                    // reports a code. Refilling the last gap reports the whole code again.
                    if (code.length() == BOX_COUNT && listener != null) {
                        listener.onComplete(code.toString());
                    }
                }
            });
            // A width of 0 with weight 1 splits the row evenly among the six boxes.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onComplete(String content);
    }
}
