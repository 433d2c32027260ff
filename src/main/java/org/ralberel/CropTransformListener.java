/*
 * Passes each rotation of the gesture crop view, with its current angle, to
 * PhotoCropActivity.updateRotateAngle, so the angle shown on the crop screen follows the gesture.
 */
package org.ralberel;

import com.drarerix.camera.fragment.photoedit.PhotoCropActivity;
import com.drarerix.ucrop.view.GestureCropImageView;

/** Shows the crop screen's photo angle after each rotation. */
public class CropTransformListener implements GestureCropImageView.TransformImageListener {

    private final PhotoCropActivity activity;

    public CropTransformListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRotate(float currentAngle) {
        PhotoCropActivity.updateRotateAngle(activity, currentAngle);
    }
}
