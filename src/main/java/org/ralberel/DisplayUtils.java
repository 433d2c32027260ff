package org.ralberel;

import android.content.Context;

/**
 * Converts sizes between dp and pixels for the screen's density.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
