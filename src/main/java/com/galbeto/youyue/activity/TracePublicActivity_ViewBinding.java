/*
 * Connects TracePublicActivity's views to its fields and sends clicks on the choose icon and the
 * right title button to onViewClicked; unbind undoes this. The one-argument constructor uses the
 * activity window's decor view as the view source.
 */
package com.galbeto.youyue.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.galbeto.youyue.widgets.MyGridView;
import com.galbeto.youyue.widgets.SwitchButton;

public class TracePublicActivity_ViewBinding implements Unbinder {
  private TracePublicActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View iconChooseView;

  private View rightButtonView;

  @UiThread
  public TracePublicActivity_ViewBinding(TracePublicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TracePublicActivity_ViewBinding(final TracePublicActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.icon_choose, "field 'iconChoose' and method 'onViewClicked'");
    target.iconChoose = Utils.castView(view, R.id.icon_choose, "field 'iconChoose'", ImageView.class);
    iconChooseView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, before onViewClicked
    // applies its own ClickUtils throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'mContent'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'mGridView'", MyGridView.class);
    target.switchOne = Utils.findRequiredViewAsType(source, R.id.switch_one, "field 'switchOne'", SwitchButton.class);
    target.switchTwo = Utils.findRequiredViewAsType(source, R.id.switch_two, "field 'switchTwo'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.right, "method 'onViewClicked'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TracePublicActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconChoose = null;
    target.mContent = null;
    target.mGridView = null;
    target.switchOne = null;
    target.switchTwo = null;

    // Clearing the listeners stops the views from holding on to the activity after unbind.
    iconChooseView.setOnClickListener(null);
    iconChooseView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
