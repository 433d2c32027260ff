/*
 * Saves each change of its Settings switch as the grid setting through GridSettings. The
 * constructor keeps no reference to the activity.
 */
package org.ralberel;

import android.widget.CompoundButton;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Keeps the state of its Settings switch. */
public class GridCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public GridCheckedListener(SettingsActivity activity) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GridSettings.setEnabled(isChecked);
    }
}
