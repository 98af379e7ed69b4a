/*
 * Generated ButterKnife binder for MainMyFragment that finds required views in a source view and
 * writes twenty of them into the fragment's fields. It attaches a debouncing click listener to
 * nineteen views, and every listener forwards to the fragment's single onViewClicked method. Views
 * that only need a click handler are kept in this binder's own fields so unbind can detach their
 * listeners. unbind nulls the fragment's view fields and removes every listener, and it throws if
 * called again.
 */
package com.galbeto.youyue.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.galbeto.youyue.widgets.MyGridView;
import com.galbeto.youyue.widgets.RoundImageView;

public class MainMyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bound views; unbind sets it to null first, so a repeated call is
   * detected.
   */
  private MainMyFragment target;

  /**
   * tv_restore is both a fragment field and a click target, while the other View fields here hold
   * click-only views that are never handed to the fragment.
   */
  private View viewTvRestore;

  private View viewPhotoInfo;

  private View viewTvBottomOne;

  private View viewTvBottomTwo;

  private View viewIvVipBg;

  private View viewLlQianbaoTop;

  private View viewLlCertification;

  private View viewLlTrace;

  private View viewLlYaoqing;

  private View viewLlPublic;

  private View viewLlService;

  private View viewTvInfo;

  private View viewLlFance;

  private View viewLlLookMe;

  private View viewLlAttention;

  private View viewLlSetting;

  private View viewLlQianbao;

  private View viewLlPrivacyPhoto;

  private View viewLlPrivateAlbumRecord;

  @UiThread
  public MainMyFragment_ViewBinding(final MainMyFragment target, View source) {
    this.target = target;

    View view;
    // Each typed lookup fails at bind time when the id is absent from source or the found view is
    // not of the stated class, here RoundImageView. The quoted description names the field in that
    // failure.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", RoundImageView.class);
    target.memberType = Utils.findRequiredViewAsType(source, R.id.member_type, "field 'memberType'", TextView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.sexAge = Utils.findRequiredViewAsType(source, R.id.sex_age, "field 'sexAge'", TextView.class);
    target.attentionNum = Utils.findRequiredViewAsType(source, R.id.attention_num, "field 'attentionNum'", TextView.class);
    target.tvLookMe = Utils.findRequiredViewAsType(source, R.id.tv_look_me, "field 'tvLookMe'", TextView.class);
    target.fensiNum = Utils.findRequiredViewAsType(source, R.id.fensi_num, "field 'fensiNum'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.tvVipButton = Utils.findRequiredViewAsType(source, R.id.tv_vip_button, "field 'tvVipButton'", TextView.class);
    target.inviteRed = Utils.findRequiredViewAsType(source, R.id.invite_red, "field 'inviteRed'", TextView.class);
    // mRecyclerView is bound from the id recycler, so the field name and the layout id differ, and
    // a rename on either side must keep this line in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.llPhotoList = Utils.findRequiredViewAsType(source, R.id.ll_photoList, "field 'llPhotoList'", LinearLayout.class);
    // photos must be a MyGridView, or a subclass of it, in the layout, or the typed lookup fails.
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", MyGridView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    // tv_restore is looked up untyped first so the same View can serve as a click target and,
    // after castView checks it is a TextView, as the tvRestore field.
    view = Utils.findRequiredView(source, R.id.tv_restore, "field 'tvRestore' and method 'onViewClicked'");
    target.tvRestore = Utils.castView(view, R.id.tv_restore, "field 'tvRestore'", TextView.class);
    viewTvRestore = view;
    // Each listener passes the clicked View itself, so onViewClicked must tell the nineteen
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.qianbaoNum = Utils.findRequiredViewAsType(source, R.id.qianbao_num, "field 'qianbaoNum'", TextView.class);
    // ln_photo and llPhoto, from ll_photo, are separate fields bound to different ids.
    target.ln_photo = Utils.findRequiredViewAsType(source, R.id.ln_photo, "field 'ln_photo'", LinearLayout.class);
    // From photo_info on, the views are clickable only: the description names just the method, and
    // the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.photo_info, "method 'onViewClicked'");
    viewPhotoInfo = view;
    // All ButterKnife debounced listeners share one enabled flag, so a second tap on any of these
    // views is ignored until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_one, "method 'onViewClicked'");
    viewTvBottomOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_two, "method 'onViewClicked'");
    viewTvBottomTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_bg, "method 'onViewClicked'");
    viewIvVipBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_qianbao_top and ll_qianbao are distinct ids with separate listeners, though both call the
    // same handler.
    view = Utils.findRequiredView(source, R.id.ll_qianbao_top, "method 'onViewClicked'");
    viewLlQianbaoTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certification, "method 'onViewClicked'");
    viewLlCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trace, "method 'onViewClicked'");
    viewLlTrace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "method 'onViewClicked'");
    viewLlYaoqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_public, "method 'onViewClicked'");
    viewLlPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    viewLlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info, "method 'onViewClicked'");
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fance, "method 'onViewClicked'");
    viewLlFance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_look_me is a click target, while tvLookMe and tvLookNum are display fields bound from
    // other ids.
    view = Utils.findRequiredView(source, R.id.ll_look_me, "method 'onViewClicked'");
    viewLlLookMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'onViewClicked'");
    viewLlAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qianbao, "method 'onViewClicked'");
    viewLlQianbao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_photo, "method 'onViewClicked'");
    viewLlPrivacyPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Adding a clickable view takes a new View field here, a lookup and listener in this
    // constructor, and a matching release in unbind.
    view = Utils.findRequiredView(source, R.id.ll_private_album_record, "method 'onViewClicked'");
    viewLlPrivateAlbumRecord = view;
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
    MainMyFragment target = this.target;
    // Throws on a second call rather than dereferencing View fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the released views be collected while the fragment object
    // lives on. Any use of these fields after unbind meets null.
    target.userIcon = null;
    target.memberType = null;
    target.userNickname = null;
    target.userId = null;
    target.state = null;
    target.sexAge = null;
    target.attentionNum = null;
    target.tvLookMe = null;
    target.fensiNum = null;
    target.tvVipTime = null;
    target.tvVipButton = null;
    target.inviteRed = null;
    target.mRecyclerView = null;
    target.llPhotoList = null;
    target.photos = null;
    target.llPhoto = null;
    target.tvLookNum = null;
    target.tvRestore = null;
    target.qianbaoNum = null;
    target.ln_photo = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the fragment as target.
    viewTvRestore.setOnClickListener(null);
    viewTvRestore = null;
    viewPhotoInfo.setOnClickListener(null);
    viewPhotoInfo = null;
    viewTvBottomOne.setOnClickListener(null);
    viewTvBottomOne = null;
    viewTvBottomTwo.setOnClickListener(null);
    viewTvBottomTwo = null;
    viewIvVipBg.setOnClickListener(null);
    viewIvVipBg = null;
    viewLlQianbaoTop.setOnClickListener(null);
    viewLlQianbaoTop = null;
    viewLlCertification.setOnClickListener(null);
    viewLlCertification = null;
    viewLlTrace.setOnClickListener(null);
    viewLlTrace = null;
    viewLlYaoqing.setOnClickListener(null);
    viewLlYaoqing = null;
    viewLlPublic.setOnClickListener(null);
    viewLlPublic = null;
    viewLlService.setOnClickListener(null);
    viewLlService = null;
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
    viewLlFance.setOnClickListener(null);
    viewLlFance = null;
    viewLlLookMe.setOnClickListener(null);
    viewLlLookMe = null;
    viewLlAttention.setOnClickListener(null);
    viewLlAttention = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
    viewLlQianbao.setOnClickListener(null);
    viewLlQianbao = null;
    viewLlPrivacyPhoto.setOnClickListener(null);
    viewLlPrivacyPhoto = null;
    // The release order mirrors the binding order but does not change the outcome, since each pair
    // only detaches and forgets one view.
    viewLlPrivateAlbumRecord.setOnClickListener(null);
    viewLlPrivateAlbumRecord = null;
  }
}
