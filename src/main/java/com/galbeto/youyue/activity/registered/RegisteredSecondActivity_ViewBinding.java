/*
 * Wires RegisteredSecondActivity's four @BindView fields and sends clicks on the eye icon and the
 * next button to onViewClicked through debouncing listeners; unbind clears the fields and
 * listeners and may be called only once.
 */
package com.galbeto.youyue.activity.registered;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class RegisteredSecondActivity_ViewBinding implements Unbinder {
  private RegisteredSecondActivity target;

  /**
   * Held so unbind can detach the eye icon's listener; nextClickView does the same for the next
   * button.
   */
  private View eyeClickView;

  private View nextClickView;

  @UiThread
  public RegisteredSecondActivity_ViewBinding(RegisteredSecondActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredSecondActivity_ViewBinding(final RegisteredSecondActivity target, View source) {
    this.target = target;

    View view;
    // The text fields have no click binding, so they are found and cast directly and not kept.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_gone, "field 'ivGone' and method 'onViewClicked'");
    target.ivGone = Utils.castView(view, R.id.iv_gone, "field 'ivGone'", ImageView.class);
    eyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextClickView = view;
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
    RegisteredSecondActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.ivGone = null;
    target.tvNext = null;

    // Detaching the listeners drops the views' references back to the activity.
    eyeClickView.setOnClickListener(null);
    eyeClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
