/*
 * Copies the two text inputs into the activity's feedback object and passes that object to the
 * activity's presenter to send.
 */
package org.ralberel;

import android.view.View;

import com.drarerix.camera.widgets.setting.FeedBackActivity;

/** Sends what the feedback screen holds. */
public class FeedbackSubmitClickListener implements View.OnClickListener {

    private final FeedBackActivity activity;

    public FeedbackSubmitClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.feedback.content = FeedBackActivity.getFeedbackInput(activity).getText().toString();
        activity.feedback.contact = FeedBackActivity.getContactInput(activity).getText().toString();
        // The same object is sent again on a retry, holding the text as it is at that click.
        FeedBackActivity.getPresenter(activity).submit(activity.feedback);
    }
}
