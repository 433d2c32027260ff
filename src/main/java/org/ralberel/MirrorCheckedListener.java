/*
 * Writes every change of the mirror switch straight into MirrorSettings, so the saved front camera
 * mirroring always matches the switch's checked state.
 */
package org.ralberel;

import android.widget.CompoundButton;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Keeps the state of its Settings switch. */
public class MirrorCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public MirrorCheckedListener(SettingsActivity activity) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MirrorSettings.setEnabled(isChecked);
    }
}
