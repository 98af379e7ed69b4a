/*
 * Finds the three views FanceActivity uses in the given root view and writes them straight into
 * the activity's fields. unbind sets those fields back to null and throws IllegalStateException on
 * a second call.
 */
package com.galbeto.youyue.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class FanceActivity_ViewBinding implements Unbinder {
  private FanceActivity target;

  @UiThread
  public FanceActivity_ViewBinding(FanceActivity target) {
    // Uses the window's decor view as the root, so it only works after setContentView has placed
    // the layout there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanceActivity_ViewBinding(FanceActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanceActivity target = this.target;
    // Clearing target first makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noData = null;
    target.swipeRefresh = null;
  }
}
