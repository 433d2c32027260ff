/*
 * Dismisses the crop screen's exit dialog and then finishes PhotoCropActivity, so nothing is
 * saved.
 */
package org.ralberel;

import android.view.View;

import com.drarerix.camera.fragment.photoedit.PhotoCropActivity;

/** The exit dialog's confirm: leaves the crop screen without saving. */
public class CropExitConfirmListener implements View.OnClickListener {

    private final PhotoCropActivity activity;

    public CropExitConfirmListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before finish() so that it is not left showing on a finishing
        // activity.
        PhotoCropActivity.getExitDialog(activity).dismiss();
        activity.finish();
    }
}
