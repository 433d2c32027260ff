package org.ralberel;

import com.drarerix.camera.beans.StickerItem;
import com.drarerix.camera.widgets.StickerHorizontalGroup;
import com.drarerix.camera.fragment.photoedit.StickerFragment;

/**
 * A sticker tapped in the row is chosen through the sticker controller.
 */
public class StickerItemClickListener implements StickerHorizontalGroup.OnItemClickListener {

    private final StickerFragment fragment;

    public StickerItemClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(StickerItem item) {
        StickerFragment.getStickerController(fragment).select(item);
    }
}
