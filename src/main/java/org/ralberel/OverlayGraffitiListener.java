package org.ralberel;

import android.graphics.Bitmap;

import com.drarerix.camera.widgets.OverlayView;

/** A saved graffiti becomes the overlay's photo, and the layer's strokes are dropped. */
public class OverlayGraffitiListener implements GraffitiView.GraffitiListener {

    private final OverlayView view;

    public OverlayGraffitiListener(OverlayView view) {
        this.view = view;
    }

    @Override
    public void onSaved(Bitmap bitmap) {
        OverlayView.getGraffitiView(view).finishEdit();
        view.setPhotoView(bitmap);
    }
}
