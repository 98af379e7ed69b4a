/*
 * Fills the activity's three view fields and hooks its three clickable rows to onViewClicked by
 * looking views up by ID under a root view; unbind undoes both. The clickable views are kept in
 * fields so unbind can remove their listeners.
 */
package com.galbeto.youyue.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class TopupmemberActivity_ViewBinding implements Unbinder {
  private TopupmemberActivity target;

  private View reWxView;

  private View reAliView;

  private View payView;

  @UiThread
  public TopupmemberActivity_ViewBinding(TopupmemberActivity target) {
    // The window's decor view is the lookup root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopupmemberActivity_ViewBinding(final TopupmemberActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the ID is absent from the layout; the quoted text names the field
    // or method in that case.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    target.imgAli = Utils.findRequiredViewAsType(source, R.id.img_ali, "field 'imgAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_wx, "method 'onViewClicked'");
    reWxView = view;
    // Each row goes through DebouncingOnClickListener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ali, "method 'onViewClicked'");
    reAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    payView = view;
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
    TopupmemberActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imgWx = null;
    target.imgAli = null;

    // Listeners are removed so the views stop referring to the activity.
    reWxView.setOnClickListener(null);
    reWxView = null;
    reAliView.setOnClickListener(null);
    reAliView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
