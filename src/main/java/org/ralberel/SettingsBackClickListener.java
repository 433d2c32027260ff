package org.ralberel;

import android.view.View;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/** The Settings back button: does what Back does there. */
public class SettingsBackClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    public SettingsBackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
