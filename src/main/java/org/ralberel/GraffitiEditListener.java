/*
 * Opens the fragment's graffiti size panel when the size button is tapped, using that button as
 * the anchor that places the popup just above it.
 */
package org.ralberel;

import android.view.View;

import com.drarerix.camera.fragment.photoedit.StickerFragment;
import com.drarerix.camera.widgets.customgroup.GraffitiHorizontalGroup;

/** The size button of the graffiti row opens the pen-size panel. */
public class GraffitiEditListener implements GraffitiHorizontalGroup.OnGraffitiEditListener {

    private final StickerFragment fragment;

    public GraffitiEditListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaintSizeClick(View anchor) {
        StickerFragment.getGraffitiController(fragment).show(anchor);
    }
}
