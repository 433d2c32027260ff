package org.ralberel;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

/**
 * The text confirmed in the text editor replaces the selected text sticker's text.
 */
public class TextEditorListener implements FunctionEditor.OnEditListener {

    private final StickerFragment fragment;

    public TextEditorListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit(EditFunctionMode mode, String text) {
        fragment.overlayView.setStickerText(text, false);
    }
}
