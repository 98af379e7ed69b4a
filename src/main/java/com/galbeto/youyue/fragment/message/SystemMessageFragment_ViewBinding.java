/*
 * Binds SystemMessageFragment's views by resource id and wires its click handling in the
 * ButterKnife binder style. The constructor fills the target's fields with findRequiredViewAsType
 * and attaches a DebouncingOnClickListener to eleven row containers, all forwarding to
 * target.onViewClicked. unbind undoes all of it: it clears the target's view fields, detaches the
 * click listeners and drops its own references. The binder is used once, constructed with the
 * inflated root and unbound at most once, since a second unbind throws.
 */
package com.galbeto.youyue.fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;

public class SystemMessageFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, kept until unbind. A null value marks the binder as already unbound.
   */
  private SystemMessageFragment target;

  /**
   * Clickable row containers are kept here, not on the target, only so unbind can detach their
   * listeners. The same holds for the other ll fields below.
   */
  private View llItemIm;

  private View llXitong;

  private View llShenhe;

  private View llShouyi;

  private View llDianzan;

  private View llPinglun;

  private View llChakan;

  private View llXihuan;

  private View llDongtai;

  private View llShejiao;

  private View llContent;

  /**
   * Must run on the UI thread with source being the fragment's inflated root, because every lookup
   * is a findViewById on that view.
   */
  @UiThread
  public SystemMessageFragment_ViewBinding(final SystemMessageFragment target, View source) {
    this.target = target;

    // Reused for each clickable row so that each container can be stored in its own field right
    // after lookup.
    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class. The quoted string only names the field in that error message.
    target.ivXitong = Utils.findRequiredViewAsType(source, R.id.iv_xitong, "field 'ivXitong'", ImageView.class);
    target.tvXitong = Utils.findRequiredViewAsType(source, R.id.tv_xitong, "field 'tvXitong'", TextView.class);
    target.tvXitongTime = Utils.findRequiredViewAsType(source, R.id.tv_xitong_time, "field 'tvXitongTime'", TextView.class);
    target.tvXitongContent = Utils.findRequiredViewAsType(source, R.id.tv_xitong_content, "field 'tvXitongContent'", TextView.class);
    target.ivShenhe = Utils.findRequiredViewAsType(source, R.id.iv_shenhe, "field 'ivShenhe'", ImageView.class);
    target.tvShenhe = Utils.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tvShenhe'", TextView.class);
    target.tvShenheTime = Utils.findRequiredViewAsType(source, R.id.tv_shenhe_time, "field 'tvShenheTime'", TextView.class);
    target.tvShenheContent = Utils.findRequiredViewAsType(source, R.id.tv_shenhe_content, "field 'tvShenheContent'", TextView.class);
    target.ivShouyi = Utils.findRequiredViewAsType(source, R.id.iv_shouyi, "field 'ivShouyi'", ImageView.class);
    target.tvShouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tvShouyi'", TextView.class);
    target.tvShouyiTime = Utils.findRequiredViewAsType(source, R.id.tv_shouyi_time, "field 'tvShouyiTime'", TextView.class);
    target.tvShouyiContent = Utils.findRequiredViewAsType(source, R.id.tv_shouyi_content, "field 'tvShouyiContent'", TextView.class);
    target.ivDianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'ivDianzan'", ImageView.class);
    target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tvDianzan'", TextView.class);
    target.tvDianzanTime = Utils.findRequiredViewAsType(source, R.id.tv_dianzan_time, "field 'tvDianzanTime'", TextView.class);
    target.tvDianzanContent = Utils.findRequiredViewAsType(source, R.id.tv_dianzan_content, "field 'tvDianzanContent'", TextView.class);
    target.ivPinglun = Utils.findRequiredViewAsType(source, R.id.iv_pinglun, "field 'ivPinglun'", ImageView.class);
    target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
    target.tvPinglunTime = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_time, "field 'tvPinglunTime'", TextView.class);
    target.tvPinglunContent = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_content, "field 'tvPinglunContent'", TextView.class);
    target.ivChakan = Utils.findRequiredViewAsType(source, R.id.iv_chakan, "field 'ivChakan'", ImageView.class);
    target.tvChakan = Utils.findRequiredViewAsType(source, R.id.tv_chakan, "field 'tvChakan'", TextView.class);
    target.tvChakanTime = Utils.findRequiredViewAsType(source, R.id.tv_chakan_time, "field 'tvChakanTime'", TextView.class);
    target.tvChakanContent = Utils.findRequiredViewAsType(source, R.id.tv_chakan_content, "field 'tvChakanContent'", TextView.class);
    target.ivXihuan = Utils.findRequiredViewAsType(source, R.id.iv_xihuan, "field 'ivXihuan'", ImageView.class);
    target.tvXihuan = Utils.findRequiredViewAsType(source, R.id.tv_xihuan, "field 'tvXihuan'", TextView.class);
    target.tvXihuanTime = Utils.findRequiredViewAsType(source, R.id.tv_xihuan_time, "field 'tvXihuanTime'", TextView.class);
    target.tvXihuanContent = Utils.findRequiredViewAsType(source, R.id.tv_xihuan_content, "field 'tvXihuanContent'", TextView.class);
    target.ivDongtai = Utils.findRequiredViewAsType(source, R.id.iv_dongtai, "field 'ivDongtai'", ImageView.class);
    target.tvDongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tvDongtai'", TextView.class);
    target.tvDongtaiTime = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_time, "field 'tvDongtaiTime'", TextView.class);
    target.tvDongtaiContent = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_content, "field 'tvDongtaiContent'", TextView.class);
    target.ivShejiao = Utils.findRequiredViewAsType(source, R.id.iv_shejiao, "field 'ivShejiao'", ImageView.class);
    target.tvShejiao = Utils.findRequiredViewAsType(source, R.id.tv_shejiao, "field 'tvShejiao'", TextView.class);
    target.tvShejiaoTime = Utils.findRequiredViewAsType(source, R.id.tv_shejiao_time, "field 'tvShejiaoTime'", TextView.class);
    target.tvShejiaoContent = Utils.findRequiredViewAsType(source, R.id.tv_shejiao_content, "field 'tvShejiaoContent'", TextView.class);
    // The list, its empty-state layout and the swipe-refresh container are bound the same way as
    // the row texts and icons.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The "method 'onViewClicked'" text is used only in the error message if ll_item_im is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ll_item_im, "method 'onViewClicked'");
    llItemIm = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier debounced
    // click has been handled. This guard is shared across all such listeners, so a fast double tap
    // on two different rows fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked container is passed through, so a single onViewClicked can tell the eleven
        // rows apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Repeats the same lookup, store and listener pattern for the ll_xitong row, with the same
    // debouncing and target method.
    view = Utils.findRequiredView(source, R.id.ll_xitong, "method 'onViewClicked'");
    llXitong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row gets a separate listener object. All of them call the same target method, so that
    // method owns the per-row behaviour.
    view = Utils.findRequiredView(source, R.id.ll_shenhe, "method 'onViewClicked'");
    llShenhe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouyi, "method 'onViewClicked'");
    llShouyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dianzan, "method 'onViewClicked'");
    llDianzan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "method 'onViewClicked'");
    llPinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_chakan, ll_xihuan, ll_dongtai, ll_shejiao and ll_content rows follow the identical
    // pattern, and any new clickable row needs both a field here and a matching reset in unbind.
    view = Utils.findRequiredView(source, R.id.ll_chakan, "method 'onViewClicked'");
    llChakan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xihuan, "method 'onViewClicked'");
    llXihuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dongtai, "method 'onViewClicked'");
    llDongtai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shejiao, "method 'onViewClicked'");
    llShejiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    llContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor's work, so the fragment no longer holds the old view hierarchy and the
   * views no longer reach the fragment through their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    SystemMessageFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binder itself is marked unbound first. The local copy
    // is used for the resets that follow.
    this.target = null;

    // Every field set in the constructor is reset to null, and any field added there must be
    // cleared here too.
    target.ivXitong = null;
    target.tvXitong = null;
    target.tvXitongTime = null;
    target.tvXitongContent = null;
    target.ivShenhe = null;
    target.tvShenhe = null;
    target.tvShenheTime = null;
    target.tvShenheContent = null;
    target.ivShouyi = null;
    target.tvShouyi = null;
    target.tvShouyiTime = null;
    target.tvShouyiContent = null;
    target.ivDianzan = null;
    target.tvDianzan = null;
    target.tvDianzanTime = null;
    target.tvDianzanContent = null;
    target.ivPinglun = null;
    target.tvPinglun = null;
    target.tvPinglunTime = null;
    target.tvPinglunContent = null;
    target.ivChakan = null;
    target.tvChakan = null;
    target.tvChakanTime = null;
    target.tvChakanContent = null;
    target.ivXihuan = null;
    target.tvXihuan = null;
    target.tvXihuanTime = null;
    target.tvXihuanContent = null;
    target.ivDongtai = null;
    target.tvDongtai = null;
    target.tvDongtaiTime = null;
    target.tvDongtaiContent = null;
    target.ivShejiao = null;
    target.tvShejiao = null;
    target.tvShejiaoTime = null;
    target.tvShejiaoContent = null;
    target.mRecyclerView = null;
    target.noData = null;
    target.swipeRefresh = null;
    target.tvName = null;
    target.tvContent = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captured target. Nulling the field then releases the binder's own reference to the view.
    llItemIm.setOnClickListener(null);
    llItemIm = null;
    llXitong.setOnClickListener(null);
    llXitong = null;
    llShenhe.setOnClickListener(null);
    llShenhe = null;
    llShouyi.setOnClickListener(null);
    llShouyi = null;
    llDianzan.setOnClickListener(null);
    llDianzan = null;
    llPinglun.setOnClickListener(null);
    llPinglun = null;
    llChakan.setOnClickListener(null);
    llChakan = null;
    llXihuan.setOnClickListener(null);
    llXihuan = null;
    llDongtai.setOnClickListener(null);
    llDongtai = null;
    llShejiao.setOnClickListener(null);
    llShejiao = null;
    llContent.setOnClickListener(null);
    llContent = null;
  }
}
