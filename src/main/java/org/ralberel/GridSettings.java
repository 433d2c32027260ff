package org.ralberel;

import com.ohm.beauty.camera.BeautyCameraApp;

/** Whether the camera shows its grid lines; a saved setting, off by default. */
public class GridSettings {

    private static final String KEY = "pref_key_grid";

    public static boolean isEnabled() {
        return PreferenceUtils.getBoolean(BeautyCameraApp.getInstance(), KEY, false);
    }

    public static void setEnabled(boolean enabled) {
        PreferenceUtils.putBoolean(BeautyCameraApp.getInstance(), KEY, enabled);
    }
}
