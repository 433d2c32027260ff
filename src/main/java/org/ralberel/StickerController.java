package org.ralberel;

import android.content.Context;

import com.drarerix.camera.beans.StickerItem;

/**
 * Hands the path of the sticker chosen in the row to the photo layer.
 */
public class StickerController {

    public interface OnStickerListener {

        void onStickerSelected(String stickerPath);
    }

    private OnStickerListener onStickerListener;

    public StickerController(Context context) {
    }

    public void setOnStickerListener(OnStickerListener onStickerListener) {
        this.onStickerListener = onStickerListener;
    }

    public void select(StickerItem item) {
        if (onStickerListener != null) {
            onStickerListener.onStickerSelected(item.getPath());
        }
    }
}
