package org.ralberel;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

/** The first stroke of a graffiti session reveals the confirm/cancel bar. */
public class GraffitiStartEditListener implements GraffitiEditStateListener {

    private final StickerFragment fragment;

    public GraffitiStartEditListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEditStateChange(boolean startEdit) {
        if (startEdit) {
            StickerFragment.showBottomBar(fragment);
        }
    }
}
