package org.ralberel;

import android.view.View;

import com.drarerix.camera.activity.PhotoSelectActivity;

/**
 * Scrolls the strip of selected photos to its end, where the newest one is.
 */
public class ScrollToEndTask implements Runnable {

    private final PhotoSelectActivity activity;

    public ScrollToEndTask(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHsw.fullScroll(View.FOCUS_RIGHT);
    }
}
