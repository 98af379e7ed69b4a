/*
 * Binds CertificationCenterActivity's status label and routes clicks on the two entry rows, ll_one
 * and ll_two, to its onClick through debouncing listeners. unbind clears the label field and both
 * listeners, and throws if called a second time.
 */
package com.galbeto.youyue.activity.face;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class CertificationCenterActivity_ViewBinding implements Unbinder {
  private CertificationCenterActivity target;

  private View llOneView;

  private View llTwoView;

  @UiThread
  public CertificationCenterActivity_ViewBinding(CertificationCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationCenterActivity_ViewBinding(final CertificationCenterActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvReal = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tvReal'", TextView.class);
    // The row views are kept only so unbind can detach their listeners; the activity has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onClick'");
    llOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "method 'onClick'");
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationCenterActivity target = this.target;
    // this.target is cleared before any field is touched, so a repeated call is caught by the
    // guard above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReal = null;

    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
  }
}
