package org.ralberel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarerix.camera.activity.StorePosterDetailListActivity;

/**
 * Redraws the detail screen's posters when a download ends or a view asks for it.
 */
public class PosterUpdateReceiver extends BroadcastReceiver {
    private final StorePosterDetailListActivity activity;

    public PosterUpdateReceiver(StorePosterDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StorePosterDetailListActivity.refreshPosters(activity);
    }
}
