package org.ralberel;

import com.ohm.beauty.camera.BeautyCameraApp;

/** Whether a tap on the preview takes the picture; a saved setting, off by default. */
public class ShutterSettings {

    private static final String KEY = "pref_key_touch_shutter";

    public static boolean isEnabled() {
        return PreferenceUtils.getBoolean(BeautyCameraApp.getInstance(), KEY, false);
    }

    public static void setEnabled(boolean enabled) {
        PreferenceUtils.putBoolean(BeautyCameraApp.getInstance(), KEY, enabled);
    }
}
