package org.ralberel;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

/** A tab of the editor's bottom bar switches the editor to its mode. */
public class StickerActionBarItemListener implements OnBottomActionBarItemClickListener {

    private final StickerFragment fragment;

    public StickerActionBarItemListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(EditFunctionMode mode) {
        StickerFragment.applyFunctionMode(fragment, mode);
    }
}
