/*
 * Generated ButterKnife binding for ProvinceFragment: the constructor fills the two list views and
 * the header text from the inflated root, throwing if an id is missing or has the wrong type, and
 * unbind sets them back to null.
 */
package com.galbeto.youyue.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class ProvinceFragment_ViewBinding implements Unbinder {
  private ProvinceFragment target;

  @UiThread
  public ProvinceFragment_ViewBinding(ProvinceFragment target, View source) {
    this.target = target;

    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", ListView.class);
    target.mItem2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'mItem2'", ListView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceFragment target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1 = null;
    target.mItem2 = null;
    target.tvTopName = null;
  }
}
