package org.ralberel;

import com.drarerix.camera.fragment.photoedit.StickerFragment;
import com.drarerix.sticker.StickerView;

/**
 * A tapped text sticker opens the text editor with its text.
 */
public class TextViewClickListener implements StickerView.OnStickerOperationListener {

    private final StickerFragment fragment;

    public TextViewClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextStickerClicked(String text) {
        StickerFragment.getTextEditor(fragment).show(text);
    }
}
