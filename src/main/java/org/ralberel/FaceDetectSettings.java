package org.ralberel;

import com.ohm.beauty.camera.BeautyCameraApp;

/** Whether the camera detects faces; a saved setting, off by default. */
public class FaceDetectSettings {

    private static final String KEY = "pref_key_face_detect";

    public static boolean isEnabled() {
        return PreferenceUtils.getBoolean(BeautyCameraApp.getInstance(), KEY, false);
    }

    public static void setEnabled(boolean enabled) {
        PreferenceUtils.putBoolean(BeautyCameraApp.getInstance(), KEY, enabled);
    }
}
