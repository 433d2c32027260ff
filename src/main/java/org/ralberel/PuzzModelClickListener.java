/*
 * Turns a tap on a model item into a new selected piece set and rebuilds the collage from it.
 */
package org.ralberel;

import com.drarerix.camera.fragment.PuzzFragment;
import com.drarerix.camera.widgets.PuzzSelectHorizentationGroup;

/** Picking a model rebuilds the collage with that piece set. */
public class PuzzModelClickListener implements PuzzSelectHorizentationGroup.OnItemClickListener {

    private final PuzzFragment fragment;

    public PuzzModelClickListener(PuzzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Positions past the loaded piece sets are ignored; the index is stored first so that
        // applyPuzzle reads the new choice.
        if (position < PuzzFragment.getPieceSets(fragment).size()) {
            PuzzFragment.setSelectedIndex(fragment, position);
            fragment.applyPuzzle();
        }
    }
}
