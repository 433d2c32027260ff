/*
 * When a piece's reselect button is pressed, stores that piece's index in the fragment and starts
 * the photo picker for a result with request code REQUEST_RESELECT.
 */
package org.ralberel;

import android.content.Intent;

import com.drarerix.camera.fragment.PuzzFragment;
import com.drarerix.camera.puzz.PuzzLayout;

/** Reselect on a piece: remembers the piece and opens the photo picker for a result ("photo"). */
public class PuzzReselectClickListener implements PuzzLayout.OnReselectButtonClickListener {

    /**
     * The fragment's onActivityResult has to match this code to recognise the reselected photo.
     */
    public static final int REQUEST_RESELECT = 1;

    private final PuzzFragment fragment;

    public PuzzReselectClickListener(PuzzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReselectClick(int pieceIndex) {
        // Stored before launching the picker, so that when the result comes back it can be placed
        // into this piece.
        PuzzFragment.setPhotoIndex(fragment, pieceIndex);
        // The picker is named by a class-name string, so a mismatch shows up only at run time,
        // when the activity cannot be found.
        Intent intent = new Intent().setClassName(fragment.getContext(),
                "com.drarerix.camera.activity.PhotoSelectActivity");
        intent.putExtra("isforresult", true);
        fragment.startActivityForResult(intent, REQUEST_RESELECT);
    }
}
