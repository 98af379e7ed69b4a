/*
 * Generated ButterKnife binding for MianMessageFragment. The constructor finds the tab strip,
 * pager and both action views in the inflated root, writes them into the fragment's fields and
 * routes clicks on the two action views to onViewClicked; the required lookups throw if an id is
 * missing or has the wrong type. unbind undoes each of these steps.
 */
package com.galbeto.youyue.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.google.android.material.tabs.TabLayout;

public class MianMessageFragment_ViewBinding implements Unbinder {
  private MianMessageFragment target;

  private View tvOneView;

  private View tvTwoView;

  @UiThread
  public MianMessageFragment_ViewBinding(final MianMessageFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextView.class);
    // The raw view is kept so unbind can still remove its listener after the fragment's field has
    // been cleared.
    tvOneView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before forwarding
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onViewClicked'");
    target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextView.class);
    tvTwoView = view;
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
    MianMessageFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvOne = null;
    target.tvTwo = null;

    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
  }
}
