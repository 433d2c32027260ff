/*
 * Looks up the category screen's bound views in the source view and assigns them to the activity's
 * fields. It also attaches a PosterCategoryBackListener to the back control. Butter Knife's
 * required lookups throw when an id is missing or has the wrong type. The back view is kept so
 * that unbind can remove its listener.
 */
package com.drarerix.camera.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ohm.beauty.camera.R;
import com.drarerix.camera.widgets.StateView;

import org.ralberel.PosterCategoryBackListener;

public class StorePosterCategoryListActivity_ViewBinding implements Unbinder {
  private StorePosterCategoryListActivity target;

  private View backView;

  public StorePosterCategoryListActivity_ViewBinding(final StorePosterCategoryListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.hx, "field 'mStateView'", StateView.class);
    target.mPosterTextView = Utils.findRequiredViewAsType(source, R.id.i5, "field 'mPosterTextView'", TextView.class);
    target.mPosterRecyclerView = Utils.findRequiredViewAsType(source, R.id.i6, "field 'mPosterRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.gc, "method 'onClickBack'");
    // Kept only so unbind can clear the listener it receives below.
    backView = view;
    view.setOnClickListener(new PosterCategoryBackListener(this, target));
  }

  @Override
  public void unbind() {
    StorePosterCategoryListActivity target = this.target;
    // unbind works once: target is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateView = null;
    target.mPosterTextView = null;
    target.mPosterRecyclerView = null;

    // Removing the listener drops its reference to this binding and the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
