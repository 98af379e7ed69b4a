/*
 * Connects RegisteredThirdActivity's annotated fields and click handler to the inflated layout.
 * The constructor finds each view by id, throwing if one is missing, and routes clicks on the
 * time, code_six and tv_submit views through DebouncingOnClickListener to onViewClicked. The
 * clicked views are kept so unbind can remove their listeners. unbind also clears the activity's
 * fields and may run only once.
 */
package com.galbeto.youyue.activity.registered;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.galbeto.youyue.widgets.VerificationCodeInput;

public class RegisteredThirdActivity_ViewBinding implements Unbinder {
  private RegisteredThirdActivity target;

  private View viewTime;

  private View viewCodeSix;

  private View viewSubmit;

  /**
   * Searches the window's decor view, so it must run after setContentView; onCreate calls
   * ButterKnife.bind only after inflating the layout.
   */
  @UiThread
  public RegisteredThirdActivity_ViewBinding(RegisteredThirdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredThirdActivity_ViewBinding(final RegisteredThirdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopContent = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'tvTopContent'", TextView.class);
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
    // The time view is both a field and a click source, so it is found once, cast, and reused for
    // the listener.
    view = Utils.findRequiredView(source, R.id.time, "field 'mTimeView' and method 'onViewClicked'");
    target.mTimeView = Utils.castView(view, R.id.time, "field 'mTimeView'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code_six, "method 'onViewClicked'");
    viewCodeSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    RegisteredThirdActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopContent = null;
    target.verificationCodeInput = null;
    target.mTimeView = null;
    target.mTimeText = null;

    // Removing the listeners drops their references to the activity.
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewCodeSix.setOnClickListener(null);
    viewCodeSix = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
