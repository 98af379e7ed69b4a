/*
 * Finds the left icon, the centre title and the right text of the title bar once, by id, in the
 * constructor. Chainable setters then act on those views, and each setter returns this. Every
 * setter checks its view for null first, so the same builder can serve layouts that hold only some
 * of the three views.
 */
package com.galbeto.youyue.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.youyue.R;

/**
 * 标题栏: fills the title bar (layout_title_bar) of the activity's content view. Call it after
 * setContentView. A view the layout lacks is skipped.
 */
public class TitleBuilder {

    private final ImageView left;
    private final TextView title;
    private final TextView right;

    public TitleBuilder(Activity activity) {
        // findViewById returns null when the id is missing from the content view, and the null
        // checks in every setter rely on that.
        left = activity.findViewById(R.id.titlebar_iv_left);
        title = activity.findViewById(R.id.titlebar_tv);
        right = activity.findViewById(R.id.titlebar_tv_right);
    }

    public TitleBuilder setTitleText(String text) {
        if (title != null) {
            title.setText(text);
        }
        return this;
    }

    public TitleBuilder setLeftOnClickListener(View.OnClickListener listener) {
        if (left != null) {
            left.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * The right text stays hidden until this is called.
     */
    public TitleBuilder setRightText(String text) {
        if (right != null) {
            right.setText(text);
            // Setting the text also makes the view visible. This happens even for an empty string,
            // so an empty right label still shows and still takes clicks.
            right.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TitleBuilder setRightOnClickListener(View.OnClickListener listener) {
        if (right != null) {
            right.setOnClickListener(listener);
        }
        return this;
    }
}
