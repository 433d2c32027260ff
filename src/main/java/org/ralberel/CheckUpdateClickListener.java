package org.ralberel;

import android.view.View;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Opens the app's page in the market, where an update is offered. */
public class CheckUpdateClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    public CheckUpdateClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppInfoUtils.openMarket(activity);
    }
}
