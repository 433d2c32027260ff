package org.ralberel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes a photo file sampled down near the target size; null when it cannot be read. */
public class BitmapDecoder {

    public static Bitmap decode(String path, int targetSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (targetSize > 0 && longSide / (options.inSampleSize * 2) >= targetSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
