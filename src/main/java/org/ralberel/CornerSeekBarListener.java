package org.ralberel;

import com.drarerix.camera.widgets.PuzzEditSeekBarGroup;

/** Passes the corner bar's value to the group's OnPuzzSeekBarChangeListener. */
public class CornerSeekBarListener extends BorderSeekBarListener {

    public CornerSeekBarListener(PuzzEditSeekBarGroup group) {
        super(group);
    }

    @Override
    void report(OnPuzzSeekBarChangeListener listener, int progress) {
        listener.onCornerChanged(progress);
    }
}
