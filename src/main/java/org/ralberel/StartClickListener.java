package org.ralberel;

import android.content.Intent;
import android.view.View;

import com.drarerix.camera.activity.PhotoSelectActivity;
import com.drarerix.camera.activity.PuzzActivity;

import java.util.ArrayList;

/**
 * The picker's Start button: with photos selected for a collage, opens the collage screen with them
 * (and with the collage id when the picker was given one).
 */
public class StartClickListener implements View.OnClickListener {

    private final PhotoSelectActivity activity;

    public StartClickListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> paths = PhotoSelectActivity.getSelectedPaths(activity);
        if (paths.isEmpty() || !"from_collage".equalsIgnoreCase(PhotoSelectActivity.getFromSource(activity))) {
            return;
        }
        Intent intent = new Intent(activity, PuzzActivity.class);
        intent.putStringArrayListExtra(PuzzActivity.EXTRA_PHOTOS, paths);
        if (PhotoSelectActivity.getNumber(activity) != -1) {
            intent.putExtra(PuzzActivity.EXTRA_ID, PhotoSelectActivity.getCollageId(activity));
        }
        activity.startActivity(intent);
    }
}
