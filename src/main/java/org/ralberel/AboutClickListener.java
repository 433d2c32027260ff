/*
 * On click, shows a short toast joining the app name with the text of the settings screen's info
 * view, which is fetched through SettingsActivity.getInfoText.
 */
package org.ralberel;

import android.view.View;
import android.widget.Toast;

import com.drarerix.camera.widgets.setting.SettingsActivity;
import com.ohm.beauty.camera.R;

/** Tells the app's name and version. */
public class AboutClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    public AboutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, activity.getString(R.string.app_name) + " "
                + SettingsActivity.getInfoText(activity).getText(), Toast.LENGTH_SHORT).show();
    }
}
