package org.ralberel;

import com.ohm.beauty.camera.BeautyCameraApp;

/** Whether saved pictures get the location; a saved setting, off by default. */
public class LocationSettings {

    private static final String KEY = "pref_key_location";
    private static final LocationSettings INSTANCE = new LocationSettings();

    public static LocationSettings getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return PreferenceUtils.getBoolean(BeautyCameraApp.getInstance(), KEY, false);
    }

    public void setEnabled(boolean enabled) {
        PreferenceUtils.putBoolean(BeautyCameraApp.getInstance(), KEY, enabled);
    }
}
