/*
 * Wires NewSettingInfoActivity's profile form. It looks up each required view under a root view,
 * stores the typed ones in the activity's fields, and attaches click listeners to the two images,
 * the four selector texts and the save view. Every listener forwards the clicked view to the
 * single target.onViewClicked method, so that method handles clicks from all seven views. The
 * clickable views are also kept here so that unbind can detach their listeners after nulling the
 * activity's fields. unbind may run only once.
 */
package com.galbeto.youyue.activity.settinginfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class NewSettingInfoActivity_ViewBinding implements Unbinder {
  private NewSettingInfoActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners. For tv_save this is the only
   * reference, since the activity has no field for it.
   */
  private View userImageView;

  private View weixinImageView;

  private View scopeDatingView;

  private View bodyView;

  private View labelView;

  private View professionalView;

  private View saveView;

  @UiThread
  public NewSettingInfoActivity_ViewBinding(NewSettingInfoActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSettingInfoActivity_ViewBinding(final NewSettingInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout. castView then checks that the
    // view is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.iv_user_image, "field 'ivUserImage' and method 'onViewClicked'");
    target.ivUserImage = Utils.castView(view, R.id.iv_user_image, "field 'ivUserImage'", ImageView.class);
    userImageView = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain input fields get no listener and no kept reference; the activity field is their only
    // binding.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_professional, "field 'tvProfessional' and method 'onViewClicked'");
    target.tvProfessional = Utils.castView(view, R.id.tv_professional, "field 'tvProfessional'", TextView.class);
    professionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_Scopedating, "field 'tvScopedating' and method 'onViewClicked'");
    target.tvScopedating = Utils.castView(view, R.id.tv_Scopedating, "field 'tvScopedating'", TextView.class);
    scopeDatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body, "field 'tvBody' and method 'onViewClicked'");
    target.tvBody = Utils.castView(view, R.id.tv_body, "field 'tvBody'", TextView.class);
    bodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'tvLabel' and method 'onViewClicked'");
    target.tvLabel = Utils.castView(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_weixin_image, "field 'ivWeiXinImage' and method 'onViewClicked'");
    target.ivWeiXinImage = Utils.castView(view, R.id.iv_weixin_image, "field 'ivWeiXinImage'", ImageView.class);
    weixinImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for its click alone, with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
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
    NewSettingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.ivUserImage = null;
    target.etNickname = null;
    target.etAge = null;
    target.tvProfessional = null;
    target.etHeight = null;
    target.etWeight = null;
    target.etWechat = null;
    target.tvScopedating = null;
    target.tvBody = null;
    target.tvLabel = null;
    target.etSignature = null;
    target.ivWeiXinImage = null;

    // Each listener captures the activity, so removing them stops the views from holding it after
    // unbind.
    userImageView.setOnClickListener(null);
    userImageView = null;
    professionalView.setOnClickListener(null);
    professionalView = null;
    scopeDatingView.setOnClickListener(null);
    scopeDatingView = null;
    bodyView.setOnClickListener(null);
    bodyView = null;
    labelView.setOnClickListener(null);
    labelView = null;
    weixinImageView.setOnClickListener(null);
    weixinImageView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
