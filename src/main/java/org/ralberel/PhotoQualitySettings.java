package org.ralberel;

import android.content.Context;

/**
 * The JPEG quality that saved photos get: 100, 80 or 60, kept in the settings.
 */
public class PhotoQualitySettings {

    private static final String KEY = "photo_quality";

    public static int getQuality(Context context) {
        return PreferenceUtils.getInt(context, KEY, 100);
    }

    public static void setQuality(Context context, int quality) {
        PreferenceUtils.putInt(context, KEY, quality);
    }
}
