/*
 * Only dismisses the exit dialog, which it gets from PhotoCropActivity.getExitDialog, and leaves
 * the activity running, so the crop in progress stays as it was.
 */
package org.ralberel;

import android.view.View;

import com.drarerix.camera.fragment.photoedit.PhotoCropActivity;

/** The exit dialog's cancel: stays on the crop screen. */
public class CropExitCancelListener implements View.OnClickListener {

    private final PhotoCropActivity activity;

    public CropExitCancelListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoCropActivity.getExitDialog(activity).dismiss();
    }
}
