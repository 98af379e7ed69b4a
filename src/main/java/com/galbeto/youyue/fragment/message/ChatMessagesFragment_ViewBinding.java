/*
 * Butter Knife binding for ChatMessagesFragment. The constructor looks up six views in the
 * inflated layout, assigns them to the fragment's fields, and routes taps on the notice row to
 * onViewClicked. unbind clears those fields and that click listener.
 */
package com.galbeto.youyue.fragment.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class ChatMessagesFragment_ViewBinding implements Unbinder {
  private ChatMessagesFragment target;
  private View viewLlItemIm;

  @UiThread
  public ChatMessagesFragment_ViewBinding(ChatMessagesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // appears in the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_chat, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_invitation, "field 'noData'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_item_im, "field 'll_item_im' and method 'onViewClicked'");
    target.ll_item_im = Utils.castView(view, R.id.ll_item_im, "field 'll_item_im'", LinearLayout.class);
    // The notice row is kept here so that unbind can detach its click listener.
    viewLlItemIm = view;
    // The debouncing listener drops a tap that arrives while a previous tap is still being
    // handled.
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
    ChatMessagesFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefresh = null;
    target.noData = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ll_item_im = null;

    // Clearing the listener stops the row from holding a reference back to the fragment.
    viewLlItemIm.setOnClickListener(null);
    viewLlItemIm = null;
  }
}
