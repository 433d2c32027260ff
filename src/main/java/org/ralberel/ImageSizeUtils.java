package org.ralberel;

import android.content.Context;
import android.util.DisplayMetrics;

/** The size that the editor decodes a photo to: the screen's longer side. */
public class ImageSizeUtils {

    public static int getTargetSize(Context context, String path) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
