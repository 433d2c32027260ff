package com.drarerix.camera.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import org.ralberel.ViewBindingUtils;

/**
 * Assigns eleven views from source, each looked up by id and expected to be of the given type.
 */
public class PhotoSelectActivity_ViewBinding implements Unbinder{

    private PhotoSelectActivity target;

    public PhotoSelectActivity_ViewBinding(final PhotoSelectActivity target, View source){

        this.target = target;

        target.mTvPhotocount = ViewBindingUtils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.hc,"field 'mTvPhotocount'", TextView.class);
        target.mTvStart = ViewBindingUtils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.hd, "field 'mTvStart'",TextView.class);
        target.mLlSelectPhotos = ViewBindingUtils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.hf,"field 'mLlSelectPhotos'", LinearLayout.class);
        target.mRlBottom = ViewBindingUtils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.hb, "field 'mRlBottom'",RelativeLayout.class);
        target.mHsw = ViewBindingUtils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.he, "field 'mHsw'",HorizontalScrollView.class);
        target.mIvBack = ViewBindingUtils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.gc, "field 'mIvBack'",ImageView.class);
        target.mTvAlBumnName = ViewBindingUtils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.i5, "field 'mTvAlBumnName'",TextView.class);
        target.mIvChange = ViewBindingUtils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.i8, "field 'mIvChange'",ImageView.class);
        target.mLlNameChange = ViewBindingUtils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.i7, "field 'mLlNameChange'",LinearLayout.class);
        target.mTvMaxCount = ViewBindingUtils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.gj, "field 'mTvMaxCount'",TextView.class);
        target.mRlPhotoSelect = ViewBindingUtils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.h_, "field 'mRlPhotoSelect'",RelativeLayout.class);


    }
    @Override
    public void unbind() {
        PhotoSelectActivity target = this.target;
        // The target is cleared on the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // unbind must null exactly the fields the constructor assigns; a field added to one must
        // be added to the other.
        this.target = null;
        target.mTvPhotocount = null;
        target.mTvStart = null;
        target.mLlSelectPhotos = null;
        target.mRlBottom = null;
        target.mHsw = null;
        target.mIvBack = null;
        target.mTvAlBumnName = null;
        target.mIvChange = null;
        target.mLlNameChange = null;
        target.mTvMaxCount = null;
        target.mRlPhotoSelect = null;
    }
}
