/*
 * Binds the fragment's RecyclerView field to a view found by id in the given source view, and
 * clears that field on unbind so the fragment no longer holds the view.
 */
package com.drarerix.camera.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ohm.beauty.camera.R;

public class PhonePhotosFragment_ViewBinding implements Unbinder {
  private PhonePhotosFragment target;

  public PhonePhotosFragment_ViewBinding(PhonePhotosFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.of, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhonePhotosFragment target = this.target;
    // A second unbind call fails here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
