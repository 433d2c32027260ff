/*
 * A click listener bound to a SettingsActivity that opens MaskActivity on top of it.
 */
package org.ralberel;

import android.content.Intent;
import android.view.View;

import com.drarerix.camera.widgets.setting.MaskActivity;
import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Opens the mask list from the Settings preview row. */
public class PreviewClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    public PreviewClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity serves as both the launching context and the intent's package source.
        activity.startActivity(new Intent(activity, MaskActivity.class));
    }
}
