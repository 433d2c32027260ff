package org.ralberel;

import android.app.Activity;
import android.content.Intent;

import com.drarerix.camera.activity.PhotoEditActivity;
import com.drarerix.camera.activity.PhotoSelectActivity;

/**
 * A tap on a photo of the grid: returns it to a caller that asked for a result, opens it in the
 * editor for "from_edit", or else adds it to the selection.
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
        } else if ("from_edit".equalsIgnoreCase(PhotoSelectActivity.getFromSource(activity))) {
            PhotoEditActivity.startEdit(activity, path, PhotoSourceType.ALBUM);
        } else {
            PhotoSelectActivity.addPhoto(activity, path);
        }
    }
}
