package com.drarerix.camera.beans;

/** One swatch of the graffiti colour row: a plain colour, or a drawable whose colour the pen takes. */
public class GrafftiColorItem {

    public enum GraffitiColorType {
        COLOR, BITMAP
    }

    public final GraffitiColorType type;
    public final int color;
    public final int resId;

    public GrafftiColorItem(GraffitiColorType type, int color, int resId) {
        this.type = type;
        this.color = color;
        this.resId = resId;
    }
}
