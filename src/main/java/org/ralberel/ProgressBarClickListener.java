package org.ralberel;

import android.view.View;

import com.drarerix.camera.activity.StorePosterDetailListActivity;

/**
 * The bottom bar: starts, stops or resumes the download of the checked posters.
 */
public class ProgressBarClickListener implements View.OnClickListener {
    private final StorePosterDetailListActivity activity;

    public ProgressBarClickListener(StorePosterDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StorePosterDetailListActivity.downloadSelected(activity);
    }
}
