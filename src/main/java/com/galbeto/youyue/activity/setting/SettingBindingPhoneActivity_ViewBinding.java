/*
 * Connects SettingBindingPhoneActivity to its layout: the constructor finds phone, code and
 * getCode in a root view, stores them in the activity, and puts click listeners on getCode and
 * next that forward to onViewClicked. unbind undoes this once, clearing the fields and listeners.
 */
package com.galbeto.youyue.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

/**
 * Keeps the target and both clicked views so unbind can detach the listeners later.
 */
public class SettingBindingPhoneActivity_ViewBinding implements Unbinder {
  private SettingBindingPhoneActivity target;

  private View viewGetCode;

  private View viewNext;

  @UiThread
  public SettingBindingPhoneActivity_ViewBinding(SettingBindingPhoneActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingBindingPhoneActivity_ViewBinding(final SettingBindingPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing from the layout or the view has
    // another type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    viewGetCode = view;
    // ButterKnife's DebouncingOnClickListener filters the click before the activity's own
    // CallThrottle check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // next only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    viewNext = view;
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
    SettingBindingPhoneActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.getCode = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
