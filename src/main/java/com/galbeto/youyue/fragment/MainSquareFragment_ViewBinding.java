/*
 * Connects MainSquareFragment's @BindView fields and @OnClick handler to the views of the inflated
 * layout. no_data, recyclerView_view, xrefresh, banner and iv_dongtai are required, and the lookup
 * throws if one is missing. filter, close_filter and config are looked up plainly and get a
 * listener only when found. Each click passes through a debouncing listener to onViewClicked, and
 * unbind clears both the fields and the listeners.
 */
package com.galbeto.youyue.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.youth.banner.Banner;

public class MainSquareFragment_ViewBinding implements Unbinder {
  private MainSquareFragment target;

  private View viewIvDongtai;

  private View viewFilter;

  private View viewCloseFilter;

  private View viewConfig;

  @UiThread
  public MainSquareFragment_ViewBinding(final MainSquareFragment target, View source) {
    this.target = target;

    View view;
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.xrefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // iv_dongtai is looked up and cast in two steps so that the same view can then receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_dongtai, "field 'ivDongtai'");
    target.ivDongtai = Utils.castView(view, R.id.iv_dongtai, "field 'ivDongtai'", ImageView.class);
    viewIvDongtai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A null here just skips the listener, matching @Optional on the handler.
    view = source.findViewById(R.id.filter);
    if (view != null) {
      viewFilter = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.close_filter);
    if (view != null) {
      viewCloseFilter = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.config);
    if (view != null) {
      viewConfig = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSquareFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.mRecyclerView = null;
    target.swipeRefresh = null;
    target.banner = null;
    target.ivDongtai = null;

    // iv_dongtai is required, so its view is not null after construction; only the optional views
    // need a null check.
    viewIvDongtai.setOnClickListener(null);
    viewIvDongtai = null;
    if (viewFilter != null) {
      viewFilter.setOnClickListener(null);
      viewFilter = null;
    }
    if (viewCloseFilter != null) {
      viewCloseFilter.setOnClickListener(null);
      viewCloseFilter = null;
    }
    if (viewConfig != null) {
      viewConfig.setOnClickListener(null);
      viewConfig = null;
    }
  }
}
