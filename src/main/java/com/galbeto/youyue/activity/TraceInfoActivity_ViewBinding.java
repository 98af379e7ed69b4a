/*
 * Fills the view fields of TraceInfoActivity from its layout by id and sends clicks on the reply
 * box and the reply button to onViewClicked. The constructor does the binding, and unbind reverses
 * it once by nulling the fields and removing the listeners.
 */
package com.galbeto.youyue.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class TraceInfoActivity_ViewBinding implements Unbinder {
    private TraceInfoActivity activity;
    private View replyEditView;
    private View replyView;

    @UiThread
    public TraceInfoActivity_ViewBinding(TraceInfoActivity activity) {
        // Uses the window's decor view as the root in which the ids are looked up.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TraceInfoActivity_ViewBinding(final TraceInfoActivity activity, View source) {
        this.activity = activity;
        // The "Required" lookups fail when the id is missing from the layout, so every bound view
        // must exist.
        activity.mCommentsRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view,
            "field 'mCommentsRecycleView'", RecyclerView.class);
        activity.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.reply_edit, "field 'replyEdit' and method 'onViewClicked'");
        activity.replyEdit = Utils.castView(view, R.id.reply_edit, "field 'replyEdit'", EditText.class);
        // The view is kept here as well as in the activity field so that unbind can remove its
        // listener.
        replyEditView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reply, "field 'reply' and method 'onViewClicked'");
        activity.reply = Utils.castView(view, R.id.reply, "field 'reply'", TextView.class);
        replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.editGroup = Utils.findRequiredViewAsType(source, R.id.reply_group, "field 'editGroup'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TraceInfoActivity activity = this.activity;
        // A second unbind finds the activity already nulled and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.mCommentsRecycleView = null;
            activity.noData = null;
            activity.replyEdit = null;
            activity.reply = null;
            activity.editGroup = null;
            // Removing the listeners frees the views from any reference to the activity.
            replyEditView.setOnClickListener(null);
            replyEditView = null;
            replyView.setOnClickListener(null);
            replyView = null;
        }
    }
}
