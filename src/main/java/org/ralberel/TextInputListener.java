package org.ralberel;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

/**
 * A text typed in the text controller's input is added as a new text sticker.
 */
public class TextInputListener implements FunctionEditor.OnEditListener {

    private final StickerFragment fragment;

    public TextInputListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit(EditFunctionMode mode, String text) {
        fragment.overlayView.setStickerText(text, true);
    }
}
