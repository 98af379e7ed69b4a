/*
 * Connects SettingBindingPhoneTwoActivity to its layout: the constructor finds phone and code,
 * stores them in the activity, and puts click listeners on getCode and next that forward to
 * onViewClicked. unbind clears those fields and listeners once and throws if it is called again.
 */
package com.galbeto.youyue.activity.setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

/**
 * Keeps the target and the two clicked views so unbind can detach their listeners.
 */
public class SettingBindingPhoneTwoActivity_ViewBinding implements Unbinder {
  private SettingBindingPhoneTwoActivity target;

  private View viewGetCode;

  private View viewNext;

  @UiThread
  public SettingBindingPhoneTwoActivity_ViewBinding(SettingBindingPhoneTwoActivity target) {
    // Searches the window's decor view, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingBindingPhoneTwoActivity_ViewBinding(final SettingBindingPhoneTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or the view has another type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // getCode is only looked up for its listener; this activity has no field for it.
    view = Utils.findRequiredView(source, R.id.getCode, "method 'onViewClicked'");
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    SettingBindingPhoneTwoActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
