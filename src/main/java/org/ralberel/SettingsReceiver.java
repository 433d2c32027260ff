package org.ralberel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/**
 * Takes the "action" broadcast that the mask list sends after a pick, and has Settings show the
 * preview of the selected mask.
 */
public class SettingsReceiver extends BroadcastReceiver {

    private final SettingsActivity activity;

    public SettingsReceiver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SettingsActivity.getHandler(activity).sendEmptyMessage(SettingsActivity.getSelectedIndex());
    }
}
