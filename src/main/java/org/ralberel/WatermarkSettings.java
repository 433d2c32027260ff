package org.ralberel;

import com.ohm.beauty.camera.BeautyCameraApp;

/** Whether saved pictures get the watermark; a saved setting, off by default. */
public class WatermarkSettings {

    private static final String KEY = "pref_key_watermark";

    public static boolean isEnabled() {
        return PreferenceUtils.getBoolean(BeautyCameraApp.getInstance(), KEY, false);
    }

    public static void setEnabled(boolean enabled) {
        PreferenceUtils.putBoolean(BeautyCameraApp.getInstance(), KEY, enabled);
    }
}
