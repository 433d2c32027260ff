/*
 * Writes the switch's state into the camera sound effects preference each time the switch flips.
 */
package org.ralberel;

import android.widget.CompoundButton;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Keeps the state of its Settings switch. */
public class SoundEffectCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingsActivity activity;

    public SoundEffectCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The key is written here directly, so any reader of this setting must use the same
        // string.
        PreferenceUtils.putBoolean(activity, "pref_key_camera_sound_effects", isChecked);
    }
}
