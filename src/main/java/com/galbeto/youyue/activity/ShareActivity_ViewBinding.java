/*
 * Connects ShareActivity's @BindView fields and @OnClick handler to its layout. The constructor
 * looks up each id in the source view, fails at once through Utils when a required view is missing
 * or of the wrong type, and gives the six clickable views a DebouncingOnClickListener that
 * forwards to onViewClicked. Those six views are kept in fields so unbind can later detach their
 * listeners. unbind clears every reference and may run only once.
 */
package com.galbeto.youyue.activity;

import android.view.View;
import android.widget.EditText;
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

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * References kept only so unbind can remove the click listeners; viewTvYaoqing is the only one
   * with no matching activity field.
   */
  private View viewTitlebarIvLeft;

  private View viewTvCopy;

  private View viewTvHaibao;

  private View viewTvLianjie;

  private View viewTvBinding;

  private View viewTvYaoqing;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second call throws instead of touching views that are already
    // null.
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be released; the activity must not use them
    // after this.
    target.view = null;
    target.titlebarIvLeft = null;
    target.llTop = null;
    target.tvCode = null;
    target.tvCopy = null;
    target.llCode = null;
    target.tvHaibao = null;
    target.tvLianjie = null;
    target.etCode = null;
    target.tvBinding = null;
    target.tvSharePeople = null;
    target.tvShareDays = null;
    target.mRecyclerView = null;
    target.noData = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewTitlebarIvLeft.setOnClickListener(null);
    viewTitlebarIvLeft = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvHaibao.setOnClickListener(null);
    viewTvHaibao = null;
    viewTvLianjie.setOnClickListener(null);
    viewTvLianjie = null;
    viewTvBinding.setOnClickListener(null);
    viewTvBinding = null;
    viewTvYaoqing.setOnClickListener(null);
    viewTvYaoqing = null;
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // This view has no click handler, so only the lookup is done; findRequiredView throws with the
    // quoted description if the id is missing.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.titlebar_iv_left, "field 'titlebarIvLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView; the same View is then saved for unbind
    // and given the forwarding listener.
    target.titlebarIvLeft = Utils.castView(view, R.id.titlebar_iv_left, "field 'titlebarIvLeft'", ImageView.class);
    viewTitlebarIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_haibao, "field 'tvHaibao' and method 'onViewClicked'");
    target.tvHaibao = Utils.castView(view, R.id.tv_haibao, "field 'tvHaibao'", TextView.class);
    viewTvHaibao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lianjie, "field 'tvLianjie' and method 'onViewClicked'");
    target.tvLianjie = Utils.castView(view, R.id.tv_lianjie, "field 'tvLianjie'", TextView.class);
    viewTvLianjie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_binding, "field 'tvBinding' and method 'onViewClicked'");
    target.tvBinding = Utils.castView(view, R.id.tv_binding, "field 'tvBinding'", TextView.class);
    viewTvBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSharePeople = Utils.findRequiredViewAsType(source, R.id.tv_share_people, "field 'tvSharePeople'", TextView.class);
    target.tvShareDays = Utils.findRequiredViewAsType(source, R.id.tv_share_days, "field 'tvShareDays'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_invitation, "field 'mRecyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_invitation, "field 'noData'", LinearLayout.class);
    // tv_yaoqing is looked up only for its click, so the activity gets no field for it and the
    // view is held only in viewTvYaoqing.
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "method 'onViewClicked'");
    viewTvYaoqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
