/*
 * Wires the activity's views and click handling. The constructors look up each required view in
 * the source hierarchy, assign the annotated fields, and attach DebouncingOnClickListener
 * instances that forward clicks on tv_get, tv_bottom_one, tv_bottom_two and tv_submit to
 * target.onClick. The clickable views are kept in fields so unbind can detach their listeners.
 * unbind must be called once, after which the target's view fields are null.
 */
package com.galbeto.youyue.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.galbeto.youyue.widgets.VerificationCodeInput;

public class LoginCodeTwoActivity_ViewBinding implements Unbinder {
  private LoginCodeTwoActivity target;

  private View viewTvGet;

  private View viewTvBottomOne;

  private View viewTvBottomTwo;

  private View viewTvSubmit;

  @UiThread
  public LoginCodeTwoActivity_ViewBinding(LoginCodeTwoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // onCreate calls bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeTwoActivity_ViewBinding(final LoginCodeTwoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopContent = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'tvTopContent'", TextView.class);
    target.cbOne = Utils.findRequiredViewAsType(source, R.id.cb_one, "field 'cbOne'", CheckBox.class);
    // tv_get is both a bound field and a click source, so it is found once, cast for tvGetCode,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get, "field 'tvGetCode'", TextView.class);
    viewTvGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_one, "method 'onClick'");
    viewTvBottomOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_two, "method 'onClick'");
    viewTvBottomTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeTwoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopContent = null;
    target.cbOne = null;
    target.tvGetCode = null;
    target.verificationCodeInput = null;

    // Listeners are removed before the references are dropped, so these views stop forwarding
    // clicks to the activity.
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
    viewTvBottomOne.setOnClickListener(null);
    viewTvBottomOne = null;
    viewTvBottomTwo.setOnClickListener(null);
    viewTvBottomTwo = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
