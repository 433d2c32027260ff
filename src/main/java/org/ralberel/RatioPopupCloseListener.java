/*
 * Dismisses the crop screen's ratio popup when the close view is tapped.
 */
package org.ralberel;

import android.view.View;

import com.drarerix.camera.fragment.photoedit.PhotoCropActivity;

/** Closes the crop screen's ratio popup. */
public class RatioPopupCloseListener implements View.OnClickListener {

    private final PhotoCropActivity activity;

    public RatioPopupCloseListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity's popup window must already exist when this runs.
        PhotoCropActivity.getRatioPopupWindow(activity).dismiss();
    }
}
