/*
 * Binds PrivacyPhotoRecordActivity's RecyclerView, no-data layout and SwipeRefreshLayout from a
 * root view into its fields, and unbind sets them back to null. The one-argument constructor uses
 * the window's decor view as the root. Each lookup fails at bind time if the id is missing or the
 * view has another type.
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

public class PrivacyPhotoRecordActivity_ViewBinding implements Unbinder {
  private PrivacyPhotoRecordActivity target;

  @UiThread
  public PrivacyPhotoRecordActivity_ViewBinding(PrivacyPhotoRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPhotoRecordActivity_ViewBinding(PrivacyPhotoRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPhotoRecordActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noData = null;
    target.swipeRefresh = null;
  }
}
