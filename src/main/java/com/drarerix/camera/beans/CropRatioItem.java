package com.drarerix.camera.beans;

/** One crop ratio of the crop screen's popup: icon, label ("Free", "1:1", ...), whether chosen. */
public class CropRatioItem {
    public boolean isSelected;
    public int src;
    public String ratio;
}
