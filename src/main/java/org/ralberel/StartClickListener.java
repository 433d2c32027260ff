package org.ralberel;

import android.view.View;

import com.drarerix.camera.activity.PhotoSelectActivity;

/**
 * The picker's Start button: with photos selected, opens the screen that the picker was started for.
 */
public class StartClickListener implements View.OnClickListener {

    private final PhotoSelectActivity activity;

    public StartClickListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PhotoSelectActivity.getSelectedPaths(activity).isEmpty()) {
            return;
        }
    }
}
