/*
 * Forwards each progress change of a border seek bar to the OnPuzzSeekBarChangeListener held by
 * its PuzzEditSeekBarGroup. Touch start and stop are ignored.
 */
package org.ralberel;

import android.widget.SeekBar;

import com.drarerix.camera.widgets.PuzzEditSeekBarGroup;

/** Passes the border bar's value to the group's OnPuzzSeekBarChangeListener. */
public class BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final PuzzEditSeekBarGroup group;

    public BorderSeekBarListener(PuzzEditSeekBarGroup group) {
        this.group = group;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The listener is looked up on every change, so one set later still gets reports. While
        // none is set, changes are dropped.
        OnPuzzSeekBarChangeListener listener = PuzzEditSeekBarGroup.getSeekBarChangeListener(group);
        if (listener != null) {
            report(listener, progress);
        }
    }

    /**
     * This is the hook that CornerSeekBarListener overrides. fromUser is not checked, so progress
     * set in code is reported too.
     */
    void report(OnPuzzSeekBarChangeListener listener, int progress) {
        listener.onBorderChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
