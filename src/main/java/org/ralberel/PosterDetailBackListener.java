/*
 * On a back tap, the detail screen's downloads are cancelled first, and onBackPressed is called
 * only after that, while the activity is still in place.
 */
package org.ralberel;

import android.view.View;

import com.drarerix.camera.activity.StorePosterDetailListActivity;

/**
 * The detail screen's back button: stops its downloads and leaves.
 */
public class PosterDetailBackListener implements View.OnClickListener {
    private final StorePosterDetailListActivity activity;

    public PosterDetailBackListener(StorePosterDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StorePosterDetailListActivity.cancelDownloads(activity);
        activity.onBackPressed();
    }
}
