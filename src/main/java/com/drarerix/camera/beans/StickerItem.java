package com.drarerix.camera.beans;

/**
 * A sticker offered in the editor's sticker row: the image file it is added from.
 */
public class StickerItem {

    private final String path;

    public StickerItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
