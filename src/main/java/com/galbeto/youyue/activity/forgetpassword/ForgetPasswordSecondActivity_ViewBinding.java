/*
 * Connects ForgetPasswordSecondActivity's fields to its layout and sends clicks on the time and
 * config views to onViewClicked, which tells them apart by view id. Every lookup is required, so a
 * missing id or a view of the wrong type makes the bind fail. config gets a click listener but no
 * field. unbind sets the four fields to null and removes both listeners.
 */
package com.galbeto.youyue.activity.forgetpassword;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.galbeto.youyue.widgets.VerificationCodeInput;

public class ForgetPasswordSecondActivity_ViewBinding implements Unbinder {
  private ForgetPasswordSecondActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View viewTime;

  private View viewConfig;

  @UiThread
  public ForgetPasswordSecondActivity_ViewBinding(ForgetPasswordSecondActivity target) {
    // Using the decor view as the root requires setContentView to have run first, which onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordSecondActivity_ViewBinding(final ForgetPasswordSecondActivity target,
      View source) {
    this.target = target;

    View view;
    target.sendPhone = Utils.findRequiredViewAsType(source, R.id.send_phone, "field 'sendPhone'", TextView.class);
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
    view = Utils.findRequiredView(source, R.id.time, "field 'mTimeView' and method 'onViewClicked'");
    target.mTimeView = Utils.castView(view, R.id.time, "field 'mTimeView'", TextView.class);
    viewTime = view;
    // The debouncing listener passes clicks on the time view to onViewClicked, which sends a new
    // SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
    // config is looked up only for its click, which the activity uses to submit the reset.
    view = Utils.findRequiredView(source, R.id.config, "method 'onViewClicked'");
    viewConfig = view;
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
    ForgetPasswordSecondActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendPhone = null;
    target.verificationCodeInput = null;
    target.mTimeView = null;
    target.mTimeText = null;

    viewTime.setOnClickListener(null);
    viewTime = null;
    viewConfig.setOnClickListener(null);
    viewConfig = null;
  }
}
