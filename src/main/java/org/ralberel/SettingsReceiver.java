/*
 * Turns the broadcast into an empty message for the Settings screen's handler, so the preview
 * change goes through that handler's queue.
 */
package org.ralberel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/** On the mask list's "action" broadcast, Settings shows the selected mask's preview. */
public class SettingsReceiver extends BroadcastReceiver {

    private final SettingsActivity activity;

    public SettingsReceiver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The message's what field carries the selected index, which SettingsHandler uses to pick
        // from the preview icon array; the intent itself is not read.
        SettingsActivity.getHandler(activity).sendEmptyMessage(SettingsActivity.getSelectedIndex());
    }
}
