/*
 * Binds the fragment's two selector groups, tab layout, seek bar group and puzzle layout to views
 * found by id in the given source view; each lookup fails if the view is missing or has another
 * type.
 */
package com.drarerix.camera.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ohm.beauty.camera.R;
import com.drarerix.camera.puzz.PuzzLayout;
import com.drarerix.camera.widgets.PuzzEditSeekBarGroup;
import com.drarerix.camera.widgets.PuzzSelectHorizentationGroup;

public class PuzzFragment_ViewBinding implements Unbinder {
  private PuzzFragment target;

  public PuzzFragment_ViewBinding(PuzzFragment target, View source) {
    this.target = target;

    target.puzzModelSelector = Utils.findRequiredViewAsType(source, R.id.oc, "field 'puzzModelSelector'", PuzzSelectHorizentationGroup.class);
    target.puzzBgSelector = Utils.findRequiredViewAsType(source, R.id.od, "field 'puzzBgSelector'", PuzzSelectHorizentationGroup.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ob, "field 'tabLayout'", TabLayout.class);
    target.puzzSeekBar = Utils.findRequiredViewAsType(source, R.id.oe, "field 'puzzSeekBar'", PuzzEditSeekBarGroup.class);
    target.puzzLayout = Utils.findRequiredViewAsType(source, R.id.oa, "field 'puzzLayout'", PuzzLayout.class);
  }

  @Override
  public void unbind() {
    PuzzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    // Drops the fragment's references to the bound views so they are not held once the view is
    // destroyed.
    target.puzzModelSelector = null;
    target.puzzBgSelector = null;
    target.tabLayout = null;
    target.puzzSeekBar = null;
    target.puzzLayout = null;
  }
}
