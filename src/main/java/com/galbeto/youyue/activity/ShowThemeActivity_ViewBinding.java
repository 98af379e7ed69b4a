/*
 * Binds ShowThemeActivity's views and click handlers by resource id. Each required view is looked
 * up in the given root and cast to its field's type, and tv_one, tv_two, icon_choose and right all
 * forward taps to onViewClicked through debouncing listeners. unbind clears the fields and
 * listeners and can run only once.
 */
package com.galbeto.youyue.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.galbeto.youyue.widgets.MyGridView;
import com.galbeto.youyue.widgets.SwitchButton;

public class ShowThemeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private ShowThemeActivity target;

  /**
   * Kept so unbind can detach the click listener this binding attached.
   */
  private View viewTvOne;

  private View viewTvTwo;

  private View viewIconChoose;

  private View viewRight;

  @UiThread
  public ShowThemeActivity_ViewBinding(ShowThemeActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowThemeActivity_ViewBinding(final ShowThemeActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout, and the message names the field and the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextView.class);
    viewTvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onViewClicked'");
    target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextView.class);
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_choose, "field 'iconChoose' and method 'onViewClicked'");
    target.iconChoose = Utils.castView(view, R.id.icon_choose, "field 'iconChoose'", ImageView.class);
    viewIconChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The grid and the switch get no click binding here; their listeners are set in initView.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'mGridView'", MyGridView.class);
    target.switchTwo = Utils.findRequiredViewAsType(source, R.id.switch_two, "field 'switchTwo'", SwitchButton.class);
    // Bound only for its click, so no field is assigned for this view.
    view = Utils.findRequiredView(source, R.id.right, "method 'onViewClicked'");
    viewRight = view;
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
    ShowThemeActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOne = null;
    target.tvTwo = null;
    target.iconChoose = null;
    target.mGridView = null;
    target.switchTwo = null;

    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewIconChoose.setOnClickListener(null);
    viewIconChoose = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
