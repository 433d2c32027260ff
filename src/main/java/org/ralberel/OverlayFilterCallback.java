/*
 * Takes the bitmap that a filter render produced and sets it on the overlay's photo ImageView,
 * replacing the image that view showed before.
 */
package org.ralberel;

import android.graphics.Bitmap;

import com.drarerix.camera.widgets.OverlayView;

/** Shows the filtered photo in the overlay's photo layer. */
public class OverlayFilterCallback implements FilterRenderCallback {

    private final OverlayView overlayView;

    public OverlayFilterCallback(OverlayView overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    public void onRenderFinished(Bitmap result) {
        OverlayView.getPhotoImageView(overlayView).setImageBitmap(result);
    }
}
