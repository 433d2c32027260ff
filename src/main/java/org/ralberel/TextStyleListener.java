package org.ralberel;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

/**
 * The colour picked in the palette recolours the selected text and the next ones.
 */
public class TextStyleListener implements TextController.OnTextStyleListener {

    private final StickerFragment fragment;

    public TextStyleListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextColorSelected(int color) {
        fragment.overlayView.setTextStickerColor(color);
    }
}
