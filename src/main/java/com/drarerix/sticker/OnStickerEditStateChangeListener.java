package com.drarerix.sticker;

/**
 * Told when the sticker layer gets its first change (a sticker added, moved, scaled, flipped or
 * deleted) after StickerView.setStartEdit(false).
 */
public interface OnStickerEditStateChangeListener {

    void onEditStateChanged(boolean startEdit);
}
