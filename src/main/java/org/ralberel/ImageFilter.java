package org.ralberel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * A colour filter run on the CPU: the photo is drawn through its ColorMatrix. The original filter has no matrix
 * and gives back the same pixels.
 */
public class ImageFilter {

    private final String name;
    private final ColorMatrix matrix;
    private Paint paint;

    public ImageFilter(String name, ColorMatrix matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    public void prepare() {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (matrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }

    public void release() {
        paint = null;
    }

    /**
     * The CPU filter works at the bitmap's own size, so the sizes that a GL filter needs change nothing here.
     */
    public void onInputSizeChanged(int width, int height) {
    }

    public void onOutputSizeChanged(int width, int height) {
    }

    public Bitmap filter(Bitmap source) {
        if (paint == null) {
            prepare();
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public String toString() {
        return name;
    }
}
