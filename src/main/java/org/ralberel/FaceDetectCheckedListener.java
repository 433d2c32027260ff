/*
 * Saves the Settings switch's new checked state through FaceDetectSettings.setEnabled every time
 * it changes. The activity passed in is not kept.
 */
package org.ralberel;

import android.widget.CompoundButton;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Keeps the state of its Settings switch. */
public class FaceDetectCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public FaceDetectCheckedListener(SettingsActivity activity) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FaceDetectSettings.setEnabled(isChecked);
    }
}
