package org.ralberel;

import android.view.View;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

/** Hides the graffiti row while a finger draws on the overlay. */
public class OverlayStartEditListener implements GraffitiEditChangeListener {

    private final StickerFragment fragment;

    public OverlayStartEditListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEditChange(boolean drawing) {
        fragment.graffitiHorizontalGroup.setVisibility(drawing ? View.INVISIBLE : View.VISIBLE);
    }
}
