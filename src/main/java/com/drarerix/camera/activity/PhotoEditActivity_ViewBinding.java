/*
 * Binds PhotoEditActivity's loading view and edit picture view from a source view, by resource id
 * and expected type, in ButterKnife style, and nulls both fields on unbind.
 */
package com.drarerix.camera.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.camera.widgets.CameraLoadingView;
import com.drarerix.camera.widgets.EditPictureView;

public class PhotoEditActivity_ViewBinding implements Unbinder {

    private PhotoEditActivity target;

    public PhotoEditActivity_ViewBinding(final PhotoEditActivity target,View source){
        this.target = target;
        target.mLoadView = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.ga,"field 'mLoadView'", CameraLoadingView.class);
        // Both lookups throw, naming the field, rather than assign null when the id is missing or
        // the view has another type.
        target.editPictureView = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.g_,"field 'editPictureView'", EditPictureView.class);
    }

    @Override
    public void unbind() {
        PhotoEditActivity target = this.target;
        // this.target is cleared before the fields, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mLoadView = null;
        target.editPictureView = null;
    }
}
