package org.ralberel;

import com.drarerix.camera.fragment.photoedit.StickerFragment;
import com.drarerix.sticker.OnStickerEditStateChangeListener;

/**
 * Reveals the editor's confirm/cancel bar once the stickers or texts were changed.
 */
public class StickerEditStateListener implements OnStickerEditStateChangeListener {

    private final StickerFragment fragment;

    public StickerEditStateListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEditStateChanged(boolean startEdit) {
        StickerFragment.showBottomBar(fragment);
    }
}
