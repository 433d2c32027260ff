package org.ralberel;

import android.content.Intent;
import android.view.View;

import com.drarerix.camera.fragment.PosterFragment;

/**
 * The Reselect button over a poster slot (its tag is the slot's index): picks a photo for that
 * slot from PhotoSelectActivity, whose result comes back to the fragment.
 */
public class PosterReselectClickListener implements View.OnClickListener {
    private final PosterFragment fragment;

    public PosterReselectClickListener(PosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PosterFragment.setPhotoIndex(fragment, (Integer) v.getTag());
        Intent intent = new Intent().setClassName(fragment.getContext(), "com.drarerix.camera.activity.PhotoSelectActivity");
        fragment.startActivityForResult(intent.putExtra("isforresult", true), 1);
    }
}
