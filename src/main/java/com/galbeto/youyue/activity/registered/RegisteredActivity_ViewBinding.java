/*
 * Connects RegisteredActivity's @BindView fields and its onViewClicked handler to views in the
 * layout. The constructor looks up each view under the source root and casts it to the field's
 * type. For the five clickable views it also keeps the view and installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners, and may be called only once.
 */
package com.galbeto.youyue.activity.registered;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.galbeto.youyue.widgets.RoundImageView;

public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where null marks the binding as already released.
   */
  private RegisteredActivity target;

  /**
   * Kept only so unbind can remove the listener it installed; the other click-view fields serve
   * the same purpose.
   */
  private View avatarClickView;

  private View ageClickView;

  private View nextClickView;

  private View girlClickView;

  private View boysClickView;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_user_image, "field 'ivUserImage' and method 'onViewClicked'");
    target.ivUserImage = Utils.castView(view, R.id.iv_user_image, "field 'ivUserImage'", RoundImageView.class);
    avatarClickView = view;
    // Clicks pass through DebouncingOnClickListener first and then through CallThrottle inside
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one call and are not kept here.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitationCode, "field 'etInvitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClicked'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    ageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex_girl, "field 'llSexGirl' and method 'onViewClicked'");
    target.llSexGirl = Utils.castView(view, R.id.ll_sex_girl, "field 'llSexGirl'", LinearLayout.class);
    girlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex_boys, "field 'llSexBoys' and method 'onViewClicked'");
    target.llSexBoys = Utils.castView(view, R.id.ll_sex_boys, "field 'llSexBoys'", LinearLayout.class);
    boysClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGirl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    target.tvBoys = Utils.findRequiredViewAsType(source, R.id.tv_boys, "field 'tvBoys'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImage = null;
    target.etNickname = null;
    target.etInvitationCode = null;
    target.tvAge = null;
    target.tvNext = null;
    target.llSexGirl = null;
    target.llSexBoys = null;
    target.tvGirl = null;
    target.tvBoys = null;

    // Listeners are detached so the views no longer hold a reference back to the target.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    ageClickView.setOnClickListener(null);
    ageClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    girlClickView.setOnClickListener(null);
    girlClickView = null;
    boysClickView.setOnClickListener(null);
    boysClickView = null;
  }
}
