/*
 * Fills the target's two seek bar fields with views found by id under a source view, and clears
 * them again on unbind; unbind may run only once.
 */
package com.drarerix.camera.widgets;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ohm.beauty.camera.R;

/** Binds the border and corner seek bars of PuzzEditSeekBarGroup. */
public class PuzzEditSeekBarGroup_ViewBinding implements Unbinder {
  private PuzzEditSeekBarGroup target;

  public PuzzEditSeekBarGroup_ViewBinding(PuzzEditSeekBarGroup target) {
    // Uses the group itself as the root to search.
    this(target, target);
  }

  public PuzzEditSeekBarGroup_ViewBinding(PuzzEditSeekBarGroup target, View source) {
    this.target = target;

    target.seekBarPuzzBorder = Utils.findRequiredViewAsType(source, R.id.p_, "field 'seekBarPuzzBorder'", SeekBar.class);
    target.seekBarPuzzCorner = Utils.findRequiredViewAsType(source, R.id.pd, "field 'seekBarPuzzCorner'", SeekBar.class);
  }

  @Override
  public void unbind() {
    PuzzEditSeekBarGroup target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBarPuzzBorder = null;
    target.seekBarPuzzCorner = null;
  }
}
