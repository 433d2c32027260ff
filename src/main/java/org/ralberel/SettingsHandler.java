package org.ralberel;

import android.os.Handler;
import android.os.Message;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Shows the preview image whose index a message carries on the Settings screen. */
public class SettingsHandler extends Handler {

    private final SettingsActivity activity;

    public SettingsHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        SettingsActivity.getPreviewImage(activity)
                .setBackgroundResource(SettingsActivity.getPreviewIcons(activity)[msg.what]);
    }
}
