/*
 * Builds a plain-text send intent and opens it through the system chooser, whose title comes from
 * a string resource.
 */
package org.ralberel;

import android.content.Intent;
import android.view.View;

import com.drarerix.camera.widgets.setting.SettingsActivity;
import com.ohm.beauty.camera.R;

/** Shares a link to the app through the share chooser. */
public class ShareClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    public ShareClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The shared text is the settings_share_text resource formatted with the app's package
        // name as its argument.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.settings_share_text, activity.getPackageName()));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.settings_share)));
    }
}
