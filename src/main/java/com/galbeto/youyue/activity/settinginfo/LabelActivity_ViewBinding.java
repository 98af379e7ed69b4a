/*
 * Binds LabelActivity's two TagLayout fields to the views with ids mTags and mTags_one, and nulls
 * them again on unbind.
 */
package com.galbeto.youyue.activity.settinginfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.galbeto.youyue.widgets.TagLayout;

public class LabelActivity_ViewBinding implements Unbinder {
  private LabelActivity target;

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target, View source) {
    this.target = target;

    target.mTags = Utils.findRequiredViewAsType(source, R.id.mTags, "field 'mTags'", TagLayout.class);
    target.mTagsOne = Utils.findRequiredViewAsType(source, R.id.mTags_one, "field 'mTagsOne'", TagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTags = null;
    target.mTagsOne = null;
  }
}
