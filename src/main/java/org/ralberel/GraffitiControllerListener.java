/*
 * Passes each pen size from the size panel to the overlay's graffiti size, so every slider move
 * updates it.
 */
package org.ralberel;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

/** The pen-size panel sets the graffiti pen size. */
public class GraffitiControllerListener implements GraffitiController.OnGraffitiListener {

    private final StickerFragment fragment;

    public GraffitiControllerListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaintSizeChanged(int paintSize) {
        fragment.overlayView.setGraffitiFontSize(paintSize);
    }
}
