/*
 * Turns each drag of the rotation wheel into a proportional rotation of the crop image.
 */
package org.ralberel;

import com.drarerix.camera.fragment.photoedit.PhotoCropActivity;
import com.drarerix.ucrop.view.widget.HorizontalProgressWheelView;

/** Turns the crop screen's photo one degree per 42 pixels of wheel drag. */
public class RotateWheelScrollListener implements HorizontalProgressWheelView.ScrollingListener {

    private static final float PIXELS_PER_DEGREE = 42.0F;

    private final PhotoCropActivity activity;

    public RotateWheelScrollListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(float delta, float totalDistance) {
        // Each delta is applied relative to the current rotation, so 84 pixels turns it 2 degrees
        // and a negative delta turns it back.
        PhotoCropActivity.getCropImageView(activity).rotateBy(delta / PIXELS_PER_DEGREE);
    }
}
