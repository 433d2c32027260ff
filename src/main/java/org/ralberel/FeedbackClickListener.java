/*
 * Starts FeedBackActivity on top of Settings with an explicit intent and no extras. Settings stays
 * underneath, so closing the feedback screen returns there.
 */
package org.ralberel;

import android.content.Intent;
import android.view.View;

import com.drarerix.camera.widgets.setting.FeedBackActivity;
import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Opens the feedback screen from Settings. */
public class FeedbackClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    public FeedbackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }
}
