package org.ralberel;

import android.app.Activity;
import android.content.Intent;

import com.drarerix.camera.activity.PhotoSelectActivity;

/**
 * A tap on a photo of the grid: returns it to a caller that asked for a result, or adds it to the
 * selection.
 */
public class PhotoClickCallback {

    private final PhotoSelectActivity activity;

    public PhotoClickCallback(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    public void onPhotoClick(String path) {
        if (activity.isForResult) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("photo", path));
            activity.finish();
        } else {
            PhotoSelectActivity.addPhoto(activity, path);
        }
    }
}
