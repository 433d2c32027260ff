/*
 * Forwards the seek bar's border and corner values unchanged to the fragment's collage layout.
 */
package org.ralberel;

import com.drarerix.camera.fragment.PuzzFragment;

/** Hands the border and corner bar values to the collage. */
public class PuzzBorderSeekBarListener implements OnPuzzSeekBarChangeListener {

    private final PuzzFragment fragment;

    public PuzzBorderSeekBarListener(PuzzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBorderChanged(int border) {
        // The fragment's puzzLayout must already exist when the bar moves, since it is used
        // without a null check.
        fragment.puzzLayout.setBorder(border);
    }

    @Override
    public void onCornerChanged(int corner) {
        fragment.puzzLayout.setCorner(corner);
    }
}
