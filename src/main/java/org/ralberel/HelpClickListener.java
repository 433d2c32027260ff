/*
 * Each click shows the Settings help string as a long toast over the activity. It changes no state
 * and opens no other screen.
 */
package org.ralberel;

import android.view.View;
import android.widget.Toast;

import com.drarerix.camera.widgets.setting.SettingsActivity;
import com.ohm.beauty.camera.R;

/** Shows the short help text of the Settings screen. */
public class HelpClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    public HelpClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, R.string.settings_help_text, Toast.LENGTH_LONG).show();
    }
}
