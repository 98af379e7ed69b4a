/*
 * Binds MyAlbumActivity's views from a root view into the activity's fields. The constructor finds
 * the icon_choose image and the noScrollgridview grid, and sends icon clicks to onViewClicked
 * through a debouncing listener. unbind clears both fields and detaches that listener. Both run on
 * the UI thread, and unbind can succeed only once.
 */
package com.galbeto.youyue.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.galbeto.youyue.widgets.MyGridView;

public class MyAlbumActivity_ViewBinding implements Unbinder {
  private MyAlbumActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View iconChooseView;

  @UiThread
  public MyAlbumActivity_ViewBinding(MyAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAlbumActivity_ViewBinding(final MyAlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.icon_choose, "field 'iconChoose' and method 'onViewClicked'");
    target.iconChoose = Utils.castView(view, R.id.icon_choose, "field 'iconChoose'", ImageView.class);
    iconChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'mGridView'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconChoose = null;
    target.mGridView = null;

    iconChooseView.setOnClickListener(null);
    iconChooseView = null;
  }
}
