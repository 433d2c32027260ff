/*
 * Saves the switch's new state as the watermark setting through WatermarkSettings each time it
 * flips.
 */
package org.ralberel;

import android.widget.CompoundButton;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Keeps the state of its Settings switch. */
public class WatermarkCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public WatermarkCheckedListener(SettingsActivity activity) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Until the switch first flips, nothing is written and the default false applies.
        WatermarkSettings.setEnabled(isChecked);
    }
}
