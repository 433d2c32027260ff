package com.drarerix.camera.beans;

/**
 * A sticker of the editor's sticker row: its image file.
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
