/*
 * Pairs a drawable with a Matrix that places it on the view. Its bounds come from the intrinsic
 * size, with each side at least 1. mapPoint, contains and draw all use that same matrix, so moving
 * the sticker means changing the matrix that getMatrix returns.
 */
package org.ralberel;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One sticker on a StickerView: a drawable placed over the photo by its own matrix.
 */
public class DrawableStickerItem {

    private final Drawable drawable;
    private final Matrix matrix = new Matrix();

    public DrawableStickerItem(Drawable drawable) {
        this.drawable = drawable;
        updateBounds();
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Matrix getMatrix() {
        // This returns the live matrix, not a copy, so any change to it moves the sticker.
        return matrix;
    }

    public void updateBounds() {
        // Each side is at least 1, so the width, the height and the hit test never work on an
        // empty rectangle.
        drawable.setBounds(0, 0, Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()));
    }

    public float getWidth() {
        return drawable.getBounds().width();
    }

    public float getHeight() {
        return drawable.getBounds().height();
    }

    // From the sticker's own space (0..width, 0..height) to view coordinates.
    public float[] mapPoint(float x, float y) {
        float[] p = {x, y};
        matrix.mapPoints(p);
        return p;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one scaled to 0, hits nothing.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        // The touch point is mapped back into the sticker's own space, so the hit test follows
        // rotation and scaling.
        inverse.mapPoints(p);
        return new RectF(drawable.getBounds()).contains(p[0], p[1]);
    }

    public void draw(Canvas canvas) {
        // save() and restore() keep this sticker's matrix from affecting whatever is drawn on the
        // canvas after it.
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
