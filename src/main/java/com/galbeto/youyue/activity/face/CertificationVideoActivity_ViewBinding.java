/*
 * Connects CertificationVideoActivity's annotated fields to views found under a root view and
 * routes clicks on the record and stop buttons to its onViewClicked, which tells them apart by id.
 * The activity's ButterKnife.bind call in onCreate performs the binding once. unbind later clears
 * those fields and listeners, and it fails if called a second time.
 */
package com.galbeto.youyue.activity.face;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class CertificationVideoActivity_ViewBinding implements Unbinder {
  private CertificationVideoActivity target;

  private View viewRecord;

  private View viewStopRecord;

  @UiThread
  public CertificationVideoActivity_ViewBinding(CertificationVideoActivity target) {
    // The default root is the activity's decor view, so any view in its window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationVideoActivity_ViewBinding(final CertificationVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error message.
    target.viewFinder = Utils.findRequiredViewAsType(source, R.id.view_finder, "field 'viewFinder'", TextureView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record, "field 'recordButton' and method 'onViewClicked'");
    target.recordButton = Utils.castView(view, R.id.record, "field 'recordButton'", TextView.class);
    viewRecord = view;
    // Debounced, so a fast double tap does not call onViewClicked twice and start two recordings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_record, "field 'stopButton' and method 'onViewClicked'");
    target.stopButton = Utils.castView(view, R.id.stop_record, "field 'stopButton'", TextView.class);
    viewStopRecord = view;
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
    CertificationVideoActivity target = this.target;
    // A second unbind fails fast instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFinder = null;
    target.contentText = null;
    target.recordButton = null;
    target.stopButton = null;

    // Removing the listeners drops their references to the activity.
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewStopRecord.setOnClickListener(null);
    viewStopRecord = null;
  }
}
