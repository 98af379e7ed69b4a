/*
 * Connects LoginCodeActivity to its layout. It assigns five fields: the phone and code inputs, the
 * agreement checkbox, the get-code text and the submit text. It also routes clicks on submit,
 * password login and the two bottom links to onViewClicked. The clickable views are kept in fields
 * so unbind can detach their listeners; unbind works once and throws on a second call.
 */
package com.galbeto.youyue.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  private View submitView;

  private View passwordLoginView;

  private View tvBottomOneView;

  private View tvBottomTwoView;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // The decor view of the activity window is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these required lookups throw, so layout changes
    // show up at bind time.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.cbOne = Utils.findRequiredViewAsType(source, R.id.cb_one, "field 'cbOne'", CheckBox.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    // Submit is both a field and a click target, so the view is found once, cast for tvSubmit, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // Each listener passes the clicked view on unchanged; onViewClicked then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_login, "method 'onViewClicked'");
    passwordLoginView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeActivity target = this.target;
    // The target is nulled right after this check, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.cbOne = null;
    target.tvGetCode = null;
    target.tvSubmit = null;

    // Detaching each listener before dropping the reference stops the views from calling back into
    // the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    passwordLoginView.setOnClickListener(null);
    passwordLoginView = null;
    tvBottomOneView.setOnClickListener(null);
    tvBottomOneView = null;
    tvBottomTwoView.setOnClickListener(null);
    tvBottomTwoView = null;
  }
}
