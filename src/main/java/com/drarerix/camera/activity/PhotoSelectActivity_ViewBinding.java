/*
 * Binds PhotoSelectActivity's eleven view fields from a source view, by resource id and expected
 * type, in ButterKnife style, and nulls the same eleven fields on unbind. Each lookup uses
 * findRequiredViewAsType, which throws an exception naming the field when the view is missing or
 * has another type. Binding therefore stops at a bad id instead of leaving that field null. The
 * ids must match the @BindView ids declared in the activity.
 */
package com.drarerix.camera.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoSelectActivity_ViewBinding implements Unbinder{

    private PhotoSelectActivity target;

    public PhotoSelectActivity_ViewBinding(final PhotoSelectActivity target, View source){

        this.target = target;

        target.mTvPhotocount = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.hc,"field 'mTvPhotocount'", TextView.class);
        target.mTvStart = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.hd, "field 'mTvStart'",TextView.class);
        target.mLlSelectPhotos = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.hf,"field 'mLlSelectPhotos'", LinearLayout.class);
        target.mRlBottom = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.hb, "field 'mRlBottom'",RelativeLayout.class);
        target.mHsw = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.he, "field 'mHsw'",HorizontalScrollView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.gc, "field 'mIvBack'",ImageView.class);
        target.mTvAlBumnName = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.i5, "field 'mTvAlBumnName'",TextView.class);
        target.mIvChange = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.i8, "field 'mIvChange'",ImageView.class);
        target.mLlNameChange = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.i7, "field 'mLlNameChange'",LinearLayout.class);
        target.mTvMaxCount = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.gj, "field 'mTvMaxCount'",TextView.class);
        // These fields are assigned directly from this class in the same package, so none of them
        // can be private in the activity.
        target.mRlPhotoSelect = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.h_, "field 'mRlPhotoSelect'",RelativeLayout.class);


    }
    @Override
    public void unbind() {
        PhotoSelectActivity target = this.target;
        // A second unbind throws because the target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the check above sees null on
        // any later call.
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
