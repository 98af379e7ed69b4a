/*
 * Binds NearFragment's three view fields to the views with the matching ids in the inflated
 * layout, and sets them back to null on unbind.
 */
package com.galbeto.youyue.fragment.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class NearFragment_ViewBinding implements Unbinder {
  private NearFragment target;

  @UiThread
  public NearFragment_ViewBinding(NearFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearFragment target = this.target;
    // target is set to null below, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noData = null;
    target.swipeRefresh = null;
  }
}
