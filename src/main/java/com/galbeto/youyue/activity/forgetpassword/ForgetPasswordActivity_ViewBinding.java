/*
 * Connects ForgetPasswordActivity's view fields to the layout and sends clicks on the config view
 * to its onViewClicked. The constructor finds each view by id under the given root, and the bind
 * fails if a required view is missing or has the wrong type. unbind reverses this by setting the
 * fields to null and removing the click listener.
 */
package com.galbeto.youyue.activity.forgetpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View viewConfig;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.passwordOne = Utils.findRequiredViewAsType(source, R.id.password_one, "field 'passwordOne'", EditText.class);
    target.passwordTwo = Utils.findRequiredViewAsType(source, R.id.password_two, "field 'passwordTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.config, "field 'config' and method 'onViewClicked'");
    target.config = Utils.castView(view, R.id.config, "field 'config'", TextView.class);
    viewConfig = view;
    // The debouncing listener drops clicks that arrive back to back and passes the rest to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.passwordOne = null;
    target.passwordTwo = null;
    target.config = null;

    viewConfig.setOnClickListener(null);
    viewConfig = null;
  }
}
