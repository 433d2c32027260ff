/*
 * One listener per strip photo; on a tap it removes that photo's view and path, then refreshes the
 * count, the start button and any selection listener, all from the activity's shared selection
 * list.
 */
package org.ralberel;

import android.view.View;

import com.drarerix.camera.activity.PhotoSelectActivity;

import java.util.List;

/**
 * The delete mark of a photo in the strip: takes that photo out of the selection.
 */
public class RemovePhotoClickListener implements View.OnClickListener {

    private final PhotoSelectActivity activity;
    private final SelectedPhotoView photoView;
    private final String path;

    public RemovePhotoClickListener(PhotoSelectActivity activity, SelectedPhotoView photoView, String path) {
        this.activity = activity;
        this.photoView = photoView;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // Only this photo's view is removed; the other strip views stay as they are.
        activity.mLlSelectPhotos.removeView(photoView);
        List<String> paths = PhotoSelectActivity.getSelectedPaths(activity);
        // List.remove(Object) drops the first equal path, so if the same path was selected twice,
        // one entry remains.
        paths.remove(path);
        activity.mTvPhotocount.setText("" + paths.size());
        PhotoSelectActivity.updateStartButton(activity);
        PhotoSelectListener listener = PhotoSelectActivity.getSelectListener(activity);
        if (listener != null) {
            // The listener receives the activity's live list, already shortened, rather than a
            // copy.
            listener.onSelectionChanged(paths);
        }
    }
}
