/*
 * Binds CertificationCenterMenActivity's tv_real label and routes clicks on ll_one to its onClick
 * through a debouncing listener. unbind clears both and throws if the bindings were already
 * cleared.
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

public class CertificationCenterMenActivity_ViewBinding implements Unbinder {
  private CertificationCenterMenActivity target;

  private View llOneView;

  @UiThread
  public CertificationCenterMenActivity_ViewBinding(CertificationCenterMenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationCenterMenActivity_ViewBinding(final CertificationCenterMenActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvReal = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tvReal'", TextView.class);
    // Only the method appears in the error message because the activity has no field for ll_one;
    // the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onClick'");
    llOneView = view;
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
    CertificationCenterMenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReal = null;

    llOneView.setOnClickListener(null);
    llOneView = null;
  }
}
