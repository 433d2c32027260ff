/*
 * Connects the editor fragment's view fields to views in the given source hierarchy, and clears
 * them again. The constructor assigns each field by resource id. findRequiredViewAsType checks
 * both that the view exists and that it has the expected class, and names the field in its error
 * if either check fails. unbind sets every field back to null so the fragment holds no views once
 * its view is gone. Each binding object can be unbound only once.
 */
package com.drarerix.camera.fragment.photoedit;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.camera.widgets.AdjustBottomView;
import com.drarerix.camera.widgets.AdjustView;
import com.drarerix.camera.widgets.OverlayView;
import com.drarerix.camera.widgets.PhotoActionBar;
import com.drarerix.camera.widgets.StickerHorizontalGroup;
import com.drarerix.camera.widgets.customgroup.FilterHorizentationGroup;
import com.drarerix.camera.widgets.customgroup.GraffitiHorizontalGroup;
import com.drarerix.camera.widgets.customgroup.TextHorizontalGroup;
import com.ixnono.magicfilter.widget.MagicImageView;
import com.ohm.beauty.camera.R;

/** Binds the editor fragment's views. */
public class StickerFragment_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind sets it to null, which is also how a second unbind is detected.
     */
    private StickerFragment target;

    public StickerFragment_ViewBinding(StickerFragment target, View source) {
        this.target = target;
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.oq, "field 'mIvBack'", ImageView.class);
        target.mIvSave = Utils.findRequiredViewAsType(source, R.id.or, "field 'mIvSave'", ImageView.class);
        target.mMagicImageView = Utils.findRequiredViewAsType(source, R.id.kn, "field 'mMagicImageView'", MagicImageView.class);
        // topbar and viewIndex are looked up with findRequiredView and no type check, so they are
        // bound as plain Views.
        target.topbar = Utils.findRequiredView(source, R.id.kt, "field 'topbar'");
        target.overlayView = Utils.findRequiredViewAsType(source, R.id.kp, "field 'overlayView'", OverlayView.class);
        target.adjustView = Utils.findRequiredViewAsType(source, R.id.kq, "field 'adjustView'", AdjustView.class);
        target.graffitiHorizontalGroup = Utils.findRequiredViewAsType(source, R.id.kr, "field 'graffitiHorizontalGroup'", GraffitiHorizontalGroup.class);
        target.filterHorizentationGroup = Utils.findRequiredViewAsType(source, R.id.ks, "field 'filterHorizentationGroup'", FilterHorizentationGroup.class);
        target.stickerHorizontalGroup = Utils.findRequiredViewAsType(source, R.id.kz, "field 'stickerHorizontalGroup'", StickerHorizontalGroup.class);
        target.textHorizontalGroup = Utils.findRequiredViewAsType(source, R.id.ky, "field 'textHorizontalGroup'", TextHorizontalGroup.class);
        target.mPhotoActionBar = Utils.findRequiredViewAsType(source, R.id.kx, "field 'mPhotoActionBar'", PhotoActionBar.class);
        target.mAbv = Utils.findRequiredViewAsType(source, R.id.ku, "field 'mAbv'", AdjustBottomView.class);
        target.viewIndex = Utils.findRequiredView(source, R.id.kv, "field 'viewIndex'");
    }

    @Override
    public void unbind() {
        StickerFragment target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this object keeps no reference to the fragment afterwards.
        this.target = null;
        target.mIvBack = null;
        target.mIvSave = null;
        target.mMagicImageView = null;
        target.topbar = null;
        target.overlayView = null;
        target.adjustView = null;
        target.graffitiHorizontalGroup = null;
        target.filterHorizentationGroup = null;
        target.stickerHorizontalGroup = null;
        target.textHorizontalGroup = null;
        target.mPhotoActionBar = null;
        target.mAbv = null;
        target.viewIndex = null;
    }
}
