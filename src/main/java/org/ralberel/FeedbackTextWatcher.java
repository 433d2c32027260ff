package org.ralberel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.drarerix.camera.widgets.setting.FeedBackActivity;

/** Lets the submit area take clicks only while the feedback text is not empty, and dims it while it is. */
public class FeedbackTextWatcher implements TextWatcher {

    private final FeedBackActivity activity;

    public FeedbackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        RelativeLayout submit = FeedBackActivity.getSubmitLayout(activity);
        submit.setClickable(s.length() > 0);
        submit.setAlpha(s.length() > 0 ? 1f : 0.4f);
    }
}
