package org.ralberel;

import com.ohm.beauty.camera.BeautyCameraApp;

/** Whether front camera pictures are mirrored; a saved setting, off by default. */
public class MirrorSettings {

    private static final String KEY = "pref_key_mirror";

    public static boolean isEnabled() {
        return PreferenceUtils.getBoolean(BeautyCameraApp.getInstance(), KEY, false);
    }

    public static void setEnabled(boolean enabled) {
        PreferenceUtils.putBoolean(BeautyCameraApp.getInstance(), KEY, enabled);
    }
}
