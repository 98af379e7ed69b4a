/*
 * A builder that keeps text, listeners and list items in fields through chainable setters and
 * creates views only when builder() is called. Each builder() call therefore makes a new Dialog
 * from the current settings. builder() stacks a vertical column of title, message, an optional
 * list and a row of buttons. addText skips null text, so parts that were never set add no view,
 * and addButton skips them in the same way. The bottom flag is fixed at construction and chooses
 * only the gravity and the width; either style shows whatever parts were set.
 */
package com.galbeto.youyue.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.youyue.R;

import java.util.List;

/**
 * 弹窗: collects the parts, then builder() makes the dialog. The default style is a centred
 * alert (title, message, negative and positive buttons); "BOTTOM" is a full-width sheet at the
 * bottom (title, list, cancel button). Any button or list item first runs its listener (if any),
 * then dismisses the dialog.
 */
public class MyDialog {

    private final Context context;
    private final boolean bottom;
    private String title;
    private String message;
    private boolean cancelable = true;
    private String positiveText;
    private View.OnClickListener positiveListener;
    private String negativeText;
    private View.OnClickListener negativeListener;
    private List<String> items;
    private AdapterView.OnItemClickListener itemListener;

    public MyDialog(Context context) {
        // Any style other than the exact string BOTTOM, null included, gives the centred layout.
        this(context, "CENTER");
    }

    public MyDialog(Context context, String style) {
        this.context = context;
        // Calling equals on the literal means a null style simply gives false.
        this.bottom = "BOTTOM".equals(style);
    }

    public MyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The bottom-named setters write the same fields as setTitle and setNegativeButton, so when
     * both are called the last call wins.
     */
    public MyDialog setBottomTitle(String title) {
        return setTitle(title);
    }

    public MyDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MyDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MyDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public MyDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public MyDialog setBottomNegativeButton(String text, View.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    /**
     * The list is read only when builder() runs, and a null list leaves the ListView out.
     */
    public MyDialog setListView(List<String> items, AdapterView.OnItemClickListener listener) {
        this.items = items;
        this.itemListener = listener;
        return this;
    }

    public Dialog builder() {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        addText(layout, title, 18);
        addText(layout, message, 15);
        if (items != null) {
            ListView listView = new ListView(context);
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
            // The lambda reads the itemListener field at click time, so a later setListView on
            // this builder changes what an already built dialog calls. Buttons, by contrast, keep
            // the listener they were given at build time.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (itemListener != null) {
                    itemListener.onItemClick(parent, view, position, id);
                }
                dialog.dismiss();
            });
            // Weight 1 lets the list take any spare height in the column, while the title and
            // message keep weight 0.
            layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // The button row is added even when both button texts are null, and then it is empty.
        LinearLayout buttons = new LinearLayout(context);
        // The negative button is added first so it sits at the left of the row, because a new
        // LinearLayout is horizontal.
        addButton(dialog, buttons, negativeText, negativeListener);
        addButton(dialog, buttons, positiveText, positiveListener);
        layout.addView(buttons);
        dialog.setContentView(layout);
        // The default of true lets the back key dismiss the dialog.
        dialog.setCancelable(cancelable);
        dialog.getWindow().setGravity(bottom ? Gravity.BOTTOM : Gravity.CENTER);
        // A centred dialog takes 85 percent of the display width: on a screen 1080 pixels wide,
        // (int) (1080 * 0.85) = 918 pixels. A bottom sheet spans the full width.
        dialog.getWindow().setLayout(bottom ? WindowManager.LayoutParams.MATCH_PARENT
                        : (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private TextView addText(LinearLayout parent, String text, int sizeSp) {
        if (text == null) {
            // A null return tells addButton not to wire a click.
            return null;
        }
        // This is 12 dp in pixels: at density 2.0 the padding is 24 px on every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(sizeSp);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding, padding, padding, padding);
        // Buttons share their row equally; title and message keep their height over the list.
        parent.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, parent.getOrientation() == LinearLayout.HORIZONTAL ? 1 : 0));
        return tv;
    }

    private void addButton(final Dialog dialog, LinearLayout row, String text, final View.OnClickListener listener) {
        TextView button = addText(row, text, 16);
        if (button != null) {
            button.setTextColor(Color.BLUE);
            // The listener runs before dismiss, and dismiss runs even when no listener was given.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            });
        }
    }
}
