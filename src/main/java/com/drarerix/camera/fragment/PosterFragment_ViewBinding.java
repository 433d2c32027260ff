/*
 * Binds the fragment's complex layout and RecyclerView fields to views found by id in the given
 * source view; each lookup fails if its view is missing or has another type. Unbind clears both
 * fields and the target, and a second call throws.
 */
package com.drarerix.camera.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ohm.beauty.camera.R;
import com.drarerix.camera.widgets.MyComplexLayout;

public class PosterFragment_ViewBinding implements Unbinder {
  private PosterFragment target;

  public PosterFragment_ViewBinding(PosterFragment target, View source) {
    this.target = target;

    target.mComplexLayout = Utils.findRequiredViewAsType(source, R.id.o9, "field 'mComplexLayout'", MyComplexLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.o8, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PosterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComplexLayout = null;
    target.mRecyclerView = null;
  }
}
