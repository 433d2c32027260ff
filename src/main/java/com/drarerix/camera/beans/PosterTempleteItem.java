package com.drarerix.camera.beans;

import org.ralberel.PuzzInfo;

/**
 * A downloaded poster template: its layout, the path of its image, and whether it is shown.
 */
public class PosterTempleteItem {
    private final PuzzInfo puzzInfo;
    private final String templetUri;
    private boolean selected;

    public PosterTempleteItem(PuzzInfo puzzInfo, String templetUri) {
        this.puzzInfo = puzzInfo;
        this.templetUri = templetUri;
    }

    public PuzzInfo getPuzzInfo() {
        return puzzInfo;
    }

    public String getTempletUri() {
        return templetUri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
