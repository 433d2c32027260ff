/*
 * Previews a picked filter by setting it on both the image view and the overlay, then shows the
 * fragment's bottom bar. No bitmap is rendered here.
 */
package org.ralberel;

import com.drarerix.camera.fragment.photoedit.StickerFragment;
import com.drarerix.camera.widgets.customgroup.FilterHorizentationGroup;

/** Shows the photo through the picked filter and reveals the adjust bar. */
public class FilterSelectedListener implements FilterHorizentationGroup.OnFilterSelectedListener {

    private final StickerFragment fragment;

    public FilterSelectedListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(ImageFilter filter) {
        fragment.mMagicImageView.setFilter(filter);
        fragment.overlayView.setFilter(filter);
        StickerFragment.showBottomBar(fragment);
    }
}
