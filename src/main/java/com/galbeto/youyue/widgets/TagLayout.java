/*
 * A flow layout of tag TextViews. setTags() rebuilds them, and setOnSelectChangeListener() must
 * come afterwards, because it attaches click handlers only to the children that exist when it
 * runs.
 */
package com.galbeto.youyue.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.google.android.material.internal.FlowLayout;

import java.util.List;

/**
 * 标签: one TextView per tag, wrapping onto new lines. Tags start unselected (label_one).
 */
public class TagLayout extends FlowLayout {

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int spacing = (int) (8 * getResources().getDisplayMetrics().density);
        setItemSpacing(spacing);
        setLineSpacing(spacing);
    }

    public void setTags(List<String> tags) {
        // Clears old tags, along with any click handlers set on them.
        removeAllViews();
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setBackgroundResource(R.drawable.label_one);
            tv.setTextColor(getResources().getColor(R.color.color_accent_pink));
            // 6 dp vertical and 12 dp horizontal padding.
            tv.setPadding(2 * padding, padding, 2 * padding, padding);
            addView(tv);
        }
    }

    /**
     * Makes the tags already set selectable: a click toggles a tag and reports it. Without a
     * listener the tags take no clicks, so a list row holding them keeps its own.
     */
    public void setOnSelectChangeListener(final OnSelectChangeListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            final int pos = i;
            // pos is the tag's index in the list passed to setTags.
            getChildAt(i).setOnClickListener(v -> {
                // Selection is the view's selected state, so it lasts as long as the view and is
                // lost when setTags rebuilds.
                v.setSelected(!v.isSelected());
                listener.onSelectChange((TextView) v, pos, v.isSelected());
            });
        }
    }

    public interface OnSelectChangeListener {
        void onSelectChange(TextView tv, int pos, boolean isSelected);
    }
}
