/*
 * Closes the photo picker when its back arrow is clicked, by finishing the activity it was given;
 * nothing is saved or returned first.
 */
package org.ralberel;

import android.view.View;

import com.drarerix.camera.activity.PhotoSelectActivity;

/**
 * The picker's back arrow: leaves the screen.
 */
public class BackClickListener implements View.OnClickListener {

    private final PhotoSelectActivity activity;

    public BackClickListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
