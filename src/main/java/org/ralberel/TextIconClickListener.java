/*
 * Sends a tap on a text mode icon to the fragment's TextController: the text icon opens the input
 * for a new text, and every other icon opens the colour palette.
 */
package org.ralberel;

import com.drarerix.camera.widgets.customgroup.TextHorizontalGroup;
import com.drarerix.camera.fragment.photoedit.StickerFragment;

/**
 * Text mode's icons: add a text, or pick the text colour.
 */
public class TextIconClickListener implements TextHorizontalGroup.OnTextIconClickListener {

    private final StickerFragment fragment;

    public TextIconClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextIconClick(int icon) {
        // Only ICON_TEXT is tested, so any other icon value falls to showStyle.
        if (icon == TextHorizontalGroup.ICON_TEXT) {
            StickerFragment.getTextController(fragment).showInput();
        } else {
            StickerFragment.getTextController(fragment).showStyle();
        }
    }
}
