/*
 * Maps a tapped background item to a colour from a resource array and applies it to the fragment
 * as a new PuzzStyle.
 */
package org.ralberel;

import android.content.res.TypedArray;

import com.drarerix.camera.fragment.PuzzFragment;
import com.drarerix.camera.widgets.PuzzSelectHorizentationGroup;
import com.ohm.beauty.camera.R;

/** Picking a background applies the style with that colour (array puzz_bg_colors). */
public class PuzzBgClickListener implements PuzzSelectHorizentationGroup.OnItemClickListener {

    private final PuzzFragment fragment;

    public PuzzBgClickListener(PuzzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        TypedArray colors = fragment.getResources().obtainTypedArray(R.array.puzz_bg_colors);
        // The position wraps by the array length, so with 5 colours position 7 takes entry 2; an
        // entry that is not a colour yields 0.
        fragment.applyStyle(new PuzzStyle(colors.getColor(position % colors.length(), 0)));
        // The TypedArray must be recycled after use, and only after its colour has been read.
        colors.recycle();
    }
}
