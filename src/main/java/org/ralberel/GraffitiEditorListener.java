package org.ralberel;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

/**
 * Confirming the graffiti editor commits the strokes into the photo, as the adjust bar's confirm
 * does. The graffiti mode has no text, so the text is not used.
 */
public class GraffitiEditorListener implements FunctionEditor.OnEditListener {

    private final StickerFragment fragment;

    public GraffitiEditorListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit(EditFunctionMode mode, String text) {
        fragment.commitEdits();
    }
}
