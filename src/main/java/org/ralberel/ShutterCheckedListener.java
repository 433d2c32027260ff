/*
 * Saves the switch's new state as the touch-shutter setting through ShutterSettings each time it
 * flips.
 */
package org.ralberel;

import android.widget.CompoundButton;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Keeps the state of its Settings switch. */
public class ShutterCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public ShutterCheckedListener(SettingsActivity activity) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Until the switch first flips, nothing is written and the default false applies.
        ShutterSettings.setEnabled(isChecked);
    }
}
