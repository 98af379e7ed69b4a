/*
 * Connects SetLoginPasswordActivity's annotated fields to its layout views and routes clicks on
 * code, getCode and config to its onViewClicked. The constructor finds each view by id and casts
 * it to the field's type. It also keeps the three clickable views in its own fields, so unbind can
 * later clear their listeners and null the activity's references.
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

public class SetLoginPasswordActivity_ViewBinding implements Unbinder {
  private SetLoginPasswordActivity target;

  private View viewCode;

  private View viewGetCode;

  private View viewConfig;

  @UiThread
  public SetLoginPasswordActivity_ViewBinding(SetLoginPasswordActivity target) {
    // The one-argument form searches the activity's whole window, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLoginPasswordActivity_ViewBinding(final SetLoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.passwordOne = Utils.findRequiredViewAsType(source, R.id.password_one, "field 'passwordOne'", EditText.class);
    target.passwordTwo = Utils.findRequiredViewAsType(source, R.id.password_two, "field 'passwordTwo'", EditText.class);
    // The description string names both the field and the method, so the error raised for a
    // missing view says what needed it.
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", EditText.class);
    viewCode = view;
    // Each listener forwards to the same onViewClicked, which tells the views apart by id. The
    // debouncing base class filters out quick repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.config, "field 'config' and method 'onViewClicked'");
    target.config = Utils.castView(view, R.id.config, "field 'config'", TextView.class);
    viewConfig = view;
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
    SetLoginPasswordActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordOne = null;
    target.passwordTwo = null;
    target.code = null;
    target.getCode = null;
    target.config = null;

    // Each stored view loses its listener and is dropped, so the anonymous listeners no longer
    // hold the activity.
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfig.setOnClickListener(null);
    viewConfig = null;
  }
}
