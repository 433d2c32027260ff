/*
 * Copies each view PhotoCropActivity binds from the inflated layout into its field by id, and
 * clears those fields on unbind. findRequiredViewAsType fails when an id is missing or has another
 * view type.
 */
package com.drarerix.camera.fragment.photoedit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ohm.beauty.camera.R;
import com.drarerix.ucrop.view.UCropView;
import com.drarerix.ucrop.view.widget.HorizontalProgressWheelView;

public class PhotoCropActivity_ViewBinding implements Unbinder {
  private PhotoCropActivity target;

  public PhotoCropActivity_ViewBinding(PhotoCropActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the view is missing or
    // of the wrong type.
    target.mUCropView = Utils.findRequiredViewAsType(source, R.id.h5, "field 'mUCropView'", UCropView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.h4, "field 'mIvSave'", ImageView.class);
    target.mIvNotSave = Utils.findRequiredViewAsType(source, R.id.h3, "field 'mIvNotSave'", ImageView.class);
    target.mTvRotateAngle = Utils.findRequiredViewAsType(source, R.id.h7, "field 'mTvRotateAngle'", TextView.class);
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.h8, "field 'mWheelView'", HorizontalProgressWheelView.class);
    target.mCropRatio = Utils.findRequiredViewAsType(source, R.id.h9, "field 'mCropRatio'", ImageView.class);
    target.mIvRotate = Utils.findRequiredViewAsType(source, R.id.h6, "field 'mIvRotate'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoCropActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUCropView = null;
    target.mIvSave = null;
    target.mIvNotSave = null;
    target.mTvRotateAngle = null;
    target.mWheelView = null;
    target.mCropRatio = null;
    target.mIvRotate = null;
  }
}
