/*
 * Adds a StickerFragment into this frame and forwards the screen's mode changes, activity results
 * and back presses to it. The fragment reaches the EditProxy stored here by walking up from its
 * own view. init must run before setFunctionType, handleActivityResult or handleBackPressed, since
 * they use the fragment it creates.
 */
package com.drarerix.camera.widgets;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

import org.ralberel.EditFunctionMode;
import org.ralberel.EditProxy;

/** Hosts the editor's StickerFragment and passes the screen's calls to it. */
public class EditPictureView extends FrameLayout {

    private EditProxy mIProxy;
    private StickerFragment fragment;

    public EditPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static EditProxy getProxy(Fragment fragment) {
        // Works only for a fragment whose view's parent is an EditPictureView, which init arranges
        // by adding the fragment into the container with this view's id.
        return ((EditPictureView) fragment.getView().getParent()).mIProxy;
    }

    public void setmIProxy(EditProxy proxy) {
        mIProxy = proxy;
    }

    public void init() {
        // The context must be a FragmentActivity, and this view needs an id, because the fragment
        // is added into the container with that id.
        fragment = new StickerFragment();
        ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                .add(getId(), fragment).commit();
    }

    public void setFunctionType(EditFunctionMode mode) {
        StickerFragment.applyFunctionMode(fragment, mode);
        // The action bar is updated only when present; the mode reaches the fragment through
        // applyFunctionMode either way.
        if (fragment.mPhotoActionBar != null) {
            fragment.mPhotoActionBar.setFunctionType(mode);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    public void handleBackPressed() {
        fragment.showMenuDialog();
    }
}
