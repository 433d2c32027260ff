/*
 * Looks up every bound view of the detail screen and assigns it to the activity's fields. It
 * attaches a PosterSelectListener to the select text and a PosterSelectAllListener to the
 * select-all row. Both clickable views are kept so unbind can remove their listeners. The back
 * image is only bound here, and its click listener is set by the activity's initToolbar. unbind
 * nulls the target first and then every field, so bindings can be cleared only once.
 */
package com.drarerix.camera.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ohm.beauty.camera.R;
import com.drarerix.camera.widgets.DownLoadBottomProgressView;
import com.drarerix.camera.widgets.StateView;

import org.ralberel.PosterSelectAllListener;
import org.ralberel.PosterSelectListener;

public class StorePosterDetailListActivity_ViewBinding implements Unbinder {
  private StorePosterDetailListActivity target;

  private View selectView;

  private View selectAllView;

  public StorePosterDetailListActivity_ViewBinding(final StorePosterDetailListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.hx, "field 'mStateView'", StateView.class);
    target.mIvChange = Utils.findRequiredViewAsType(source, R.id.i8, "field 'mIvChange'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.gc, "field 'mIvBack'", ImageView.class);
    target.mTvToolbarName = Utils.findRequiredViewAsType(source, R.id.hw, "field 'mTvToolbarName'", TextView.class);
    // One lookup serves both the field and the click listener. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.i9, "field 'mTvSelect' and method 'onClickSelect'");
    target.mTvSelect = Utils.castView(view, R.id.i9, "field 'mTvSelect'", TextView.class);
    selectView = view;
    view.setOnClickListener(new PosterSelectListener(this, target));
    target.mPosterSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.i_, "field 'mPosterSelectRecyclerView'", RecyclerView.class);
    target.mLLNameChange = Utils.findRequiredViewAsType(source, R.id.i7, "field 'mLLNameChange'", LinearLayout.class);
    target.mPosterRecyclerView = Utils.findRequiredViewAsType(source, R.id.ic, "field 'mPosterRecyclerView'", RecyclerView.class);
    target.mBottomProgressView = Utils.findRequiredViewAsType(source, R.id.id, "field 'mBottomProgressView'", DownLoadBottomProgressView.class);
    // The select-all row is both a field and a click target, so it follows the same
    // lookup-then-cast pattern.
    view = Utils.findRequiredView(source, R.id.ia, "field 'mLinearLayoutAll' and method 'onClickSelected'");
    target.mLinearLayoutAll = Utils.castView(view, R.id.ia, "field 'mLinearLayoutAll'", LinearLayout.class);
    selectAllView = view;
    // Clicks on the row are routed through PosterSelectAllListener with this binding and the
    // activity.
    view.setOnClickListener(new PosterSelectAllListener(this, target));
    target.mImageViewSelected = Utils.findRequiredViewAsType(source, R.id.ib, "field 'mImageViewSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    StorePosterDetailListActivity target = this.target;
    // A second unbind throws here, because the next line clears target before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateView = null;
    target.mIvChange = null;
    target.mIvBack = null;
    target.mTvToolbarName = null;
    target.mTvSelect = null;
    target.mPosterSelectRecyclerView = null;
    target.mLLNameChange = null;
    target.mPosterRecyclerView = null;
    target.mBottomProgressView = null;
    target.mLinearLayoutAll = null;
    target.mImageViewSelected = null;

    // Clearing both listeners drops their references to the binding and the activity.
    selectView.setOnClickListener(null);
    selectView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
