package org.ralberel;

import com.drarerix.camera.beans.StickerItem;

import java.util.List;

/**
 * The screen that StickerPresenter hands the sticker list to.
 */
public interface StickerDataView {

    void showLoading();

    void hideLoading();

    void showStickers(List<StickerItem> stickerItemList);
}
