package com.drarerix.camera.beans;

/**
 * One crop ratio offered in the crop screen's popup: its icon, its label ("Free", "1:1", ...) and
 * whether it is the chosen one.
 */
public class CropRatioItem {
    public boolean isSelected;
    public int src;
    public String ratio;
}
