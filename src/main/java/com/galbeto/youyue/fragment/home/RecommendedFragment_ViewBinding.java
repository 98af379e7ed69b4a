/*
 * Binds the fragment's three view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. Unbind may run only once; a second call throws.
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

public class RecommendedFragment_ViewBinding implements Unbinder {
    private RecommendedFragment target;

    @UiThread
    public RecommendedFragment_ViewBinding(RecommendedFragment target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the view is missing or of another
        // type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendedFragment target = this.target;
        // target is nulled on the first call, so this check catches a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.noData = null;
        target.swipeRefresh = null;
    }
}
