package org.ralberel;

import android.content.Context;

/**
 * Counts how often each sticker was put on a photo, kept in the app's settings.
 */
public class StickerUsage {

    private static final String KEY_PREFIX = "sticker_usage_";

    public static void record(Context context, String stickerPath) {
        String key = KEY_PREFIX + stickerPath;
        PreferenceUtils.putInt(context, key, PreferenceUtils.getInt(context, key, 0) + 1);
    }
}
