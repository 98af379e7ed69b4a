/*
 * Connects CertificationActivity to its layout. The constructor looks up the three preview images
 * and the start label, stores them in the activity's fields, and routes clicks on start and on the
 * three video views to onViewClicked through debouncing listeners. unbind reverses this by
 * clearing those fields and listeners, and it may run only once.
 */
package com.galbeto.youyue.activity.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null also marks that the bindings were already cleared.
   */
  private CertificationActivity target;

  private View startView;

  private View rightVideoView;

  private View wrongVideo1View;

  private View wrongVideo2View;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // error message names the field or method.
    target.preview_right = Utils.findRequiredViewAsType(source, R.id.preview_right, "field 'preview_right'", ImageView.class);
    target.preview_wrong_1 = Utils.findRequiredViewAsType(source, R.id.preview_wrong_1, "field 'preview_wrong_1'", ImageView.class);
    target.preview_wrong_2 = Utils.findRequiredViewAsType(source, R.id.preview_wrong_2, "field 'preview_wrong_2'", ImageView.class);
    // start is both a field and a click target, so it is found once, cast for the field, and kept
    // in startView for its listener.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    startView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier debounced
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_right, "method 'onViewClicked'");
    rightVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_wrong_1, "method 'onViewClicked'");
    wrongVideo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_wrong_2, "method 'onViewClicked'");
    wrongVideo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A second call throws here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview_right = null;
    target.preview_wrong_1 = null;
    target.preview_wrong_2 = null;
    target.start = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    startView.setOnClickListener(null);
    startView = null;
    rightVideoView.setOnClickListener(null);
    rightVideoView = null;
    wrongVideo1View.setOnClickListener(null);
    wrongVideo1View = null;
    wrongVideo2View.setOnClickListener(null);
    wrongVideo2View = null;
  }
}
