/*
 * Binds the fragment's five annotated views to their layout ids when it is constructed;
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind sets those
 * fields back to null.
 */
package com.galbeto.youyue.activity.photobag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.youyue.R;
import com.galbeto.youyue.widgets.CountDownButton;

public class ImageDetailUserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private ImageDetailUserInfoFragment target;

  @UiThread
  public ImageDetailUserInfoFragment_ViewBinding(ImageDetailUserInfoFragment target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressBar'", ProgressBar.class);
    target.llLook = Utils.findRequiredViewAsType(source, R.id.ll_look, "field 'llLook'", LinearLayout.class);
    target.showImage = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'showImage'", CountDownButton.class);
    target.llNoLook = Utils.findRequiredViewAsType(source, R.id.ll_no_look, "field 'llNoLook'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailUserInfoFragment target = this.target;
    // A second unbind throws, because the first one clears target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.progressBar = null;
    target.llLook = null;
    target.showImage = null;
    target.llNoLook = null;
  }
}
