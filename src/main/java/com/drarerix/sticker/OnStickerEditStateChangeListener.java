package com.drarerix.sticker;

/**
 * Told of the sticker layer's first change after StickerView.setStartEdit(false).
 */
public interface OnStickerEditStateChangeListener {

    void onEditStateChanged(boolean startEdit);
}
