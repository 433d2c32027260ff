/*
 * Takes the path StickerController reports for a chosen sticker and adds that sticker to the
 * fragment's overlay.
 */
package org.ralberel;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

/**
 * The chosen sticker is added over the photo.
 */
public class StickerControllerListener implements StickerController.OnStickerListener {

    private final StickerFragment fragment;

    public StickerControllerListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStickerSelected(String stickerPath) {
        // overlayView is read on each call, so it must exist before a sticker is chosen.
        fragment.overlayView.addStickerFromPath(stickerPath);
    }
}
