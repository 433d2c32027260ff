/*
 * Finishes the feedback activity when its back control is clicked. Anything typed but not
 * submitted is lost with it.
 */
package org.ralberel;

import android.view.View;

import com.drarerix.camera.widgets.setting.FeedBackActivity;

/** Closes the feedback screen. */
public class FeedbackBackClickListener implements View.OnClickListener {

    private final FeedBackActivity activity;

    public FeedbackBackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
