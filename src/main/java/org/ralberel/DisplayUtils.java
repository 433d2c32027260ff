package org.ralberel;

import android.content.Context;

/** Converts dp to pixels for the screen density. */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
