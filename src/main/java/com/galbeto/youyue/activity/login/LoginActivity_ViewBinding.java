/*
 * Connects LoginActivity to its layout. It looks up the two text fields, the agreement checkbox
 * and the eye icon, assigns them to the activity's fields, and routes clicks on six views to
 * onViewClicked. Every clickable view is kept in a field so unbind can remove its listener, and
 * unbind clears the activity's fields once; a second call throws.
 */
package com.galbeto.youyue.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View eyeView;

  private View tvBottomOneView;

  private View tvBottomTwoView;

  private View forgetPasswordView;

  private View loginView;

  private View registerView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the activity window's decor view is used as the source for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the layout lacks the id or the view has another type, so a
    // layout change that drops one of these ids fails at bind time.
    target.loginAccout = Utils.findRequiredViewAsType(source, R.id.login_accout, "field 'loginAccout'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    target.cbOne = Utils.findRequiredViewAsType(source, R.id.cb_one, "field 'cbOne'", CheckBox.class);
    // The eye view serves as both a field and a click target, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.gone, "field 'mLittleEye' and method 'onViewClicked'");
    target.mLittleEye = Utils.castView(view, R.id.gone, "field 'mLittleEye'", ImageView.class);
    eyeView = view;
    // Every listener forwards the clicked view itself, so onViewClicked tells the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_one, "method 'onViewClicked'");
    tvBottomOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_two, "method 'onViewClicked'");
    tvBottomTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassword, "method 'onViewClicked'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    registerView = view;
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
    LoginActivity target = this.target;
    // Guards against unbinding twice: the target is cleared first, so a repeat call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginAccout = null;
    target.loginPassword = null;
    target.cbOne = null;
    target.mLittleEye = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    eyeView.setOnClickListener(null);
    eyeView = null;
    tvBottomOneView.setOnClickListener(null);
    tvBottomOneView = null;
    tvBottomTwoView.setOnClickListener(null);
    tvBottomTwoView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
