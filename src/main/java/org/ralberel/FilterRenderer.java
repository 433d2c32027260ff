package org.ralberel;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Turns and flips the source, filters it (if a filter is given) and hands the result to the callback. */
public class FilterRenderer {

    public static void render(Bitmap source, int rotation, int width, int height, boolean flipHorizontal,
                              boolean flipVertical, ImageFilter filter, FilterRenderCallback callback) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        matrix.postScale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1);
        Bitmap input = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        callback.onRenderFinished(filter == null ? input : filter.filter(input));
    }
}
