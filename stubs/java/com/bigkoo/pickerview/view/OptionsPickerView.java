// Stand-in for Android-PickerView's OptionsPickerView (not served): a dialog listing the first-level options;
// a click on one lists its second-level options, a click there reports both indices and dismisses.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final LinearLayout container;
    private final LinearLayout items;
    private List<T> options1Items;
    private List<? extends List<T>> options2Items;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        TextView title = new TextView(options.context);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setTextSize(options.titleSize);
        title.setBackgroundColor(options.titleBgColor);
        items = new LinearLayout(options.context);
        items.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(options.context);
        scroll.addView(items);
        container = new LinearLayout(options.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(options.bgColor);
        container.addView(title);
        container.addView(scroll);
        FrameLayout root = new FrameLayout(options.context);
        root.addView(container);
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    /**
     * Always the dialog made in the constructor, unlike the library's picker, whose getDialog
     * gives null unless the picker was set up in dialog mode.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        list(options1Items, -1);
        dialog.show();
    }

    /** Lists data; first is the chosen first-level index, or -1 while listing the first level. */
    private void list(List<T> data, int first) {
        items.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TextView item = new TextView(options.context);
            item.setText(String.valueOf(data.get(i)));
            item.setTextColor(options.textColorCenter);
            item.setTextSize(options.contentTextSize);
            item.setLineSpacing(0f, options.lineSpacingMultiplier);
            int index = i;
            item.setOnClickListener(v -> {
                if (first < 0) {
                    list(options2Items.get(index), index);
                    return;
                }
                dialog.dismiss();
                // Passes the clicked row as v and 0 for the third level, unlike the library, which
                // reports from its confirm button and passes that button.
                options.listener.onOptionsSelect(first, index, 0, v);
            });
            items.addView(item);
            View divider = new View(options.context);
            divider.setBackgroundColor(options.dividerColor);
            items.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
