package org.ralberel;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.List;

/** One piece of a collage: a photo and the polygon it fills, in the layout's own space (800x800). */
public class PuzzlePiece {

    public Bitmap bitmap;
    public final List<Point> points;

    public PuzzlePiece(Bitmap bitmap, List<Point> points, String path) {
        this.bitmap = bitmap;
        this.points = points;
    }

    /** Even-odd point-in-polygon test, in the layout's own space. */
    public boolean contains(float x, float y) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            Point a = points.get(i);
            Point b = points.get(j);
            if ((a.y > y) != (b.y > y) && x < (float) (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }
}
