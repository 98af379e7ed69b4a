/*
 * Wires HomeUserInfoActivity's views from a root view. It assigns the activity's view fields and
 * sends clicks on five views through debouncing listeners to the activity's single onViewClicked
 * method. Each clickable view is also kept in a private field so unbind can remove its listener.
 * unbind nulls every assigned activity field, detaches the five listeners and throws
 * IllegalStateException if called again.
 */
package com.galbeto.youyue.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class HomeUserInfoActivity_ViewBinding implements Unbinder {
  private HomeUserInfoActivity target;

  /**
   * These five views carry click listeners. They are kept here, not only in the activity, because
   * iv_to_report has no activity field, and unbind needs every one to call
   * setOnClickListener(null).
   */
  private View viewBack;

  private View viewAttention;

  private View viewWeixin;

  private View viewChat;

  private View viewReport;

  @UiThread
  public HomeUserInfoActivity_ViewBinding(HomeUserInfoActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeUserInfoActivity_ViewBinding(final HomeUserInfoActivity target, View source) {
    this.target = target;

    // Every lookup is required: Butter Knife's Utils throws if an id is missing or the view has
    // the wrong type, and the description string goes into that error message.
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'ivUserImage'", ImageView.class);
    View view;
    // Clickable views are found once as plain Views, then cast into the field. The same View
    // object gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // Butter Knife's debouncing listener filters out rapid repeat taps before calling doClick. All
    // five listeners call the same target.onViewClicked and pass the tapped view, which is the
    // only thing that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvUserDistance = Utils.findRequiredViewAsType(source, R.id.tv_user_distance, "field 'tvUserDistance'", TextView.class);
    target.certificationIcon = Utils.findRequiredViewAsType(source, R.id.certification_icon, "field 'certificationIcon'", LinearLayout.class);
    // Same pattern for ll_attention: field, saved View and a listener forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onViewClicked'");
    target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvImageNum = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tvImageNum'", TextView.class);
    target.recycleImage = Utils.findRequiredViewAsType(source, R.id.recycle_image, "field 'recycleImage'", RecyclerView.class);
    target.noDataImage = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'noDataImage'", LinearLayout.class);
    target.tvDynamicNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'tvDynamicNum'", TextView.class);
    target.recycleDynamic = Utils.findRequiredViewAsType(source, R.id.recycle_dynamic, "field 'recycleDynamic'", RecyclerView.class);
    target.noDataDynamic = Utils.findRequiredViewAsType(source, R.id.no_data_dynamic, "field 'noDataDynamic'", LinearLayout.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvCharacteristics = Utils.findRequiredViewAsType(source, R.id.tv_characteristics, "field 'tvCharacteristics'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    // tv_weixin and tv_chat below follow the same pattern as iv_back.
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.ivId = Utils.findRequiredViewAsType(source, R.id.iv_id, "field 'ivId'", ImageView.class);
    target.ivHeight = Utils.findRequiredViewAsType(source, R.id.iv_height, "field 'ivHeight'", ImageView.class);
    target.ivWeight = Utils.findRequiredViewAsType(source, R.id.iv_weight, "field 'ivWeight'", ImageView.class);
    target.ivCharacteristics = Utils.findRequiredViewAsType(source, R.id.iv_characteristics, "field 'ivCharacteristics'", ImageView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    target.ivPrivacy = Utils.findRequiredViewAsType(source, R.id.iv_privacy, "field 'ivPrivacy'", ImageView.class);
    // iv_to_report is bound for its click only: no activity field is assigned, so viewReport is
    // the only reference that unbind can clear.
    view = Utils.findRequiredView(source, R.id.iv_to_report, "method 'onViewClicked'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Runs in two steps: first every activity field set in the constructor is nulled, then each
   * saved clickable view loses its listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImage = null;
    target.ivBack = null;
    target.tvUserName = null;
    target.tvUserAge = null;
    target.tvUserAddress = null;
    target.tvUserDistance = null;
    target.certificationIcon = null;
    target.llAttention = null;
    target.tvImageNum = null;
    target.recycleImage = null;
    target.noDataImage = null;
    target.tvDynamicNum = null;
    target.recycleDynamic = null;
    target.noDataDynamic = null;
    target.tvId = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvCharacteristics = null;
    target.tvAddress = null;
    target.tvLabel = null;
    target.tvPrivacy = null;
    target.tvWeixin = null;
    target.tvChat = null;
    target.tvAttention = null;
    target.tvIntroduce = null;
    target.tvState = null;
    target.iv_like = null;
    target.ivId = null;
    target.ivHeight = null;
    target.ivWeight = null;
    target.ivCharacteristics = null;
    target.ivAddress = null;
    target.ivLabel = null;
    target.ivPrivacy = null;

    // These five fields are always non-null here, because the constructor throws before finishing
    // if any required view is missing.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
