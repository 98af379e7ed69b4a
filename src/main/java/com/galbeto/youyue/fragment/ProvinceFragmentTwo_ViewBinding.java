/*
 * Generated ButterKnife binding for ProvinceFragmentTwo: the constructor fills both list views,
 * the header text and the menu_content layout from the inflated root, throwing if an id is missing
 * or has the wrong type. No click listeners are registered; list clicks are set up in code.
 */
package com.galbeto.youyue.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class ProvinceFragmentTwo_ViewBinding implements Unbinder {
  private ProvinceFragmentTwo target;

  @UiThread
  public ProvinceFragmentTwo_ViewBinding(ProvinceFragmentTwo target, View source) {
    this.target = target;

    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", ListView.class);
    target.mItem2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'mItem2'", ListView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.menuContent = Utils.findRequiredViewAsType(source, R.id.menu_content, "field 'menuContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceFragmentTwo target = this.target;
    // target is cleared before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1 = null;
    target.mItem2 = null;
    target.tvTopName = null;
    target.menuContent = null;
  }
}
