/*
 * Gives one colour for any drawable. A ColorDrawable gives its own colour. Otherwise the pixel at
 * the centre of a bitmap is read: a BitmapDrawable's own bitmap, or the drawable rendered at its
 * intrinsic size.
 */
package org.ralberel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** The paint colour a drawable stands for: its centre pixel. */
public class DrawableColors {

    public static int colorOf(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable without an intrinsic size reports -1, so each side is raised to at least
            // 1 pixel.
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // This sets the drawable's bounds, and they stay set after the call returns.
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
        }
        // Integer halves pick the pixel: a 5×3 bitmap is read at (2, 1).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
