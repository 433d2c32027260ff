package org.ralberel;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

/** Confirming the graffiti editor commits the strokes into the photo. */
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
