/*
 * Fills the three @BindView fields of GoddessFragment from the inflated view, and sets them back
 * to null when unbind is called.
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

public class GoddessFragment_ViewBinding implements Unbinder {
  private GoddessFragment target;

  @UiThread
  public GoddessFragment_ViewBinding(GoddessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoddessFragment target = this.target;
    // A second unbind throws, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noData = null;
    target.swipeRefresh = null;
  }
}
