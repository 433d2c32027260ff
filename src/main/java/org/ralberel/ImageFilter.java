package org.ralberel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** A colour filter run on the CPU through its ColorMatrix; none gives back the same pixels. */
public class ImageFilter {

    private final String name;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ImageFilter(String name, ColorMatrix matrix) {
        this.name = name;
        if (matrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }

    // A CPU filter needs no setup, release or sizes.
    public void prepare() {
    }

    public void release() {
    }

    public void onInputSizeChanged(int width, int height) {
    }

    public void onOutputSizeChanged(int width, int height) {
    }

    public Bitmap filter(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public String toString() {
        return name;
    }
}
