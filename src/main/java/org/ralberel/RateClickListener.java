package org.ralberel;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Opens the app's page in the market, where it can be rated. */
public class RateClickListener extends CheckUpdateClickListener {

    public RateClickListener(SettingsActivity activity) {
        super(activity);
    }
}
