/*
 * Generated ButterKnife binder that connects MainHomeFragment's annotated fields and its
 * onViewClicked handler to views found in a source view. The constructor looks up each view by id,
 * fills tabLayout, viewPager, ivTop, ivSelector and iv_selector_city, and puts debouncing click
 * listeners on four views. unbind reverses all of this once.
 */
package com.galbeto.youyue.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.google.android.material.tabs.TabLayout;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private MainHomeFragment target;

  private View viewIvTop;

  private View viewIvSelector;

  private View viewIvSelectorCity;

  private View viewIvSearch;

  @UiThread
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when the id is missing from source or the view is
    // not the requested class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    viewIvTop = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables its
    // shared flag, on top of the throttling inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selector, "field 'ivSelector' and method 'onViewClicked'");
    target.ivSelector = Utils.castView(view, R.id.iv_selector, "field 'ivSelector'", ImageView.class);
    viewIvSelector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selector_city, "field 'iv_selector_city' and method 'onViewClicked'");
    target.iv_selector_city = Utils.castView(view, R.id.iv_selector_city, "field 'iv_selector_city'", ImageView.class);
    viewIvSelectorCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_search has only a click handler and no field on the fragment, so only its View is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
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
    MainHomeFragment target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivTop = null;
    target.ivSelector = null;
    target.iv_selector_city = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewIvSelector.setOnClickListener(null);
    viewIvSelector = null;
    viewIvSelectorCity.setOnClickListener(null);
    viewIvSelectorCity = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
