/*
 * Writes each state change of its switch to the shared LocationSettings instance, which stores it
 * as the location setting. The constructor keeps nothing.
 */
package org.ralberel;

import android.widget.CompoundButton;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Keeps the state of its Settings switch. */
public class LocationCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public LocationCheckedListener(SettingsActivity activity) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LocationSettings.getInstance().setEnabled(isChecked);
    }
}
