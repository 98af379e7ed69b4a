/*
 * Binds PreviewVideoActivity's video view, re-record button and submit button from a root view,
 * and routes both button clicks to its onViewClicked, which switches on the clicked view's id.
 * unbind clears the fields and listeners exactly once and throws if called again.
 */
package com.galbeto.youyue.activity.face;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class PreviewVideoActivity_ViewBinding implements Unbinder {
  private PreviewVideoActivity target;

  private View viewReRecord;

  private View viewSubmit;

  @UiThread
  public PreviewVideoActivity_ViewBinding(PreviewVideoActivity target) {
    // The default root is the window's decor view, which holds the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewVideoActivity_ViewBinding(final PreviewVideoActivity target, View source) {
    this.target = target;

    View view;
    // videoView gets no click listener; only the two buttons react to taps.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.re_record, "field 'recordView' and method 'onViewClicked'");
    target.recordView = Utils.castView(view, R.id.re_record, "field 'recordView'", TextView.class);
    viewReRecord = view;
    // Debouncing keeps a double tap from starting two uploads or opening two recorders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'commitView' and method 'onViewClicked'");
    target.commitView = Utils.castView(view, R.id.submit, "field 'commitView'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewVideoActivity target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.recordView = null;
    target.commitView = null;

    // Clearing the listeners removes their references to the finished activity so it can be
    // released.
    viewReRecord.setOnClickListener(null);
    viewReRecord = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
