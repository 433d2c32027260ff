/*
 * Forwards a tapped swatch's type, colour and resource id to the overlay as the graffiti pen
 * settings, passing all three fields of the item unchanged.
 */
package org.ralberel;

import com.drarerix.camera.beans.GrafftiColorItem;
import com.drarerix.camera.fragment.photoedit.StickerFragment;
import com.drarerix.camera.widgets.customgroup.GraffitiHorizontalGroup;

/** A swatch of the graffiti row becomes the pen colour. */
public class GraffitiIconClickListener implements GraffitiHorizontalGroup.OnGraffitiIconClickListener {

    private final StickerFragment fragment;

    public GraffitiIconClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGraffitiIconClick(GrafftiColorItem item) {
        fragment.overlayView.setGraffitiColor(item.type, item.color, item.resId);
    }
}
