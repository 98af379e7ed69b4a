/*
 * Connects SettingActivity's two label fields to its layout and wires all eight tappable views to
 * its onViewClicked. Only settingTvClean and tvVersion are assigned into the activity. The six row
 * views are kept only in this object's fields, so unbind can remove their listeners. tv_version is
 * both a field and a click target, so it is found once and then cast rather than looked up twice.
 */
package com.galbeto.youyue.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value afterwards marks the binding as already released.
   */
  private SettingActivity target;

  /**
   * There is one field for each clickable view, holding the reference unbind needs to remove that
   * view's listener.
   */
  private View viewMessageSet;

  private View viewBlacklist;

  private View viewChangePassword;

  private View viewBindPhone;

  private View viewCancellation;

  private View viewSettingClean;

  private View viewLoginout;

  private View viewVersion;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // This searches the activity's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.settingTvClean = Utils.findRequiredViewAsType(source, R.id.setting_tv_clean, "field 'settingTvClean'", TextView.class);
    // The description names both the field and the method, so the error raised for a missing view
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Rows bound only for clicks are found but never cast, because the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.rl_message_set, "method 'onViewClicked'");
    viewMessageSet = view;
    // Every listener routes to the single onViewClicked, where the CallThrottle check and the id
    // switch take over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blacklist, "method 'onViewClicked'");
    viewBlacklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'onViewClicked'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onViewClicked'");
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancellation, "method 'onViewClicked'");
    viewCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_clean, "method 'onViewClicked'");
    viewSettingClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginout, "method 'onViewClicked'");
    viewLoginout = view;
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
    SettingActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's two bound fields are set to null, then each of the eight stored views loses
    // its listener and is dropped.
    target.settingTvClean = null;
    target.tvVersion = null;

    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewMessageSet.setOnClickListener(null);
    viewMessageSet = null;
    viewBlacklist.setOnClickListener(null);
    viewBlacklist = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewCancellation.setOnClickListener(null);
    viewCancellation = null;
    viewSettingClean.setOnClickListener(null);
    viewSettingClean = null;
    viewLoginout.setOnClickListener(null);
    viewLoginout = null;
  }
}
