package org.ralberel;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * A poster template's layout, read from the puzzinfo.json in its zip: its size, its id and photo
 * count, and one slot (in template pixels) per photo.
 */
public class PuzzInfo {
    public int width;
    public int height;
    public int photoCount;
    public int puzzId;
    public List<Rect> slots = new ArrayList<>();
}
